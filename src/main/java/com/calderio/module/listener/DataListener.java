package com.calderio.module.listener;

/**
 * Callbacks from the data controller. RelatedAppsFragment acts only on onRefreshCompleted.
 */
public interface DataListener {

	/**
	 * Called when a data refresh is in progress
	 * 
	 */
	public void onRefreshInProgress();

	/**
	 * Called when a data refresh is completed
	 * 
	 */
	public void onRefreshCompleted();

}
