/*
 * Tests the path between watch and app: leaving PurchaseActivity starts DinoService and coming
 * back stops it. The service sends a nine-character flag string, one character per dinosaur in the
 * watch's order, '1' when unlocked; with nothing paid only the first is set. A watch pick then
 * opens SingleViewActivity for an unlocked dinosaur or PurchaseActivity for a locked one. The last
 * test checks SingleViewActivity's picture and player lifecycle.
 */
package dino.sounds.pebble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.calderio.module.utils.ModuleUtilities;
import com.google.util.IabHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import standin.PebbleApp;

public class DinoServiceTest extends AppTestBase {

	@Test
	public void leavingTheAppStartsTheServiceAndComingBackStopsIt() {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<PurchaseActivity> controller = start();

		// Destroying the activity is what starts the service; the next start stops it.
		controller.pause().stop().destroy();
		assertEquals(DinoService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		start();
		assertEquals(DinoService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void serviceTellsTheWatchAndOpensAnUnlockedPick() throws Exception {
		// startCommand(0, 1) passes no flags and start id 1; the flags go out on that command.
		Robolectric.buildService(DinoService.class).create().startCommand(0, 1);
		assertEquals("100000000", lastFlags());

		// Pick 0 is the first dinosaur, unlocked with nothing paid; pick returns the transaction
		// id the app must acknowledge.
		int transaction = PebbleApp.pick(RuntimeEnvironment.getApplication(), PurchaseActivityTest.WATCH_APP, 0);
		idle();

		// Exactly one acknowledgement, for this transaction.
		assertEquals(Arrays.asList(transaction), PebbleApp.acks(RuntimeEnvironment.getApplication()));
		Intent single = nextStarted();
		assertEquals(SingleViewActivity.class.getName(), single.getComponent().getClassName());
		assertEquals(R.raw.brontosaurus, single.getIntExtra("sound", -1));
		// The service starts an activity from outside any activity, so the new-task flag must be
		// set.
		assertTrue((single.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void aWatchThatConnectsLaterGetsTheFlags() throws Exception {
		// With no watch connected, neither the service create nor the activity start sends
		// anything.
		PebbleApp.connected = false;
		ServiceController<DinoService> service = Robolectric.buildService(DinoService.class).create();
		ActivityController<PurchaseActivity> activity = start();
		assertTrue(PebbleApp.sentFlags(RuntimeEnvironment.getApplication()).isEmpty());

		PebbleApp.connected = true;
		service.startCommand(0, 1);
		// After the watch connects, one command sends one flag string.
		assertEquals(Arrays.asList("100000000"), PebbleApp.sentFlags(RuntimeEnvironment.getApplication()));
		activity.pause().resume();
		// Pausing and resuming the activity sends the flags again, making two.
		assertEquals(2, PebbleApp.sentFlags(RuntimeEnvironment.getApplication()).size());
	}

	@Test
	public void serviceSendsALockedPickToPurchaseWhichBuysIt() throws Exception {
		Robolectric.buildService(DinoService.class).create().startCommand(0, 1);
		// Pick 5 is locked with nothing paid, so the service opens PurchaseActivity carrying the
		// pick as the ID extra.
		PebbleApp.pick(RuntimeEnvironment.getApplication(), PurchaseActivityTest.WATCH_APP, 5);
		idle();
		Intent buy = nextStarted();
		assertEquals(PurchaseActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(5, buy.getIntExtra("ID", -1));

		addGoogleAccount();
		// Paid before starting with the same intent, so that start restores the purchase.
		IabHelper.setPaid(PurchaseActivity.SKU_DINO5, true);
		PurchaseActivity activity = start(buy).get();

		assertEquals(PurchaseActivity.UNLOCKED, ModuleUtilities.getSharedPrefsString(activity, PurchaseActivity.DINO5STATUS, PurchaseActivity.LOCKED));
		// Character 5 turns to '1' next to the free first one: 1 0 0 0 0 1 0 0 0.
		assertEquals("100001000", lastFlags());
	}

	@Test
	public void singleViewShowsThePictureAndPlaysTheSound() {
		// id 3 selects the fourth picture, tyrannosaurus_single.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleViewActivity.class)
				.putExtra("id", 3).putExtra("sound", R.raw.tyrannosaurus);
		ActivityController<SingleViewActivity> controller = Robolectric.buildActivity(SingleViewActivity.class, intent).setup();

		ImageView picture = (ImageView) controller.get().findViewById(R.id.SingleView);
		assertEquals(R.drawable.tyrannosaurus_single, shadowOf(picture.getDrawable()).getCreatedFromResId());
		// Reads the private player field by reflection, so renaming mPlayer breaks this test.
		MediaPlayer player = ReflectionHelpers.getField(controller.get(), "mPlayer");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		assertEquals(R.raw.tyrannosaurus, shadowOf(player).getSourceResId());

		controller.pause().stop().destroy();
		// destroy releases the player, which Robolectric reports as END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
