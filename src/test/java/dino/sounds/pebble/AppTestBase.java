/*
 * Base for the Robolectric tests. Before each test it sets up the host through Launcher.host and
 * marks every listed SKU unpaid. Its static helpers start PurchaseActivity, drain the main looper,
 * click drawer entries and read what the app sent or showed. Shared preferences persist between
 * starts within one test, so a later start can see flags an earlier one wrote.
 */
package dino.sounds.pebble;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.util.IabHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import standin.PebbleApp;
import standin.VendorServer;

/** The host as the launcher gives it, nothing paid, and the steps the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Every SKU a test may pay for, the donation product included; a SKU missing here would stay
	 * paid into the next test.
	 */
	static final String[] SKUS = { PurchaseActivity.SKU_DINO1, PurchaseActivity.SKU_DINO2, PurchaseActivity.SKU_DINO3,
			PurchaseActivity.SKU_DINO4, PurchaseActivity.SKU_DINO5, PurchaseActivity.SKU_DINO6, PurchaseActivity.SKU_DINO7,
			PurchaseActivity.SKU_DINO8, PurchaseActivity.SKU_DINOALL, "good.donation.3" };

	VendorServer server;

	@Before
	public void setUpHost() throws Exception {
		// The server is created once and reloaded on later calls, so each test begins from the
		// same served files.
		server = Launcher.host();
		for (String sku : SKUS) {
			IabHelper.setPaid(sku, false);
		}
	}

	static void addGoogleAccount() {
		// Registers one account of type com.google with the shadow AccountManager.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.google"));
	}

	static ActivityController<PurchaseActivity> start() {
		return start(new Intent(Intent.ACTION_MAIN));
	}

	static ActivityController<PurchaseActivity> start(Intent intent) {
		// setup runs create, start, postCreate, resume and visible; the idle after it runs tasks
		// those steps posted.
		ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class, intent).setup();
		idle();
		return controller;
	}

	static void idle() {
		// Runs only tasks due now on the main looper; answers from other threads need
		// Launcher.await instead.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Buys sku through a start with a Google account, as a restore after a payment would. */
	static void ownPaid(String sku) {
		// Set paid before the start so that start's restore sees it, then the activity is run
		// through to destroy.
		IabHelper.setPaid(sku, true);
		addGoogleAccount();
		start().pause().stop().destroy();
	}

	static String lastFlags() throws Exception {
		List<String> flags = PebbleApp.sentFlags(RuntimeEnvironment.getApplication());
		// The newest flag string is the last entry; with nothing sent, get(-1) throws
		// IndexOutOfBoundsException.
		return flags.get(flags.size() - 1);
	}

	static void clickDrawer(Activity activity, int title) {
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		String text = activity.getString(title);
		// Matches rows by title text, so the first row whose item equals the resource string is
		// clicked.
		for (int i = 0; i < drawer.getCount(); i++) {
			if (text.equals(drawer.getItemAtPosition(i))) {
				// A fresh row view is built for the click since the drawer may have laid out no
				// children; idle then runs the fragment change.
				drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no drawer entry " + text);
	}

	static Intent nextStarted() {
		// Pops the oldest started intent not yet read, so successive calls return them in order,
		// or null when none remain.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static CharSequence latestAlert() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert has been shown.
		return alert == null ? null : shadowOf(alert).getMessage();
	}
}
