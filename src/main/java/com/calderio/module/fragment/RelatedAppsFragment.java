/*
 * Lists related apps in a ListView through RelatedAppAdapter and opens or installs the app the
 * user taps. onCreateView registers this fragment as the data controller's DataListener and then
 * requests a refresh; onRefreshCompleted then tells the adapter to reload. A tap passes the item's
 * package name and url to ModuleUtilities.installOrRun.
 */
package com.calderio.module.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calderio.module.ModuleSingleton;
import com.calderio.module.R;
import com.calderio.module.adapter.RelatedAppAdapter;
import com.calderio.module.data.RelatedAppEntity;
import com.calderio.module.listener.DataListener;
import com.calderio.module.utils.ModuleUtilities;

import java.util.ArrayList;

public class RelatedAppsFragment extends Fragment implements DataListener {

	private Activity 					mActivity;

	private ListView					mListView;

	private RelatedAppAdapter			mAdapter;

	public ArrayList<RelatedAppEntity>	relatedApps				= new ArrayList<RelatedAppEntity>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for the adapter's application context and for installOrRun when an item is tapped.
		this.mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Empties the container first, so this list replaces any view already placed there.
		container.removeAllViews();
		View rootView = inflater.inflate(R.layout.listview_gplay, container, false);
		mListView = (ListView) rootView.findViewById(R.id.list);
		mListView.setFastScrollEnabled(true);
		mAdapter = new RelatedAppAdapter(mActivity.getApplicationContext());
		mListView.setAdapter(mAdapter);

		// Register interest for notices from the DataController
		ModuleSingleton.getInstance().getDataController().setDataListener(this);

		// Get updates from the DataController
		ModuleSingleton.getInstance().getDataController().refreshRelatedApps();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				RelatedAppEntity item = (RelatedAppEntity) parent.getItemAtPosition(position);
				ModuleUtilities.installOrRun(mActivity, item.packagename, item.url);
			}
		});

		return rootView;
	}

	@Override
	public void onRefreshInProgress() {

	}

	@Override
	public void onRefreshCompleted() {
		Log.i("AppModule", "RelatedAppsData received, refreshing list");
		// The listener is registered before the refresh is requested, so even a completion
		// reported at once reaches this method, and mAdapter already exists by then.
		mAdapter.refreshList();

	}

}
