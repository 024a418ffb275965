/*
 * Tests the contribute screen in a module host that keeps its donate entry: the drawer opens
 * DonationsFragment in the support fragment manager, its spinner offers the catalog, another entry
 * or back removes it, and an unpaid purchase shows nothing while a paid one shows a thank-you
 * alert.
 */
package dino.sounds.pebble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Spinner;

import com.calderio.module.ModuleMainActivity;
import com.calderio.module.ModuleSingleton;
import com.calderio.module.fragment.DonationsFragment;
import com.google.util.IabHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class DonationsTest extends AppTestBase {

	/** A host of the module that keeps the donate entry, as PurchaseActivity does not. */
	public static class DonateHost extends ModuleMainActivity {
		@Override
		protected void onCreate(Bundle bundle) {
			// The incoming bundle is replaced, so even a recreated activity gets these watch and
			// store types; the static singleton fields are set too, before super.onCreate runs.
			bundle = new Bundle();
			bundle.putString(WATCH_TYPE, "pebble");
			bundle.putString(MARKET_TYPE, "google");
			ModuleSingleton.mWatchType = "pebble";
			ModuleSingleton.mStoreType = "google";
			super.onCreate(bundle);
		}
	}

	static DonateHost contribute() {
		DonateHost host = Robolectric.buildActivity(DonateHost.class).setup().get();
		// Opens the contribute screen through the drawer, the same way a user reaches it.
		clickDrawer(host, R.string.contribute);
		return host;
	}

	@Test
	public void contributeOffersTheCatalogAndItsButtonEndsUnpaid() {
		DonateHost host = contribute();

		assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DonationsFragment);
		Spinner values = (Spinner) host.findViewById(R.id.donation_spinner);
		// Seven values with $3 selected first; the last test pays good.donation.3 and clicks
		// without changing the selection, so that selection maps to that SKU.
		assertEquals(7, values.getCount());
		assertEquals("$3", values.getSelectedItem());

		host.findViewById(R.id.btnSupportUs).performClick();
		idle();
		// Unpaid, the purchase ends with no alert at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void anotherScreenOrBackLeavesTheContribution() {
		DonateHost host = contribute();
		clickDrawer(host, R.string.About);
		// About is placed in the platform fragment manager, so the support manager's content frame
		// is left empty.
		assertNull(host.getSupportFragmentManager().findFragmentById(R.id.content_frame));

		clickDrawer(host, R.string.contribute);
		// Back pops the contribution off the back stack, leaving the frame empty again.
		host.onBackPressed();
		idle();
		assertNull(host.getSupportFragmentManager().findFragmentById(R.id.content_frame));
	}

	@Test
	public void aPaidContributionIsThanked() {
		DonateHost host = contribute();
		IabHelper.setPaid("good.donation.3", true);

		host.findViewById(R.id.btnSupportUs).performClick();
		idle();

		AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thank you for your contribution!", shadowOf(thanks).getMessage());
	}
}
