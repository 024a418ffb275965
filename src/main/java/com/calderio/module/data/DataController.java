/*
 * Fetches watch-specific content lists and a dialog configuration as JSON over Volley, and keeps
 * the parsed results in this controller for the UI to read. refreshAmazonItems, refreshRelatedApps
 * and parseDialogConfig each pick an endpoint from ModuleSingleton.mWatchType (and, for the
 * dialog, mStoreType). Each then queues an uncached GsonRequest on the singleton's request queue
 * and returns at once. The success listeners later replace the stored lists or dialog entity and
 * notify the listener found on the singleton's DataController, while failures of all three
 * requests go to onErrorResponse, which only logs. The ModuleSingleton static fields must be set
 * before any refresh call.
 */
package com.calderio.module.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calderio.module.ModuleSingleton;
import com.calderio.module.listener.DataListener;
import com.calderio.module.utils.GsonRequest;
import com.calderio.module.utils.ModuleConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class DataController implements Serializable, Response.ErrorListener {

	private static final long serialVersionUID = 1251253163211855980L;
	/**
	 * Receives onRefreshCompleted when either list finishes loading, but the response listeners
	 * read it through the singleton's DataController rather than through this field directly.
	 */
	private DataListener mDataListener;
	
	/**
	 * Updated in place by the related-apps response (cleared, then refilled), so a list reference
	 * obtained from getRelatedApps sees new data unless setRelatedApps has since swapped the list.
	 */
	private ArrayList<RelatedAppEntity> mRelatedApps = new ArrayList<RelatedAppEntity>();

	/**
	 * Updated in place by the Amazon response the same way as mRelatedApps.
	 */
	private ArrayList<AmazonEntity> mAmazonItems = new ArrayList<AmazonEntity>();

	/**
	 * Starts as an empty DialogEntity from the constructor, so getDialogEntity returns an object
	 * before the first dialog response arrives.
	 */
	private DialogEntity mDialogEntity;

	public ArrayList<RelatedAppEntity> getRelatedApps() {
		return mRelatedApps;
	}

	public ArrayList<AmazonEntity> getAmazonItems() {
		return mAmazonItems;
	}

	/**
	 * The given list becomes the target of later clear and addAll calls; passing null makes the
	 * next related-apps response throw.
	 */
	public void setRelatedApps(
			ArrayList<RelatedAppEntity> related) {
		mRelatedApps = related;
	}

	public void setAmazonItems(ArrayList<AmazonEntity> amazon) {
		mAmazonItems = amazon;
	}

	public DataListener getDataListener() {
		return mDataListener;
	}

	public void setDataListener(DataListener mListener) {
		this.mDataListener = mListener;
	}

	public DataController() {
		
		this.setDialogEntity(new DialogEntity());
	}

	public void refreshAmazonItems() {
		
		// Falls back to the watch type itself when no known endpoint matches
		String path = ModuleSingleton.mWatchType;
	
			if(ModuleSingleton.mWatchType.equals("pebble"))			
				path = "http://www.vendor.example/watchmodule/pebble/amazonitems_for_pebble.json";	
			
			else 	if(ModuleSingleton.mWatchType.equals("sony"))			
				path =  "http://www.vendor.example/watchmodule/sony/amazonitems.json";		

		// The response body is parsed into an AmazonEntity array; success goes to the Amazon
		// listener and failure to this controller's onErrorResponse.
		GsonRequest<AmazonEntity[]> getAmazonItems = new GsonRequest<AmazonEntity[]>(
				Request.Method.GET, path, AmazonEntity[].class, null, null, getAmazonItemsResponseListener(),
				this);

		// Caching is off, so each call goes to the network and the list reflects the server's
		// current file.
		getAmazonItems.setShouldCache(false);
		// Backoff multiplier 0 keeps every attempt at NETWORK_SHORT_TIMEOUT, and 5 retries means
		// up to 6 attempts in total before onErrorResponse is called.
		getAmazonItems.setRetryPolicy(new DefaultRetryPolicy(ModuleConstants.NETWORK_SHORT_TIMEOUT, 5,
				0.0F));
		// IMMEDIATE priority lets Volley dispatch this request ahead of lower-priority requests
		// already waiting in the queue.
		getAmazonItems.setPriority(Request.Priority.IMMEDIATE);

		ModuleSingleton.getInstance().getRequestQueue().add(getAmazonItems);

	}

	public void refreshRelatedApps() {

		// Falls back to the watch type itself when no known endpoint matches
		String path = ModuleSingleton.mWatchType;
	
			if(ModuleSingleton.mWatchType.equals("pebble"))			
				path = "http://www.vendor.example/watchmodule/pebble/relatedapps_for_pebble.json";	
			
			else 	if(ModuleSingleton.mWatchType.equals("sony"))			
				path =  "http://www.vendor.example/watchmodule/sony/relatedapps.json";		

		GsonRequest<RelatedAppEntity[]> getApps = new GsonRequest<RelatedAppEntity[]>(
				Request.Method.GET, path, RelatedAppEntity[].class, null, null,
				getRelatedAppsResponseListener(), this);

		getApps.setShouldCache(false);
		// Same setup as the Amazon request but with 3 retries, so at most 4 attempts of equal
		// timeout.
		getApps.setRetryPolicy(new DefaultRetryPolicy(ModuleConstants.NETWORK_SHORT_TIMEOUT, 3,
				0.0F));
		getApps.setPriority(Request.Priority.IMMEDIATE);

		ModuleSingleton.getInstance().getRequestQueue().add(getApps);

	}

	/**
	 * The endpoint depends on both mStoreType ("google" or "amazon") and mWatchType, and the
	 * Context is captured by the listener so it can read and write the stored dialog id once the
	 * response arrives.
	 */
	public void parseDialogConfig(final Context c) {

		String path = "";
	if(ModuleSingleton.mStoreType.equals("google")){
		
		if(ModuleSingleton.mWatchType.equals("pebble"))			
			path = "http://www.vendor.example/watchmodule/pebble/dialogconfig_google.json";		
		else 	if(ModuleSingleton.mWatchType.equals("sony"))			
			path = 	"http://www.vendor.example/watchmodule/sony/dialogconfig_google.json";
		
	} else 	if(ModuleSingleton.mStoreType.equals("amazon")){
		
		if(ModuleSingleton.mWatchType.equals("pebble"))			
			path = "http://www.vendor.example/watchmodule/pebble/dialogconfig_amazon.json";		
		else 	if(ModuleSingleton.mWatchType.equals("sony"))			
			path = 	"http://www.vendor.example/watchmodule/sony/dialogconfig_amazon.json";
		
	}

		// The request is typed to DialogEntity, so the body must be a single JSON object rather
		// than an array.
		GsonRequest<DialogEntity> getApps = new GsonRequest<DialogEntity>(
				Request.Method.GET, path, DialogEntity.class, null, null,
				getDialogConfigResponseListener(c), this);

		getApps.setShouldCache(false);
		getApps.setRetryPolicy(new DefaultRetryPolicy(ModuleConstants.NETWORK_SHORT_TIMEOUT, 3,
				0.0F));
		getApps.setPriority(Request.Priority.IMMEDIATE);

		ModuleSingleton.getInstance().getRequestQueue().add(getApps);

	}

	private Response.Listener<RelatedAppEntity[]> getRelatedAppsResponseListener() {
		return new Response.Listener<RelatedAppEntity[]>() {

			@Override
			public void onResponse(RelatedAppEntity[] response) {

				// Clearing first makes each response a full replacement, so an empty JSON array
				// leaves the list empty instead of keeping old items.
				mRelatedApps.clear();
				// Arrays.asList wraps the parsed array and addAll copies its elements, so the list
				// keeps no tie to the array.
				mRelatedApps.addAll(Arrays.asList(response));

				// If no listener is set, the list is still updated and only a log line records
				// that nobody was told.
				if (ModuleSingleton.getInstance().getDataController()
						.getDataListener() != null) {

					ModuleSingleton.getInstance().getDataController()
							.getDataListener().onRefreshCompleted();

				} else
					Log.i("Vendor", "Refresh listener is null");

			}

		};
	}

	private Response.Listener<AmazonEntity[]> getAmazonItemsResponseListener() {
		return new Response.Listener<AmazonEntity[]>() {

			@Override
			public void onResponse(AmazonEntity[] response) {

				mAmazonItems.clear();
				mAmazonItems.addAll(Arrays.asList(response));

				// Sends the same callback as the related-apps path, so onRefreshCompleted alone
				// does not tell the listener which list finished.
				if (ModuleSingleton.getInstance().getDataController()
						.getDataListener() != null) {

					ModuleSingleton.getInstance().getDataController()
							.getDataListener().onRefreshCompleted();

				} else
					Log.i("Vendor", "Refresh listener is null");

			}

		};
	}

	/**
	 * Handles failures of all three requests: with an HTTP response it logs the message and status
	 * code, e.g. a 404 ends in "status code:404", otherwise only the stack trace is printed.
	 * Stored data is left unchanged.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		if (error.networkResponse != null) {
			Log.e("Vendor", error.getMessage() + " status code:"
					+ error.networkResponse.statusCode);
		} else {
			error.printStackTrace();
		}
	}

	private Response.Listener<DialogEntity> getDialogConfigResponseListener(
			final Context c) {
		return new Response.Listener<DialogEntity>() {

			@Override
			public void onResponse(DialogEntity response) {

				// The new entity is stored before the id check, so getDialogEntity reflects the
				// latest config even when no notification follows.
				setDialogEntity(response);

				// Without a dialog listener the stored id is not touched, so a later response with
				// the same id still notifies once a listener exists.
				if (ModuleSingleton.getInstance().getDialogListener() != null) {
					int id = -1;

					// The preferences file is named after ApplicationInfo.name and is private to
					// the app.
					final SharedPreferences mPrefs = c
							.getSharedPreferences(
									c.getApplicationInfo().name,
									Context.MODE_PRIVATE);

					id = mPrefs.getInt("calderio_dialog_id", -1);

					// Only notify when the dialog id differs from the stored one
					if (id != -1 && id == response.id) {
						return;
					} else {

						// Saving the new id before notifying announces each config only once:
						// stored 7 and response 7 returns early, stored 7 and response 8 saves 8
						// and notifies, and with nothing stored (-1) it notifies.
						SharedPreferences.Editor ed = mPrefs.edit();
						ed.putInt("calderio_dialog_id",
								response.id);
						// commit writes synchronously, so the id is persisted before the listener
						// callback runs.
						ed.commit();

						ModuleSingleton.getInstance().getDialogListener()
								.onDialogConfigRefreshed();

					}
				} else
					Log.i("Vendor", "DialogRefresh listener is null");

			}

		};
	}

	public DialogEntity getDialogEntity() {
		return mDialogEntity;
	}

	public void setDialogEntity(DialogEntity mDialogEntity) {
		this.mDialogEntity = mDialogEntity;
	}

}
