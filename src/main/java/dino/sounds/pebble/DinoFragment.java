/*
 * Shows a screen whose install button passes a watch app package at a fixed remote address to the
 * Pebble phone app through an explicit view intent, with a toast when that app cannot be started.
 */
package dino.sounds.pebble;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

public class DinoFragment extends Fragment  {
	private final static String PEBBLE_LAUNCH_COMPONENT = "com.getpebble.android";
	private final static String PEBBLE_LAUNCH_ACTIVITY = "com.getpebble.android.ui.UpdateActivity";

	/**
	 * Set in onAttach, which runs before onCreateView, so it holds a context by the time the
	 * button can be pressed; being static, it is shared by all instances of this fragment.
	 */
	private static Context mContext;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootview  = inflater.inflate(R.layout.activity_purchase, container, false);
		
		Button installBtn = (Button) rootview.findViewById(R.id.btnInstall);
		
		installBtn.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	writefileToPhone();
		    }
		});
		
		return rootview;
	}
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    mContext = activity.getApplicationContext();
	}
	
	private void writefileToPhone() {
		String url = "https://s3.amazonaws.com/example-bucket/pbw/dinoSounds.pbw";
		Uri uri = Uri.parse(url);
		try {
			// Hand the watch app over to the official Pebble app for installation.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(uri, "application/octet-stream");
			// An explicit component makes startActivity throw when that package or activity is
			// absent, which lands in the catch below instead of offering a chooser.
			i.setClassName(PEBBLE_LAUNCH_COMPONENT, PEBBLE_LAUNCH_ACTIVITY);
			startActivity(i);
		} catch (Exception e) {
			Toast.makeText(mContext, "Can't start Pebble. Make sure the official Pebble app is installed.", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
}
