package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor's JSON server, on 127.0.0.1. It serves the files in stubs/host/data by
 * the last part of the request's path, and takes the app's requests as its HTTP proxy, so the
 * fixed http://www.vendor.example/... URLs in the code reach it unchanged.
 */
public class VendorServer implements HttpHandler {

	private static final File DATA = new File("stubs/host/data");
	private final Map<String, byte[]> mFiles = new ConcurrentHashMap<String, byte[]>();
	private final HttpServer mServer;

	public VendorServer() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", this);
		mServer.start();
		load();
	}

	/** Points the JVM's HTTP proxy settings at this server. */
	public void proxyAll() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
	}

	/** Serves the files in stubs/host/data again, as they are on disk. */
	public void load() throws IOException {
		mFiles.clear();
		for (File file : DATA.listFiles()) {
			mFiles.put(file.getName(), Files.readAllBytes(file.toPath()));
		}
	}

	/** The server's copy of a file now reads body. */
	public void serve(String name, String body) {
		mFiles.put(name, body.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		byte[] body = mFiles.get(name);
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type",
					name.endsWith(".json") ? "application/json; charset=utf-8" : "image/png");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}
}
