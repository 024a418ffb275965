/*
 * Shows an HTML about text with tappable links, plus a bottom banner that opens a watch-specific
 * accessories web page. The text comes from the constructor, from setString, or, after the
 * fragment is recreated, from the host ModuleMainActivity's mAboutText read in onAttach. It must
 * be set before onCreateView renders it.
 */
package com.calderio.module.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderio.module.ModuleMainActivity;
import com.calderio.module.R;

public class AboutFragment extends Fragment {
	

	private String mAboutString;
	private Activity mActivity;

	/**
	 * Android recreates fragments through the empty constructor, so text passed here is lost then,
	 * which is why onAttach reads it from the host.
	 */
	public AboutFragment(String aboutText) {
		
		mAboutString = aboutText;
	}

	public AboutFragment() {
	}

	public void setString(String content) {
		mAboutString = content;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
		// A fragment the system recreates takes the text from its host again.
		if (mAboutString == null) mAboutString = ((ModuleMainActivity) activity).mAboutText;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Removes the views the container already holds so the about layout is its only content;
		// attachToRoot is false because the fragment manager adds the returned view.
		container.removeAllViews();
		View rootView = inflater.inflate(R.layout.about, container, false);

		TextView content = (TextView) rootView
				.findViewById(R.id.textView1);

		// Html.fromHtml turns the markup into styled text, and LinkMovementMethod makes the links
		// in it respond to taps.
		content.setText(Html.fromHtml(mAboutString));
		content.setMovementMethod(LinkMovementMethod.getInstance());
		
		final ImageView advertisement = (ImageView)rootView.findViewById(R.id.bottom_advertisement);

		advertisement.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				
				String link = "http://www.vendor.example/index.php/smartwatch/11-sony-smartwatch-2/28-accessories-for-sony-smartwatch";
				// Any watch type other than "pebble" opens the same page as "sony", since the
				// default link equals the sony link.
				if(ModuleMainActivity.mWATCH_TYPE.equals("pebble"))
					 link = "http://www.vendor.example/index.php/smartwatch/9-pebble-smartwatch/29-accessories-for-pebble-smartwatch";
				else if(ModuleMainActivity.mWATCH_TYPE.equals("sony"))
					link = "http://www.vendor.example/index.php/smartwatch/11-sony-smartwatch-2/28-accessories-for-sony-smartwatch";
				
				
				 // ACTION_VIEW with an http URI lets the system choose a browser; startActivity
				 // throws ActivityNotFoundException if none can handle it.
				 Intent i = new Intent(Intent.ACTION_VIEW);
		         i.setData(Uri.parse(link));
		         startActivity(i); 
			
				
			}

		});
				
		return rootView;
	}
}
