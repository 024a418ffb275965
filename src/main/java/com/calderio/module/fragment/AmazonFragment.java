/*
 * Shows the product rows in a ListView and reloads them when the data controller reports new
 * items. onAttach keeps the activity. onCreateView builds the list and its adapter, registers the
 * fragment as the controller's data listener and asks for a fresh product list. onRefreshCompleted
 * then has the adapter reload its rows.
 */
package com.calderio.module.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calderio.module.ModuleMainActivity;
import com.calderio.module.ModuleSingleton;
import com.calderio.module.R;
import com.calderio.module.adapter.AmazonAdapter;
import com.calderio.module.listener.DataListener;

public class AmazonFragment extends Fragment implements DataListener {

	private Activity 					mActivity;

	private ListView					mListView;

	private AmazonAdapter				mAdapter;

	private String						mApplicationKey;

	/**
	 * The key is only used in the log line; it is not passed to the adapter or the controller.
	 */
	public AmazonFragment(String applicationKey) {
		mApplicationKey = applicationKey;
	}

	/**
	 * The platform calls this no-argument constructor when it recreates the fragment, as after the
	 * rotation in DrawerJobsTest, so it falls back to the fixed key.
	 */
	public AmazonFragment() {
		this(ModuleMainActivity.APPLICATION_KEY_AMAZON);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Drops views left in the container by an earlier screen; inflate is given false so the
		// framework, not this call, attaches the root.
		container.removeAllViews();
		View rootView = inflater.inflate(R.layout.items_fragment, container, false);
		mListView = (ListView) rootView.findViewById(R.id.listview);
		// Uses the application context, so the adapter holds no activity; mActivity is already set
		// because onAttach runs before onCreateView.
		mAdapter = new AmazonAdapter(mActivity.getApplicationContext());
		// The adapter exists before the listener is registered below, so a completion callback
		// finds mAdapter set.
		mListView.setAdapter(mAdapter);

		// Register interest for notices from the DataController
		ModuleSingleton.getInstance().getDataController().setDataListener(this);

		// Get updates from the DataController
		ModuleSingleton.getInstance().getDataController().refreshAmazonItems();

		return rootView;
	}

	@Override
	public void onRefreshInProgress() {

	}

	@Override
	public void onRefreshCompleted() {
		Log.i("AppModule", "AmazonItems received for " + mApplicationKey + ", refreshing list");
		mAdapter.refreshList();

	}

}
