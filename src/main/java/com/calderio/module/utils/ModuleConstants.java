/*
 * Holds the remote JSON endpoints for dialog configs, related apps and store items, one variant
 * per device family, plus timing values in milliseconds. The long timeout is six times the short
 * one, and the dialog update interval is 60000 ms.
 */
package com.calderio.module.utils;

public class ModuleConstants {
	
	/**
	 * Dialog config URLs come in pairs per device family, one for each store type; the related-app
	 * and store-item URLs do not vary by store.
	 */
	public static final String API_DIALOGCONFIG_SONY_GOOGLE_PLAY 	= "http://www.appmodule.example/module/sony/dialogconfig_google.json";
	public static final String API_DIALOGCONFIG_SONY_AMAZON 		= "http://www.appmodule.example/module/sony/dialogconfig_amazon.json";

	public static final String API_DIALOGCONFIG_PEBBLE_GOOGLE_PLAY = "http://www.appmodule.example/module/pebble/dialogconfig_google.json";
	public static final String API_DIALOGCONFIG_PEBBLE_AMAZON 		= "http://www.appmodule.example/module/pebble/dialogconfig_amazon.json";


	
	public static final String API_RELATEDAPP_SONY 					= "http://www.appmodule.example/module/sony/relatedapps.json";
	public static final String API_AMAZONAPI_SONY 					= "http://www.appmodule.example/module/sony/amazonitems.json";

	public static final String API_RELATEDAPP_PEBBLE 				= "http://www.appmodule.example/module/pebble/relatedapps_for_pebble.json";
	public static final String API_AMAZONAPI_PEBBLE 				= "http://www.appmodule.example/module/pebble/amazonitems_for_pebble.json";
	
	//dialog update interval: one minute
    public static final int UPDATE_DIALOG_INTERVAL = 1000*60; 

	

	public static final int NETWORK_SHORT_TIMEOUT 					= 5000;				// 5sec
	public static final int NETWORK_LONG_TIMEOUT 					= 30000;			// 30sec

}
