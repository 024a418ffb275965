/*
 * Inflates the home layout whose resource id is held in ModuleMainActivity.mHomeView and wires one
 * button, found through ModuleMainActivity.mButtonSampleLeft, to change its own label when tapped.
 * Those static ids must be set by the host before this fragment creates its view.
 */
package com.calderio.module.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.calderio.module.ModuleMainActivity;

public class HomeFragment extends Fragment {
	
	private ListView mListView;
	private Context mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflater comes from the Context saved in onAttach, which the fragment lifecycle runs
		// before onCreateView.
		LayoutInflater inflater2 = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Clears the container's existing views so the home layout is its only content.
		container.removeAllViews();

		View rootView = inflater2.inflate(ModuleMainActivity.mHomeView, container,
				false);
 
		final Button sampleButton = (Button)rootView.findViewById(ModuleMainActivity.mButtonSampleLeft);
		sampleButton.setText("WOWLOWLOWL");
		sampleButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sampleButton.setText("Joc joc");
				
			}
		});
		
			return rootView;
	}

}
