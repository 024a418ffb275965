package dino.sounds.pebble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import standin.PebbleApp;
import standin.VendorServer;

/**
 * Starts the app as Android's launcher does, with Robolectric as its host and the stand-ins of
 * stubs/host in place, and prints what the screen then shows and what went to the watch.
 */
public class Launcher {

	private static VendorServer sServer;

	public static void main(String[] args) {
		// Runs Start under JUnit so Robolectric sets up Android. Exits with 1 if any failure
		// occurred.
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * The host's part: the Pebble app with a watch connected, a Wi-Fi network listed as a device
	 * lists it, media info for the raw sounds, and the vendor's server behind the proxy settings.
	 */
	public static VendorServer host() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PebbleApp.install(app);
		// Wi-Fi is connected and mobile is listed but disconnected. Tests turn Wi-Fi off through
		// network().
		network(ConnectivityManager.TYPE_WIFI, "WIFI", true);
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false);
		// Every media source reports a 1000 ms length and no preparation delay, so
		// MediaPlayer.create works for the raw sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The server is built once and reloaded on later calls. proxyAll runs every time, because
		// each test gets a fresh environment.
		if (sServer == null) {
			sServer = new VendorServer();
		} else {
			sServer.load();
		}
		sServer.proxyAll();
		return sServer;
	}

	/** Lists a network of the given type as a device does, by its type's name. */
	public static void network(int type, String typeName, boolean connected) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
		// The type name is set by reflection, because newInstance takes none. getTypeName() then
		// gives "WIFI" or "MOBILE".
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(type, info);
	}

	/** Runs the main looper until done holds, for ten seconds at most: answers come from other threads. */
	public static boolean await(BooleanSupplier done) throws InterruptedException {
		// 500 rounds with a 20 ms sleep come to about ten seconds, plus the time idle() takes.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Start {

		@Test
		public void start() throws Exception {
			host();
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, launch).setup().get();
			// Runs the work posted during startup before the screen is read.
			shadowOf(Looper.getMainLooper()).idle();

			System.out.println("Title: " + activity.getActionBar().getTitle());
			ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
			for (int i = 0; i < drawer.getCount(); i++) {
				System.out.println("Drawer: " + drawer.getItemAtPosition(i));
			}
			// The nine dinosaur buttons in watch order, then buy-all, package and install.
			int[] grid = { R.id.pdino0, R.id.pdino1, R.id.pdino2, R.id.pdino3, R.id.pdino4, R.id.pdino5,
					R.id.pdino6, R.id.pdino7, R.id.pdino8, R.id.buyAllIcon, R.id.btnBuyPackage, R.id.btnInstall };
			for (int id : grid) {
				System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
			}
			System.out.println("To the watch: " + PebbleApp.sentFlags(RuntimeEnvironment.getApplication()));
		}
	}
}
