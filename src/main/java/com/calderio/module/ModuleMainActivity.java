/*
 * Hosts the module's navigation-drawer screen. onCreate sets up the image loader and the
 * ModuleSingleton cache, then builds the drawer titles from the store and watch values in the
 * saved-state bundle. A drawer click goes to selectItem, which matches the clicked title text and
 * then does one of three things: swaps a fragment into content_frame, starts an outside intent, or
 * sends an email or share action. It logs an analytics event either way. The activity registers
 * itself as the singleton's DialogListener and shows a dialog fragment in onDialogConfigRefreshed.
 * onDestroy saves the cache and stops the refresh, and onBackPressed unwinds both fragment stacks
 * before a timed double press exits.
 */
package com.calderio.module;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calderio.module.fragment.AboutFragment;
import com.calderio.module.fragment.AmazonFragment;
import com.calderio.module.fragment.DonationsFragment;
import com.calderio.module.fragment.ModuleDialogFragment;
import com.calderio.module.fragment.RelatedAppsFragment;
import com.calderio.module.listener.DialogListener;
import com.calderio.module.listener.ModuleListener;
import com.calderio.module.utils.ModuleUtilities;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Implements DialogListener so the singleton can call back into this activity; the two button
 * callbacks are empty and only onDialogConfigRefreshed acts.
 */
public class ModuleMainActivity extends FragmentActivity implements DialogListener{

	// Constants from the developer

	public static String APPLICATION_KEY_AMAZON = "";
	public static  int mButtonSampleLeft;
	/**
	 * Sentinel meaning "not set"; mHomeView starts at this value.
	 */
	public static int UNAVAILABLE = -1;
	public static String GOOGLE_PUBKEY = "";
	/**
	 * Product ids handed to DonationsFragment next to the donation_google_catalog_values resource
	 * array, so the two are paired by index and must keep the same order and length.
	 */
	private static final String[] GOOGLE_CATALOG = new String[] { "good.donation.1",
		"good.donation.2", "good.donation.3",
		"good.donation.5", "good.donation.10",
		"good.donation.30", "good.donation.100" };
	public static int mHomeView = UNAVAILABLE;
	/**
	 * Bundle key read in onCreate for the watch value; the same string is also the fallback
	 * default key name.
	 */
	public static String WATCH_TYPE = "WATCH_TYPE";
	/**
	 * Bundle key read in onCreate for the store value that picks the drawer titles and the share
	 * link.
	 */
	public static String MARKET_TYPE = "MARKET_TYPE";
	/**
	 * Static copy of the watch value from the last onCreate, shared by every instance of the
	 * activity.
	 */
	public static String mWATCH_TYPE = "";

	// The current store provider of the given package
	public String mMarketProvider = "";

	/**
	 * Text handed to AboutFragment when the About entry is chosen; empty unless something assigns
	 * it first.
	 */
	public String mAboutText = "";

	// The last time the back button was clicked
	private long lastBackPressTime = -1;

	// The item titles in the drawer
	private String[] mMenuTitles;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Title shown while the drawer is open; set once in onCreate to the activity title.
	 */
	private CharSequence mDrawerTitle;
	/**
	 * Title shown while the drawer is closed; setTitle keeps it current so closing the drawer
	 * restores the last screen's title.
	 */
	private CharSequence mTitle;

	/**
	 * Notified only when the home entry is picked; stays null until setModuleListener is called.
	 */
	public ModuleListener mListener;
	private Context mContext;

	public FrameLayout mContainer;

	/**
	 * Only when this is 0 does onCreate register this activity with the singleton and start the
	 * dialog refresh; it defaults to 0.
	 */
	public int mDialogBoxRank = 0;
	
	/**
	 * Read only while the drawer titles are built for the google store; true adds the contribute
	 * entry, making 10 titles instead of 9.
	 */
	public Boolean mShowDonateOption = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mContainer = (FrameLayout) findViewById(R.id.content_frame);

		// 	Initialize the image loader
		mContext = getApplicationContext();
		// Disk cache entries are kept at up to 480x800 as JPEG at quality 75, two threads load
		// images, and the memory cache holds weak references so bitmaps can be reclaimed under
		// memory pressure.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
		.discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 75, null)
		.threadPoolSize(2) 
		.memoryCache(new WeakMemoryCache())
		.build();
		// The image loader must be initialized before ModuleSingleton is built, because the
		// singleton's constructor fetches ImageLoader.getInstance().
		ImageLoader.getInstance().init(config);    

		// Each onCreate replaces the singleton with a fresh one, so loadCache on the next line
		// fills a new, empty DataController.
		ModuleSingleton.initialize(this.getApplicationContext());
		// False when either cache key is missing; the activity only logs the result and carries on
		// with whatever the controller holds.
		boolean isCacheLoaded = ModuleSingleton.getInstance().loadCache(this.mContext);

		Log.i("Cache", "loading cache:"+isCacheLoaded);

		// Both titles start equal, so opening or closing the drawer shows the same text until an
		// entry calls setTitle.
		mTitle = mDrawerTitle = getTitle();

		// The saved-state bundle supplies the store and watch provider; a fresh start has none.
		mMarketProvider = savedInstanceState != null ? savedInstanceState.getString(MARKET_TYPE, "") : "";
		// Defaults to an empty string, which matches neither watch value, so a fresh start keeps
		// the single home title.
		String tmpWatchProvider = savedInstanceState != null ? savedInstanceState.getString(WATCH_TYPE, "") : "";
		mWATCH_TYPE = tmpWatchProvider;
		// init menu items; an unknown store or watch provider keeps the home entry alone
		mMenuTitles = new String[] { getString(R.string.home) };
		// Titles are matched by text in selectItem, so the position of an entry only matters for
		// its title and checked state. For example, google with a matching watch and donations on
		// gives 10 titles with contribute at index 7; with donations off there are 9 titles and
		// Share moves to index 7.
		if(mMarketProvider.equals("amazon") ){
			if( tmpWatchProvider.equals("sony")){
				mMenuTitles = new String[6];
				mMenuTitles[0] = getString(R.string.home);
				mMenuTitles[1] = getString(R.string.accessories_for_sony);
				mMenuTitles[2] = getString(R.string.subscribe);
				mMenuTitles[3] = getString(R.string.feedback);
				mMenuTitles[4] = getString(R.string.Share);
				mMenuTitles[5] = getString(R.string.About);
			}
			else if(tmpWatchProvider.equals("pebble")){
				mMenuTitles = new String[6];
				mMenuTitles[0] = getString(R.string.home);
				mMenuTitles[1] = getString(R.string.accessories_for_pebble);
				mMenuTitles[2] = getString(R.string.subscribe);
				mMenuTitles[3] = getString(R.string.feedback);
				mMenuTitles[4] = getString(R.string.Share);
				mMenuTitles[5] = getString(R.string.About);
			}
		}

		else if(mMarketProvider.equals("google")){
			if(tmpWatchProvider.equals("sony")){
				if(mShowDonateOption){
					mMenuTitles = new String[10];
					mMenuTitles[0] = getString(R.string.home);
					mMenuTitles[1] = getString(R.string.related_apps);
					mMenuTitles[2] = getString(R.string.all_apps_for_sony);
					mMenuTitles[3] = getString(R.string.accessories_for_sony);
					mMenuTitles[4] = getString(R.string.rate);
					mMenuTitles[5] = getString(R.string.subscribe);
					mMenuTitles[6] = getString(R.string.feedback);
					mMenuTitles[7] = getString(R.string.contribute);
					mMenuTitles[8] = getString(R.string.Share);
					mMenuTitles[9] = getString(R.string.About);						
				}else{
					mMenuTitles = new String[9];
					mMenuTitles[0] = getString(R.string.home);
					mMenuTitles[1] = getString(R.string.related_apps);
					mMenuTitles[2] = getString(R.string.all_apps_for_sony);
					mMenuTitles[3] = getString(R.string.accessories_for_sony);
					mMenuTitles[4] = getString(R.string.rate);
					mMenuTitles[5] = getString(R.string.subscribe);
					mMenuTitles[6] = getString(R.string.feedback);
					mMenuTitles[7] = getString(R.string.Share);
					mMenuTitles[8] = getString(R.string.About);
				}

			}
			else if(tmpWatchProvider.equals("pebble")){
				if(mShowDonateOption){
					mMenuTitles = new String[10];
					mMenuTitles[0] = getString(R.string.home);
					mMenuTitles[1] = getString(R.string.related_apps);
					mMenuTitles[2] = getString(R.string.all_apps_for_pebble);
					mMenuTitles[3] = getString(R.string.accessories_for_pebble);
					mMenuTitles[4] = getString(R.string.rate);
					mMenuTitles[5] = getString(R.string.subscribe);
					mMenuTitles[6] = getString(R.string.feedback);
					mMenuTitles[7] = getString(R.string.contribute);
					mMenuTitles[8] = getString(R.string.Share);
					mMenuTitles[9] = getString(R.string.About);						
				}else{
					mMenuTitles = new String[9];
					mMenuTitles[0] = getString(R.string.home);
					mMenuTitles[1] = getString(R.string.related_apps);
					mMenuTitles[2] = getString(R.string.all_apps_for_pebble);
					mMenuTitles[3] = getString(R.string.accessories_for_pebble);
					mMenuTitles[4] = getString(R.string.rate);
					mMenuTitles[5] = getString(R.string.subscribe);
					mMenuTitles[6] = getString(R.string.feedback);
					mMenuTitles[7] = getString(R.string.Share);
					mMenuTitles[8] = getString(R.string.About);
				}
			}
		}

		// The drawer views exist only after setContentView, so these lookups must follow it.
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		// set a custom shadow that overlays the main content when the drawer opens
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, android.support.v4.view.GravityCompat.START);
		// set up the drawer's list view with items and click listener
		mDrawerList.setAdapter(new ArrayAdapter<String>(this,
				R.layout.drawer_list_item, mMenuTitles));
		// The listener reads the clicked view's text, so drawer_list_item must inflate a TextView.
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// enable ActionBar app icon to behave as action to toggle nav drawer
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// ActionBarDrawerToggle ties together the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(
				this,                  /* host Activity */
				mDrawerLayout,         /* DrawerLayout object */
				R.drawable.ic_drawer,  /* nav drawer image to replace 'Up' caret */
				R.string.drawer_open,  /* "open drawer" description for accessibility */
				R.string.drawer_close  /* "close drawer" description for accessibility */
				) {
			// invalidateOptionsMenu makes the action bar rebuild its menu each time the drawer
			// opens or closes.
			public void onDrawerClosed(View view) {
				getActionBar().setTitle(mTitle);
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(mDrawerTitle);
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Only a fresh start selects home; on a restore, the saved fragments stay in place.
		if (savedInstanceState == null) {
			selectItem(0, getString(R.string.home));
		}

		// Registration must precede startDialogRefresh, because the posted task runs on the
		// handler and may reach the listener.
		if(mDialogBoxRank==0){
			ModuleSingleton.getInstance().setDialogListener(this);
			ModuleSingleton.getInstance().startDialogRefresh();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home/up action should open or close the drawer.
		// ActionBarDrawerToggle will take care of this.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		// Handle action buttons
		if(item.getItemId() == R.id.action_rate){
			ModuleUtilities.rateMe(this);
		}

		return super.onOptionsItemSelected(item);
	}

	/* The click listener for ListView in the navigation drawer */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The visible title text, not the position, decides which branch selectItem takes.
			String fragmentName = (String) ((TextView) view).getText();
			selectItem(position, fragmentName);
		}
	}
	
	public void setModuleListener(ModuleListener listener){
		mListener = listener;
	}

	/**
	 * Picks the branch whose string resource equals fragmentName. The position is used only to
	 * index mMenuTitles for the title and the checked item, so it must lie within the array built
	 * in onCreate. A name that matches no branch does nothing.
	 */
	private void selectItem(int position, String fragmentName) {
		if(fragmentName.equals(getString(R.string.home))){
			setTitle(mMenuTitles[position]);
			String tmpHome = this.getString(R.string.home);
			clickAnalytics(tmpHome, tmpHome, "fragment_home", this.mContext);
			
			// Entries that show a screen first leave the donations, which the support manager holds.
			getSupportFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
			if(mListener!=null){
				mListener.onHomeFragmentClicked();
			}
			
			mDrawerLayout.closeDrawer(mDrawerList);
		}
		else if(fragmentName.equals(getString(R.string.related_apps))){
			setTitle(mMenuTitles[position]);
			String tmpRelatedApps = this.getString(R.string.related_apps);
			clickAnalytics(tmpRelatedApps, tmpRelatedApps, "fragment_related_apps", this.mContext);
			// With no connection, only a toast appears; the title has already changed, but the
			// drawer stays open and the content is left as it was.
			if(ModuleUtilities.isConnectedToInternet(this)){
				getSupportFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
				Fragment fragment = new RelatedAppsFragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// Added to the platform back stack, so onBackPressed pops it before exiting.
				fragmentTransaction.addToBackStack("Fragment");
				fragmentTransaction.replace(R.id.content_frame, fragment);
				fragmentTransaction.commit();
				
				// Unlike home, this branch marks the entry checked, so the drawer highlights it on
				// the next open.
				mDrawerList.setItemChecked(position, true);
				setTitle(mMenuTitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
			}
			else{			
				Toast.makeText(this, "Please turn on the internet", Toast.LENGTH_LONG).show();							
			}
		}
		else if(fragmentName.equals(getString(R.string.all_apps_for_sony))){
			String tmpAllApps = this.getString(R.string.all_apps_for_sony);
			clickAnalytics(tmpAllApps, tmpAllApps, "fragment_all_apps_sony", this.mContext);

			// These store-search branches leave the drawer open and the title unchanged, because
			// another app is started.
			Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(
					Uri.parse("market://search?q=Smart extension for SmartWatch 2")); 
			startActivity(goToMarket);
		}
		else if(fragmentName.equals(getString(R.string.all_apps_for_pebble))){
			String tmpAllApps = this.getString(R.string.all_apps_for_pebble);
			clickAnalytics(tmpAllApps, tmpAllApps, "fragment_all_apps_pebble", this.mContext);

			Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(
					Uri.parse("market://search?q=for Pebble")); 
			startActivity(goToMarket);
		}
		else if(fragmentName.equals(getString(R.string.accessories_for_sony))){
			String tmpAccessories = this.getString(R.string.accessories_for_sony);
			clickAnalytics(tmpAccessories, tmpAccessories, "fragment_accessories_for_sony", this.mContext);
			setTitle(mMenuTitles[position]);
			getSupportFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
			// Both accessory branches create the same fragment with the same key; they differ only
			// in the title and the analytics action.
			Fragment itemsFragment = new AmazonFragment(ModuleMainActivity.APPLICATION_KEY_AMAZON);
			getFragmentManager().beginTransaction()
			.addToBackStack("accessories")
			.replace(R.id.content_frame, itemsFragment)
			.commit();
			mDrawerLayout.closeDrawer(mDrawerList);
		}
		else if(fragmentName.equals(getString(R.string.accessories_for_pebble))){
			setTitle(mMenuTitles[position]);
			String tmpAccessories = this.getString(R.string.accessories_for_pebble);
			clickAnalytics(tmpAccessories, tmpAccessories, "fragment_accessories_for_pebble", this.mContext);
			getSupportFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
			Fragment itemsFragment = new AmazonFragment(ModuleMainActivity.APPLICATION_KEY_AMAZON);
			getFragmentManager().beginTransaction()
			.addToBackStack("accessories")
			.replace(R.id.content_frame, itemsFragment)
			.commit();
			mDrawerLayout.closeDrawer(mDrawerList);
		}
		else if(fragmentName.equals(getString(R.string.rate))){
			String tmpRate = this.getString(R.string.rate);
			clickAnalytics(tmpRate, tmpRate, "fragment_rate", this.mContext);
			ModuleUtilities.rateMe(ModuleMainActivity.this);
		}
		else if(fragmentName.equals(getString(R.string.subscribe))){
			String tmpSubscribe = this.getString(R.string.subscribe);
			clickAnalytics(tmpSubscribe, tmpSubscribe, "fragment_subscribe", this.mContext);
			ModuleUtilities.emailMessage(ModuleMainActivity.this, "Subscribing to Nordvale Apps");
		}
		else if(fragmentName.equals(getString(R.string.feedback))){
			String tmpFeedback = this.getString(R.string.feedback);
			clickAnalytics(tmpFeedback, tmpFeedback, "fragment_feedback", this.mContext);
			ModuleUtilities.emailMessage(ModuleMainActivity.this, "Feedback");
		}
		else if(fragmentName.equals(getString(R.string.contribute))){
			setTitle(mMenuTitles[position]);
			String tmpContribute = this.getString(R.string.contribute);
			clickAnalytics(tmpContribute, tmpContribute, "fragment_contribute", this.mContext);

			// Donations go through the support fragment manager while the other entries use the
			// platform one, though both target content_frame; those entries and back pop it first.
			android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				DonationsFragment donationsFragment = DonationsFragment.newInstance(false, true, ModuleMainActivity.GOOGLE_PUBKEY,
						ModuleMainActivity.GOOGLE_CATALOG, this.getResources().getStringArray(R.array.donation_google_catalog_values),
						false, null, null,
						null,false, null, null);
				ft.replace(R.id.content_frame, donationsFragment, "donationsFragment");
				ft.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				// A null back-stack name lets a single popBackStack in onBackPressed undo just
				// this transaction.
				ft.addToBackStack(null);

				ft.commit();
				mDrawerLayout.closeDrawer(mDrawerList);
		}
		else if(fragmentName.equals(getString(R.string.Share))){
			String tmpShare = this.getString(R.string.Share);
			clickAnalytics(tmpShare, tmpShare, "fragment_share", this.mContext);
			
			// Stays empty for any store value other than the two checked here, so the share text
			// is then blank.
			String descriptionAndUrl = "";
			if(mMarketProvider.equals("google")){
				 descriptionAndUrl = "Perfect app for your smartwatch: https://play.google.com/store/apps/details?id="
						+getApplicationContext().getPackageName();
			}
			else if(mMarketProvider.equals("amazon")){
				 descriptionAndUrl = "Perfect app for your smartwatch: http://www.amazon.com/gp/mas/dl/android?p="
							+getApplicationContext().getPackageName();
			}
			String title = "Share this app..";
			ModuleUtilities.share(ModuleMainActivity.this, title, descriptionAndUrl);				
		}
		else if(fragmentName.equals(getString(R.string.About))){
			String tmpAbout = this.getString(R.string.About);
			clickAnalytics(tmpAbout, tmpAbout, "fragment_about", this.mContext);
			getSupportFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
			Fragment fragment = new AboutFragment(mAboutText);
			getFragmentManager().beginTransaction()
			.addToBackStack("accessories")
			.replace(R.id.content_frame, fragment)
			.commit();

			mDrawerList.setItemChecked(position, true);
			setTitle(mMenuTitles[position]);
			mDrawerLayout.closeDrawer(mDrawerList);
		}
	}

	/**
	 * Overridden so every title change also updates mTitle, which onDrawerClosed restores.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	/**
	 * Back first pops the donations, then the platform fragment back stack; with nothing left, the
	 * first press only records the time and a second press within 4000 ms leaves the activity.
	 */
	@Override
	public void onBackPressed() {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Donations are checked first because they sit in the support manager over the shared
		// content_frame, and must go before the platform fragments under them.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		}
		else if (fm.getBackStackEntryCount() > 0) {
			// Each press removes one platform entry, so several stacked screens need several
			// presses.
			fm.popBackStack();
			ft.commit();
		}
		else{
			// The starting value of -1 makes the first press only record the time. Example: a
			// press at t=10000 stores 10000; a press at 12500 fails the check (10000 < 8500 is
			// false) and exits; a press at 15000 passes it (10000 < 11000) and just stores the new
			// time.
			if(lastBackPressTime < System.currentTimeMillis() - 4000){
				lastBackPressTime = System.currentTimeMillis();
			}else{
				super.onBackPressed();
			}
		}
	}

	/**
	 * Note the argument order: MapBuilder takes category, action, label, value, so eventLabel is
	 * passed third; callers here pass the same string as both label and category, with no value.
	 */
	public static void clickAnalytics(String eventLabel, String category, String actionName, Context context){
		EasyTracker.getInstance(context).send(MapBuilder.createEvent(category, actionName, eventLabel,	null).build());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the tracker records the visible span of each
		// screen.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Saving happens before the refresh stops; the data written is whatever the DataController
		// holds at this moment.
		ModuleSingleton.getInstance().saveCache(mContext);
		// Removes pending posts of the refresh task, so it no longer reschedules itself after the
		// activity is gone.
		ModuleSingleton.getInstance().stopDialogRefresh();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onDialogLeftButtonClicked(String url, String packagename,
			Dialog dialog) {
		
	}

	@Override
	public void onDialogRightButtonClicked(String url, String packagename,
			Dialog dialog) {
		
	}

	@Override
	public void onDialogConfigRefreshed() {
		// Any previous fragment tagged "dialog" is removed in the same transaction that shows the
		// new one, so only one stays on screen.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		Fragment prev = getFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
		    ft.remove(prev);
		}
		// The dialog joins the platform back stack, so onBackPressed dismisses it through
		// popBackStack before exiting.
		ft.addToBackStack(null);

		DialogFragment newFragment;
		// Any exception from building or showing the dialog is printed and the refresh continues;
		// no dialog appears that time.
		try {
			newFragment = new ModuleDialogFragment(mContext);
			newFragment.show(ft, "dialog");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
