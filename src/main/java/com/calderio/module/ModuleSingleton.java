/*
 * Holds one process-wide instance that shares an image loader, a Volley request queue, a
 * DataController and a Handler. initialize must run before getInstance, which returns null until
 * then; each call to initialize replaces the instance. startDialogRefresh runs a self-rescheduling
 * task that reparses the dialog config, and stopDialogRefresh cancels it. saveCache and loadCache
 * store the related-app and store-item lists as JSON in SharedPreferences under fixed keys.
 */
package com.calderio.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.calderio.module.data.AmazonEntity;
import com.calderio.module.data.DataController;
import com.calderio.module.data.RelatedAppEntity;
import com.calderio.module.listener.DialogListener;
import com.calderio.module.utils.ModuleConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;

public class ModuleSingleton {

	/**
	 * Null until initialize is called; replaced on every later call.
	 */
	private static ModuleSingleton mInstance = null;
	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;
	private DataController mData;
	/**
	 * Created in the constructor, so its tasks run on the looper of the thread that called
	 * initialize.
	 */
	private Handler mHandler;
	private Context mContext;
	
	public DialogListener getDialogListener() {
		return mDialogListener;
	}

	public void setDialogListener(DialogListener mDialogListener) {
		this.mDialogListener = mDialogListener;
	}

	private DialogListener mDialogListener;
	
	public static String mWatchType = "";
	public static String mStoreType = "";
	
	public static ModuleSingleton getInstance() {
		if(mInstance != null) {
			return mInstance;
		}
		else {
			return null;
		}
	}
	
	public static void initialize(Context context) {
		mInstance = new ModuleSingleton(context);
	}
	
	/**
	 * Needs ImageLoader already initialized, because this only fetches the shared loader rather
	 * than configuring it.
	 */
	public ModuleSingleton(Context _context) {
		mImageLoader = ImageLoader.getInstance();
		mData = new DataController();
		mRequestQueue = Volley.newRequestQueue(_context);
		mHandler = new Handler();
		mContext = _context;
	}
	
	public ImageLoader getImageLoader() {
		return mImageLoader;
	}

	public DataController getDataController() {
		return mData;
	}

	public RequestQueue getRequestQueue() {
		return mRequestQueue;
	}
	
	
	/**
	 * Runs the task at once, then every UPDATE_DIALOG_INTERVAL ms. Each call starts its own chain,
	 * and stopDialogRefresh removes every pending post of the task.
	 */
	public void startDialogRefresh(){
		mHandler.post(updateDialogTask);
	}
	
	public void stopDialogRefresh(){
		mHandler.removeCallbacks(updateDialogTask);
	}

	// Refreshes the dialog config and reschedules itself every minute
	private Runnable updateDialogTask = new Runnable(){
		 public void run() {
			Log.i("Nordvale", "updating dialog info");
			getDataController().parseDialogConfig(ModuleSingleton.this.mContext);
		    // Rescheduling happens after the parse, so the delay counts from the end of each run.
		    mHandler.postDelayed(updateDialogTask, ModuleConstants.UPDATE_DIALOG_INTERVAL);             
		 }
	 };
	 
	 
	 public void saveCache(Context _context){
		 SharedPreferences mPrefs = _context.getSharedPreferences(_context.getApplicationInfo().name, Context.MODE_PRIVATE);
		 SharedPreferences.Editor ed = mPrefs.edit(); 
		 Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();			  
		 
		 String jsonArrayString = gson.toJson(getDataController().getRelatedApps());
		 ed.putString("calderio_cache_relatedapps", jsonArrayString);
		 jsonArrayString = gson.toJson(getDataController().getAmazonItems());
		 ed.putString("calderio_cache_amazon", jsonArrayString);
		 ed.commit();
	 }
	 
	 /**
	  * Returns true only when both keys are present and mData exists; if either key is missing,
	  * nothing is changed and false is returned.
	  */
	 public boolean loadCache(Context _context){
		 SharedPreferences mPrefs = _context.getSharedPreferences(_context.getApplicationInfo().name, Context.MODE_PRIVATE);
		 String cacheJsonRelatedApps = mPrefs.getString("calderio_cache_relatedapps", null);
		 String cacheJsonAmazon = mPrefs.getString("calderio_cache_amazon", null);
		 if(cacheJsonRelatedApps!=null&&cacheJsonAmazon!=null){
			 Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
			 ArrayList<RelatedAppEntity> relatedApps = new ArrayList<RelatedAppEntity>(Arrays.asList(gson.fromJson(cacheJsonRelatedApps, RelatedAppEntity[].class)));
			 if(mData!=null){
				 getDataController().setRelatedApps(relatedApps);
			 }else
				 return false;
			 ArrayList<AmazonEntity> amazonItems = new ArrayList<AmazonEntity>(Arrays.asList(gson.fromJson(cacheJsonAmazon, AmazonEntity[].class)));
			 if(mData!=null){
				 getDataController().setAmazonItems(amazonItems);
			 }else
				 return false;
		 }else
			 return false;
		 return true;
	 }
	 
}
