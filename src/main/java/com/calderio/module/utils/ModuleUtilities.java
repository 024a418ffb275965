/*
 * Static helpers for the module: a connectivity check, intents that email, share, rate the app or
 * open a store page, and installOrRun, which launches an installed app or opens a url otherwise.
 * They also provide typed read and write wrappers over two SharedPreferences files, "UTIL_" and
 * "LICENCE_UTIL_". No state is kept in this class; each preference call opens its file by name. A
 * value written by a writeToSharedPrefs overload is read back by the getSharedPrefsString overload
 * of the same type, and the LicenseUtil writers pair only with the LicenceUtil readers.
 */
package com.calderio.module.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.calderio.module.ModuleSingleton;

import java.util.List;

public class ModuleUtilities {

	/**
	 * Returns boolean if device is connected to the internet
	 * 
	 * @param app the app
	 * @return true if connected, false if not connected
	 */
	public static boolean isConnectedToInternet(final Activity app) {
		boolean connected = false;
		ConnectivityManager cm = (ConnectivityManager) app
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			// Returns true if any network entry of type WIFI or MOBILE is both connected and
			// available; other types are ignored, and a missing manager yields false.
			for (NetworkInfo ni : netInfo) {
				// Type names are compared case-insensitively, so "wifi" and "Wifi" both match.
				if (ni.getTypeName().equalsIgnoreCase("WIFI")
						|| ni.getTypeName().equalsIgnoreCase("MOBILE"))
					if (ni.isConnected() && ni.isAvailable())
						connected = true;
			}
		}
		return connected;
	}
	
	public static void emailMessage(Context context, String txt) {
		// ACTION_SENDTO with a mailto URI narrows the chooser to mail apps; txt becomes both the
		// subject and the body.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
					Uri.parse("mailto:" + "feedback@appmodule.example"));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, txt);
					emailIntent.putExtra(Intent.EXTRA_TEXT, txt);
					context.startActivity(Intent.createChooser(emailIntent, "Chooser Title"));
	}
	
	public static void openMarketUrl(Context context, String packageName) {
		// If no app handles the market scheme, startActivity throws ActivityNotFoundException,
		// which reaches the caller because there is no fallback here.
		Intent openMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName ));
		context.startActivity(openMarket);
	}
	
	public static void rateMe(Context context) {
		String packageName = context.getApplicationContext().getPackageName();
		
		 // The branch depends on ModuleSingleton.mStoreType. "google" tries the market URI and
		 // falls back to the https store page when no app handles it. "amazon" opens the web store
		 // link directly. Any other value does nothing. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
		 // context start these intents.
		 if(ModuleSingleton.mStoreType.equals("google")){
			 Intent rateMeMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName ));
		     rateMeMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);								
		     Intent rateMeBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName));
		     rateMeBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         try {
		        	 context.startActivity(rateMeMarket);
		         } catch (ActivityNotFoundException e) {
		             context.startActivity(rateMeBrowser);
		         }
		}else if(ModuleSingleton.mStoreType.equals("amazon")){
			 Intent goToAppstore = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p="+packageName));
		     goToAppstore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);								
		     context.startActivity(goToAppstore);
		}
	}
	
	public static void installOrRun(Context context, String packageName, String url){

		//check if packagename of app is installed, if not than open the given url, else open the app
		if (isInstalled(context, packageName) == false){
			Intent installApp = new Intent(Intent.ACTION_VIEW,
		                    Uri.parse(url));
			try {
				context.startActivity(installApp);
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(context,"There was a problem loading the application: "+ packageName, Toast.LENGTH_SHORT).show();
			}
		}else{
			try
			{
		        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		        // The query returns launcher activities of all installed apps; the loop filters
		        // them by package name, ignoring case.
		        List<ResolveInfo> resolveinfo_list =  context.getPackageManager().queryIntentActivities(mainIntent, 0);
		         
		        // Only the first matching activity is launched. If the installed package has no
		        // launcher activity, the loop ends without launching anything and no toast is
		        // shown.
		        for (final ResolveInfo info : resolveinfo_list)
		             {    
		                 if(info.activityInfo.packageName.equalsIgnoreCase(packageName))
		                 {
		                	 launchComponent(context, info.activityInfo.packageName, info.activityInfo.name);
		                	 break;
		                 }      
		             }
		         }catch (android.content.ActivityNotFoundException ex){
		           Toast.makeText(context,"There was a problem loading the application: "+ packageName, Toast.LENGTH_SHORT).show();
		        } 
		}
		
	}
	
	public static void launchComponent(Context _context, String packageName, String name) {
        Intent launch_intent = new Intent(Intent.ACTION_MAIN);
        launch_intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // An explicit ComponentName starts exactly the named activity. setFlags replaces any
        // earlier flags with NEW_TASK, which allows a non-Activity context to start it.
        launch_intent.setComponent(new ComponentName(packageName, name));
        launch_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(launch_intent);
    }

    /**
     * Asks the PackageManager for the package's info; any exception, including
     * NameNotFoundException for an unknown name, counts as not installed.
     */
    public static boolean isInstalled(Context _context, String _packageName) {
        final PackageManager pm = _context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(_packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (Exception e) {
            installed = false;
        }

        return installed;
    }
    
    /**
     * Same lookup as isInstalled, but with the arguments in the opposite order, and only
     * NameNotFoundException maps to false; other exceptions propagate.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    } 
    
    public static void share(Context _context, String txtTitle, String txtContent) {
        Intent sendIntent = new Intent();
        // Sends txtContent as plain text through a chooser titled txtTitle; the title is not added
        // to the message.
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, txtContent);
        sendIntent.setType("text/plain");
        _context.startActivity(Intent.createChooser(sendIntent, txtTitle));
    }
    
	
	/**
	 * Store key:value in shared prefs.
	 * 
	 * @param context the context
	 * @param prefsKey the prefs key
	 * @param data the data
	 */
	public static void writeToSharedPrefs(Context context, String prefsKey,
			String data) {

		SharedPreferences prefs = context.getSharedPreferences("UTIL_", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();

		edit.putString(prefsKey, data);
		// commit writes synchronously and returns once the file is stored, so a read that follows
		// sees the value.
		edit.commit();
	}
	
	/**
	 * Store key:value in shared prefs.
	 * 
	 * @param context the context
	 * @param prefsKey the prefs key
	 * @param data the data
	 */
	public static void writeToSharedPrefs(Context context, String prefsKey,
			int data) {

		SharedPreferences prefs = context.getSharedPreferences("UTIL_", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();

		edit.putInt(prefsKey, data);
		edit.commit();
	}
	
	public static void writeToSharedPrefsLicenseUtil(Context context, String prefsKey,
			long data) {

		// License values go to the separate "LICENCE_UTIL_" file, so clearAllSharedPrefs and
		// clearSpecificSharedPrefs, which touch only "UTIL_", leave them in place.
		SharedPreferences prefs = context.getSharedPreferences("LICENCE_UTIL_", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();

		edit.putLong(prefsKey, data);
		edit.commit();
	}
	
	public static void writeToSharedPrefsLicenseUtil(Context context, String prefsKey,
			String data) {

		SharedPreferences prefs = context.getSharedPreferences("LICENCE_UTIL_", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();

		edit.putString(prefsKey, data);
		edit.commit();
	}
	
	/**
	 * Store key:value in shared prefs.
	 * 
	 * @param context the context
	 * @param prefsKey the prefs key
	 * @param data the data
	 */
	public static void writeToSharedPrefs(Context context, String prefsKey,
			boolean data) {

		SharedPreferences prefs = context.getSharedPreferences("UTIL_", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();

		edit.putBoolean(prefsKey, data);
		edit.commit();
	}
	
	/**
	 * Store key:value in shared prefs.
	 * 
	 * @param context the context
	 * @param prefsKey the prefs key
	 * @param data the data
	 */
	public static void writeToSharedPrefs(Context context, String prefsKey,
			Float data) {

		SharedPreferences prefs = context.getSharedPreferences("UTIL_", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();

		// The boxed Float is unboxed for putFloat, so a null value throws NullPointerException;
		// the Long overload below behaves the same way.
		edit.putFloat(prefsKey, data);
		edit.commit();
	}
	
	/**
	 * Store key:value in shared prefs.
	 * 
	 * @param context the context
	 * @param prefsKey the prefs key
	 * @param data the data
	 */
	public static void writeToSharedPrefs(Context context, String prefsKey,
			Long data) {

		SharedPreferences prefs = context.getSharedPreferences("UTIL_", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();

		edit.putLong(prefsKey, data);
		edit.commit();
	}
	
	/**
	 * Clear data from shared prefs with specific key.
	 * 
	 * @param context the context
	 * @param prefsKey the prefs key
	 */
	public static void clearSpecificSharedPrefs(Context context, String prefsKey) {

		SharedPreferences prefs = context.getSharedPreferences("UTIL_", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();

		// Removes the key from "UTIL_" only; a key with the same name in "LICENCE_UTIL_" stays.
		edit.remove(prefsKey);
		edit.commit();
	}
	
	/**
	 * Clear data from shared prefs.
	 * 
	 * @param context the context
	 */
	public static void clearAllSharedPrefs(Context context) {

		SharedPreferences prefs = context.getSharedPreferences("UTIL_",	Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    // clear empties every key in "UTIL_" in a single commit.
	    editor.clear();
	    editor.commit();
	}
	
	/**
	 * Get value from shared preferences based on the key that is given. 
	 * 
	 * @param context Activity context
	 * @param prefsKey Key to find
	 * @param defValue Default value to return when no data was found
	 * @return the shared pref value
	 */
	public static String getSharedPrefsString(Context context,
			String prefsKey, String defValue) {
		SharedPreferences prefs = context.getSharedPreferences("UTIL_", Context.MODE_WORLD_READABLE);
		// An absent key returns defValue. If the key holds a value of another type, getString
		// throws ClassCastException, so read with the overload that matches the writer.
		if (prefs != null)
			return prefs.getString(prefsKey, defValue);

		return defValue;
	}
	
	/**
	 * The overload is chosen by defValue's static type: 0 selects this int reader, 0L the long
	 * one, 0f the float one and false the boolean one.
	 */
	public static int getSharedPrefsString(Context context,
			String prefsKey, int defValue) {
		SharedPreferences prefs = context.getSharedPreferences("UTIL_", Context.MODE_WORLD_READABLE);
		if (prefs != null)
			return prefs.getInt(prefsKey, defValue);

		return defValue;
	}
	
	/**
	 * Reads from "LICENCE_UTIL_" and pairs with the writeToSharedPrefsLicenseUtil(long) writer; a
	 * key written by a plain writer is not visible here.
	 */
	public static long getSharedPrefsStringLicenceUtil(Context context,
			String prefsKey, long defValue) {
		SharedPreferences prefs = context.getSharedPreferences("LICENCE_UTIL_", Context.MODE_WORLD_READABLE);
		if (prefs != null)
			return prefs.getLong(prefsKey, defValue);

		return defValue;
	}
	
	public static String getSharedPrefsStringLicenceUtil(Context context,
			String prefsKey, String defValue) {
		SharedPreferences prefs = context.getSharedPreferences("LICENCE_UTIL_", Context.MODE_WORLD_READABLE);
		if (prefs != null)
			return prefs.getString(prefsKey, defValue);

		return defValue;
	}
	
	public static long getSharedPrefsString(Context context,
			String prefsKey, long defValue) {
		SharedPreferences prefs = context.getSharedPreferences("UTIL_", Context.MODE_WORLD_READABLE);
		if (prefs != null)
			return prefs.getLong(prefsKey, defValue);

		return defValue;
	}
	
	/**
	 * A value stored by the Float writer is read here; reading a key stored as long through this
	 * overload throws ClassCastException.
	 */
	public static float getSharedPrefsString(Context context,
			String prefsKey, float defValue) {
		SharedPreferences prefs = context.getSharedPreferences("UTIL_", Context.MODE_WORLD_READABLE);
		if (prefs != null)
			return prefs.getFloat(prefsKey, defValue);

		return defValue;
	}
	
	public static boolean getSharedPrefsString(Context context,
			String prefsKey, boolean defValue) {
		SharedPreferences prefs = context.getSharedPreferences("UTIL_", Context.MODE_WORLD_READABLE);
		if (prefs != null)
			return prefs.getBoolean(prefsKey, defValue);

		return defValue;
	}
}
