package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.getpebble.android.kit.util.PebbleDictionary;

import org.json.JSONException;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the official Pebble phone app with a watch connected to it (a device and its host
 * app are not rebuilt here). Its provider answers PebbleKit's state query with a connected watch;
 * install() puts it and its UpdateActivity on the device; pick() sends what the watch sends when a
 * dinosaur is picked; sentFlags() reads the flag strings the phone app sent the watch, acks() the
 * transaction ids it acknowledged; connected says whether the watch is connected now.
 */
public class PebbleApp extends ContentProvider {

	public static final String PACKAGE = "com.getpebble.android";
	public static final String UPDATE_ACTIVITY = "com.getpebble.android.ui.UpdateActivity";
	private static final String AUTHORITY = "com.getpebble.android.provider.basalt";
	// The watch numbers its messages on from its last one, so the first here is not 1.
	private static int sTransactionId = 1;
	public static boolean connected = true;

	public static void install(Application app) throws IntentFilter.MalformedMimeTypeException {
		connected = true;
		Robolectric.setupContentProvider(PebbleApp.class, AUTHORITY);
		ComponentName update = new ComponentName(PACKAGE, UPDATE_ACTIVITY);
		IntentFilter watchApps = new IntentFilter(Intent.ACTION_VIEW);
		watchApps.addCategory(Intent.CATEGORY_DEFAULT);
		watchApps.addDataScheme("http");
		watchApps.addDataScheme("https");
		watchApps.addDataType("application/octet-stream");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(update);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(update, watchApps);
	}

	/** The watch's message for a pick: key 1 holds the dinosaur's index. Returns its transaction id. */
	public static int pick(Context context, UUID watchApp, int index) {
		PebbleDictionary data = new PebbleDictionary();
		data.addInt32(1, index);
		Intent intent = new Intent("com.getpebble.action.app.RECEIVE");
		intent.putExtra("uuid", watchApp);
		intent.putExtra("transaction_id", ++sTransactionId);
		intent.putExtra("msg_data", data.toJsonString());
		context.sendBroadcast(intent);
		return sTransactionId;
	}

	public static List<Integer> acks(Application app) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("com.getpebble.action.app.ACK".equals(intent.getAction())) {
				ids.add(intent.getIntExtra("transaction_id", -1));
			}
		}
		return ids;
	}

	/** Key 0 of each message sent to the watch, oldest first. */
	public static List<String> sentFlags(Application app) throws JSONException {
		List<String> flags = new ArrayList<String>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("com.getpebble.action.app.SEND".equals(intent.getAction())) {
				flags.add(PebbleDictionary.fromJson(intent.getStringExtra("msg_data")).getString(0));
			}
		}
		return flags;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor state = new MatrixCursor(new String[] { "connected", "app_msg_support" });
		state.addRow(new Object[] { connected ? 1 : 0, 1 });
		return state;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
