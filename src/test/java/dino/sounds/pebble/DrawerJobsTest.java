/*
 * Tests PurchaseActivity's drawer and the screens it hosts: switching between home, About, related
 * apps and accessories, the lists fetched from the server and cached across starts, the intents of
 * the link entries and the action bar, the server-driven dialog and the back button. Anything that
 * arrives from the network is waited for with Launcher.await, because answers come on other
 * threads, while fragment changes and clicks need only idle. Some tests start the activity twice,
 * since state kept in preferences decides what the second start shows.
 */
package dino.sounds.pebble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calderio.module.ModuleMainActivity;
import com.calderio.module.ModuleSingleton;
import com.calderio.module.data.DataController;
import com.calderio.module.fragment.AmazonFragment;
import com.calderio.module.fragment.ModuleDialogFragment;
import com.calderio.module.fragment.RelatedAppsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class DrawerJobsTest extends AppTestBase {

	static Fragment content(PurchaseActivity activity) {
		// PurchaseActivity puts its screens in content_frame through the platform fragment
		// manager, not the support one.
		return activity.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static ListView loadedList(PurchaseActivity activity, int id) throws Exception {
		final ListView list = (ListView) activity.findViewById(id);
		// The server's lists hold two rows each, so a count of 2 means the list has loaded.
		assertTrue(Launcher.await(() -> list.getCount() == 2));
		return list;
	}

	@Test
	public void homeShowsTheDinosaursAgain() {
		PurchaseActivity activity = start().get();
		// About is opened first, so Home has to replace a different screen.
		clickDrawer(activity, R.string.About);

		clickDrawer(activity, R.string.home);

		assertTrue(content(activity) instanceof DinoFragment);
		assertEquals("Home", activity.getActionBar().getTitle());
	}

	@Test
	public void aFreshModuleHostWithNoProvidersStartsAtHome() {
		ModuleMainActivity host = Robolectric.buildActivity(ModuleMainActivity.class).setup().get();

		// Built with no bundle, the host's drawer lists a single entry and shows Home.
		assertEquals(1, ((ListView) host.findViewById(R.id.left_drawer)).getCount());
		assertEquals("Home", host.getActionBar().getTitle());
	}

	@Test
	public void shownScreensSurviveARotation() throws Exception {
		// The first start with an account uses the one-time install DialogBox, so the server
		// dialog appears on the second start.
		addGoogleAccount();
		start().pause().stop().destroy();
		ActivityController<PurchaseActivity> controller = start();
		assertTrue(Launcher.await(() -> controller.get().getFragmentManager().findFragmentByTag("dialog") != null));
		// recreate destroys and rebuilds the activity; the dialog must come back from saved state
		// with its button texts.
		controller.recreate();
		idle();
		DialogFragment dialog = (DialogFragment) controller.get().getFragmentManager().findFragmentByTag("dialog");
		assertEquals("Later", text(dialog.getView(), R.id.btn_dialog_right));

		clickDrawer(controller.get(), R.string.About);
		controller.recreate();
		idle();
		// After the recreate the restored screen is read at index 1 of the manager's fragments.
		Fragment about = controller.get().getFragmentManager().getFragments().get(1);
		assertTrue(text(about.getView(), R.id.textView1).contains("Pick a dinosaur on your Pebble"));

		clickDrawer(controller.get(), R.string.accessories_for_pebble);
		controller.recreate();
		idle();
		// The accessories screen is rebuilt through AmazonFragment's no-argument constructor.
		assertTrue(controller.get().getFragmentManager().getFragments().get(1) instanceof AmazonFragment);
	}

	@Test
	public void listsArriveWithNoScreenListening() throws Exception {
		start();
		DataController data = ModuleSingleton.getInstance().getDataController();

		// Refreshing with no screen listening must still fill both lists.
		data.refreshRelatedApps();
		data.refreshAmazonItems();
		assertTrue(Launcher.await(() -> data.getRelatedApps().size() == 2 && data.getAmazonItems().size() == 2));
	}

	@Test
	public void relatedAppsListsTheServersAppsAndOpensThem() throws Exception {
		PurchaseActivity activity = start().get();
		clickDrawer(activity, R.string.related_apps);
		assertTrue(content(activity) instanceof RelatedAppsFragment);

		ListView list = loadedList(activity, R.id.list);
		View other = list.getAdapter().getView(0, null, list);
		// Row 0 is another app, not installed, so it offers Install; row 1 is this app, which is
		// installed, so it offers Open.
		assertEquals("Farm Sounds for Pebble", text(other, R.id.gplay_name));
		assertEquals("Install", text(other, R.id.gplay_install));
		assertEquals("Open", text(list.getAdapter().getView(1, null, list), R.id.gplay_install));

		// A click on a not-installed app opens its store page; a click on an installed one
		// launches it, here PurchaseActivity.
		list.performItemClick(other, 0, 0);
		assertEquals("https://play.google.com/store/apps/details?id=farm.sounds.pebble", nextStarted().getDataString());
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(PurchaseActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void relatedAppsWithoutNetworkOnlyToasts() {
		// Wi-Fi is listed but disconnected, and the host setup already lists mobile as
		// disconnected, so no network is up.
		Launcher.network(ConnectivityManager.TYPE_WIFI, "WIFI", false);
		PurchaseActivity activity = start().get();

		clickDrawer(activity, R.string.related_apps);

		// The entry only toasts, and the home screen stays in place.
		assertEquals("Please turn on the internet", ShadowToast.getTextOfLatestToast());
		assertTrue(content(activity) instanceof DinoFragment);
	}

	@Test
	public void accessoriesListTheVendorsItems() throws Exception {
		PurchaseActivity activity = start().get();
		clickDrawer(activity, R.string.accessories_for_pebble);
		assertTrue(content(activity) instanceof AmazonFragment);

		// The accessories list uses a different view id from the related-apps list.
		ListView list = loadedList(activity, R.id.listview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Pebble charging cable", text(row, R.id.title));
		assertEquals("$9.99", text(row, R.id.price));
	}

	@Test
	public void drawerEntriesFireTheirIntents() {
		PurchaseActivity activity = start().get();

		clickDrawer(activity, R.string.all_apps_for_pebble);
		// Each intent is read right after its click, since nextStarted pops one intent per entry
		// in order.
		assertEquals("market://search?q=for Pebble", nextStarted().getDataString());
		clickDrawer(activity, R.string.rate);
		assertEquals("market://details?id=dino.sounds.pebble", nextStarted().getDataString());
		clickDrawer(activity, R.string.subscribe);
		// Subscribe, feedback and share wrap their intent in another, so the real one is its
		// EXTRA_INTENT.
		Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:feedback@appmodule.example", mail.getDataString());
		assertEquals("Subscribing to Nordvale Apps", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		clickDrawer(activity, R.string.feedback);
		assertEquals("Feedback", ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
		clickDrawer(activity, R.string.Share);
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Perfect app for your smartwatch: https://play.google.com/store/apps/details?id=dino.sounds.pebble",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void actionBarRatesAndTogglesTheDrawer() {
		PurchaseActivity activity = start().get();
		View drawer = activity.findViewById(R.id.left_drawer);

		// The rate action opens the same store page as the Rate drawer entry.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
		assertEquals("market://details?id=dino.sounds.pebble", nextStarted().getDataString());

		// Home in the action bar opens the drawer; picking an entry closes it again.
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(View.VISIBLE, drawer.getVisibility());
		clickDrawer(activity, R.string.About);
		assertEquals(View.GONE, drawer.getVisibility());
	}

	@Test
	public void aboutShowsTheTextAndLinksTheAccessories() {
		PurchaseActivity activity = start().get();
		clickDrawer(activity, R.string.About);

		assertTrue(((TextView) activity.findViewById(R.id.textView1)).getText().toString().contains("Pick a dinosaur on your Pebble"));
		// The bottom banner of About opens the accessories page in a browser.
		activity.findViewById(R.id.bottom_advertisement).performClick();
		assertEquals("http://www.vendor.example/index.php/smartwatch/9-pebble-smartwatch/29-accessories-for-pebble-smartwatch",
				nextStarted().getDataString());
	}

	/** A start after the one that showed the "How to install" DialogBox: it polls the server's dialog. */
	static DialogFragment serverDialog() throws Exception {
		addGoogleAccount();
		start().pause().stop().destroy();
		final PurchaseActivity activity = start().get();
		// The dialog config arrives from the server on another thread, so its fragment is awaited
		// under the tag dialog.
		assertTrue(Launcher.await(() -> activity.getFragmentManager().findFragmentByTag("dialog") != null));
		return (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog");
	}

	@Test
	public void serverDialogShowsTheConfigAndItsButtonsWork() throws Exception {
		DialogFragment dialog = serverDialog();

		assertTrue(dialog instanceof ModuleDialogFragment);
		// Title, description and right button come from the served config.
		assertEquals("New for your Pebble", shadowOf(dialog.getDialog()).getTitle());
		assertEquals("Farm Sounds is out: cows, pigs and roosters on your wrist.", text(dialog.getView(), R.id.dialogbox_description));
		assertEquals("Later", text(dialog.getView(), R.id.btn_dialog_right));

		// The left button opens the store page of the app the config names; the right one
		// dismisses the dialog.
		dialog.getView().findViewById(R.id.btn_dialog_left).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=farm.sounds.pebble", nextStarted().getDataString());
		dialog.getView().findViewById(R.id.btn_dialog_right).performClick();
		assertFalse(dialog.getDialog().isShowing());
	}

	@Test
	public void theSameServerDialogIsNotShownTwice() throws Exception {
		serverDialog();

		final PurchaseActivity activity = start().get();
		final DataController data = ModuleSingleton.getInstance().getDataController();
		// Waits until the config with id 7 is fetched again; the idle then runs any pending show,
		// and none may appear because id 7 was shown before.
		assertTrue(Launcher.await(() -> data.getDialogEntity().id == 7));
		idle();
		assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));
	}

	@Test
	public void aServerDialogNamingThisAppShowsAUsefulFact() throws Exception {
		// Serves a config naming this app's own package; the activity then shows a fact dialog
		// with an Endorse button in its place.
		server.serve("dialogconfig_google.json", "{\"id\": 8, \"title\": \"Rate us\", \"packagename\": \"dino.sounds.pebble\"}");

		DialogFragment dialog = serverDialog();

		assertEquals("Useful Did you know facts ", shadowOf(dialog.getDialog()).getTitle());
		assertEquals("Endorse", text(dialog.getView(), R.id.btn_dialog_left));
		assertFalse(text(dialog.getView(), R.id.dialogbox_description).isEmpty());
	}

	@Test
	public void backPopsFragmentsAndLeavesOnASecondPressAtTheRoot() {
		PurchaseActivity activity = start().get();
		clickDrawer(activity, R.string.About);

		// The first back pops About off the back stack without finishing.
		activity.onBackPressed();
		idle();
		assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
		assertFalse(activity.isFinishing());

		// At the root one press does not finish, and the press after it does.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void listsLoadedAreCachedForTheNextStart() throws Exception {
		// Opening both screens fetches both lists while the first activity is alive.
		ActivityController<PurchaseActivity> first = start();
		clickDrawer(first.get(), R.string.related_apps);
		loadedList(first.get(), R.id.list);
		clickDrawer(first.get(), R.string.accessories_for_pebble);
		loadedList(first.get(), R.id.listview);
		first.pause().stop().destroy();

		// The lists are read right after this start without awaiting, so they come from what the
		// first start cached.
		start();

		DataController data = ModuleSingleton.getInstance().getDataController();
		assertEquals("farm.sounds.pebble", data.getRelatedApps().get(0).packagename);
		assertEquals("https://play.google.com/store/apps/details?id=dino.sounds.pebble", data.getRelatedApps().get(1).url);
		assertEquals("Pebble screen protector", data.getAmazonItems().get(1).title);
		assertEquals("$7.49", data.getAmazonItems().get(1).price);
	}
}
