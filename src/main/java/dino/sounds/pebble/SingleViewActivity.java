/*
 * Reads the two extras in onCreate, shows the matching picture and starts the sound at once;
 * onDestroy releases the player.
 */
package dino.sounds.pebble;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the dinosaur picked (extra "id", 0-8 in the watch's order) and plays its sound (extra
 * "sound", a raw resource id).
 */
public class SingleViewActivity extends Activity {

	/**
	 * Indexed by the id extra: id 3 picks tyrannosaurus_single, as DinoServiceTest checks. An id
	 * outside 0 to 8 throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] PICTURES = { R.drawable.brontosaurus_single, R.drawable.velociraptor_single,
			R.drawable.pterodactyl_single, R.drawable.tyrannosaurus_single, R.drawable.baby_tyrannosaurus_single,
			R.drawable.stegosaurus_single, R.drawable.dilophosaurus_single, R.drawable.parasaurolophus_single,
			R.drawable.ankylosaurus_single };

	private MediaPlayer mPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_view);

		// A missing id falls back to 0, the first picture; a missing sound falls back to 0, which
		// names no resource.
		int id = getIntent().getIntExtra("id", 0);
		int sound = getIntent().getIntExtra("sound", 0);

		ImageView picture = (ImageView) findViewById(R.id.SingleView);
		picture.setImageResource(PICTURES[id]);

		// create prepares the player synchronously and returns null when the resource cannot be
		// opened.
		mPlayer = MediaPlayer.create(this, sound);
		mPlayer.start();
	}

	@Override
	protected void onDestroy() {
		// Frees the native player as the activity ends; the test sees its state reach END.
		mPlayer.release();
		super.onDestroy();
	}
}
