package dino.sounds.pebble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.calderio.module.utils.ModuleUtilities;
import com.google.util.IabHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.UUID;

import standin.PebbleApp;

public class PurchaseActivityTest extends AppTestBase {

	/**
	 * The watch-app UUID that each pick is sent under; the activity reacts to picks that carry it.
	 */
	static final UUID WATCH_APP = UUID.fromString("21249fc0-346f-4f85-b36b-a7e8ed40dc3f");

	@Test
	public void startShowsDrawerAndGridAndTellsTheWatch() throws Exception {
		PurchaseActivity activity = start().get();

		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		assertEquals(9, drawer.getCount());
		assertEquals("Home", drawer.getItemAtPosition(0));
		assertEquals("About", drawer.getItemAtPosition(8));
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof DinoFragment);
		// Only dinosaur 0 starts owned, so only the first of the nine digits is 1.
		assertEquals("100000000", lastFlags());
	}

	@Test
	public void installHandsTheWatchAppToThePebbleApp() {
		// With activity checking on, starting an intent that no activity resolves fails instead of
		// being recorded, so a missing Pebble app shows up as a failure.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		PurchaseActivity activity = start().get();

		activity.findViewById(R.id.btnInstall).performClick();

		Intent install = nextStarted();
		assertEquals(new ComponentName(PebbleApp.PACKAGE, PebbleApp.UPDATE_ACTIVITY), install.getComponent());
		assertEquals("https://s3.amazonaws.com/example-bucket/pbw/dinoSounds.pbw", install.getDataString());
	}

	@Test
	public void installWithoutThePebbleAppToasts() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Removing the package leaves the install intent with no activity to resolve it, so the
		// activity falls back to the toast.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(PebbleApp.PACKAGE);
		PurchaseActivity activity = start().get();

		activity.findViewById(R.id.btnInstall).performClick();

		assertEquals("Can't start Pebble. Make sure the official Pebble app is installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyingAnOwnedOrWithoutAccountOnlyToasts() {
		PurchaseActivity activity = start().get();

		activity.findViewById(R.id.pdino0).performClick();
		assertEquals("You already own this dinosaur.", ShadowToast.getTextOfLatestToast());

		// Dinosaur 4 is locked, but with no Google account the purchase stops at a toast and never
		// reaches an alert.
		activity.findViewById(R.id.pdino4).performClick();
		idle();
		assertEquals("Please add Google play account", ShadowToast.getTextOfLatestToast());
		assertNull(latestAlert());
	}

	@Test
	public void unpaidPurchaseFlowEndsInAnErrorAlert() {
		addGoogleAccount();
		PurchaseActivity activity = start().get();

		activity.findViewById(R.id.buyAllIcon).performClick();
		idle();

		assertEquals("Error purchasing, Sorry transaction was canceled", latestAlert());
		assertEquals(PurchaseActivity.LOCKED, ModuleUtilities.getSharedPrefsString(activity, PurchaseActivity.DINOALLSTATUS, PurchaseActivity.LOCKED));
	}

	@Test
	public void paidPurchaseUnlocksThanksAndTellsTheWatch() throws Exception {
		addGoogleAccount();
		PurchaseActivity activity = start().get();
		// The SKU is marked paid only after start(), so the purchase arrives through the click's
		// flow.
		IabHelper.setPaid(PurchaseActivity.SKU_DINO1, true);

		activity.findViewById(R.id.pdino1).performClick();
		idle();

		assertEquals(PurchaseActivity.UNLOCKED, ModuleUtilities.getSharedPrefsString(activity, PurchaseActivity.DINO1STATUS, PurchaseActivity.LOCKED));
		assertTrue(latestAlert().toString().startsWith("Congratulation, you just bought a dinosaur!"));
		// Buying dinosaur 1 sets the second digit: "100000000" becomes "110000000".
		assertEquals("110000000", lastFlags());

		// The status is now unlocked, so a second click only toasts.
		activity.findViewById(R.id.pdino1).performClick();
		assertEquals("You already own this dinosaur.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyAllOverridesEachDinosaursFlag() throws Exception {
		addGoogleAccount();
		PurchaseActivity activity = start().get();
		IabHelper.setPaid(PurchaseActivity.SKU_DINOALL, true);

		activity.findViewById(R.id.btnBuyPackage).performClick();
		idle();

		// A paid buy-all sets all nine digits, whatever each dinosaur's own status is.
		assertEquals("111111111", lastFlags());
	}

	@Test
	public void restoreUnlocksOwnedSkusThenShowsHowToInstallOnce() throws Exception {
		ownPaid(PurchaseActivity.SKU_DINO3);
		Dialog howTo = ShadowDialog.getLatestDialog();
		assertEquals("How to install", shadowOf(howTo).getTitle());

		start();
		// The paid SKU_DINO3 is restored at start and sets digit index 3, giving "100100000".
		assertEquals("100100000", lastFlags());
		int howTos = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			howTos += "How to install".equals(shadowOf(dialog).getTitle()) ? 1 : 0;
		}
		// The dialog appeared once before start() and must not be shown again.
		assertEquals(1, howTos);
	}

	@Test
	public void howToInstallButtonsDismissAndEndorse() {
		addGoogleAccount();
		start();
		Dialog howTo = ShadowDialog.getLatestDialog();

		howTo.findViewById(R.id.btn_confirmdialog_accept).performClick();
		// Accept opens the store page for the app's own package, and cancel only dismisses the
		// dialog.
		assertEquals("market://details?id=dino.sounds.pebble", nextStarted().getDataString());

		howTo.findViewById(R.id.btn_confirmdialog_cancel).performClick();
		assertFalse(howTo.isShowing());
	}

	@Test
	public void watchPickOpensAnUnlockedDinosaur() {
		start();

		// The transaction counter starts at 1 and pick pre-increments it, so the first pick in a
		// run carries 2; the ack must echo that same id.
		int transaction = PebbleApp.pick(RuntimeEnvironment.getApplication(), WATCH_APP, 0);
		idle();

		assertEquals(Arrays.asList(transaction), PebbleApp.acks(RuntimeEnvironment.getApplication()));

		Intent single = nextStarted();
		assertEquals(SingleViewActivity.class.getName(), single.getComponent().getClassName());
		assertEquals(0, single.getIntExtra("id", -1));
		assertEquals(R.raw.brontosaurus, single.getIntExtra("sound", -1));
	}

	@Test
	public void watchPickOfALockedDinosaurBuysThatOne() throws Exception {
		addGoogleAccount();
		PurchaseActivity activity = start().get();
		// Dinosaur i uses SKUS[i - 1] and the preference key "dino" + i + "Status"; a pick of a
		// locked, paid dinosaur buys and unlocks it.
		for (int i = 1; i <= 8; i++) {
			IabHelper.setPaid(SKUS[i - 1], true);
			PebbleApp.pick(RuntimeEnvironment.getApplication(), WATCH_APP, i);
			idle();
			assertEquals(PurchaseActivity.UNLOCKED, ModuleUtilities.getSharedPrefsString(activity, "dino" + i + "Status", PurchaseActivity.LOCKED));
		}
		assertEquals("111111111", lastFlags());
	}
}
