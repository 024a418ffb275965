package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for the support library's ActionBarDrawerToggle (support-v4 r7, the one Maven Central
 * serves, predates it): the action bar's home item opens and closes the drawer, and the home item
 * shows the drawer image with the description of what a tap will do.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

	private final Activity mActivity;
	private final DrawerLayout mDrawerLayout;
	private final int mDrawerImageResource;
	private final int mOpenDrawerContentDescRes;
	private final int mCloseDrawerContentDescRes;

	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		mActivity = activity;
		mDrawerLayout = drawerLayout;
		mDrawerImageResource = drawerImageRes;
		mOpenDrawerContentDescRes = openDrawerContentDescRes;
		mCloseDrawerContentDescRes = closeDrawerContentDescRes;
	}

	public void syncState() {
		ActionBar actionBar = mActivity.getActionBar();
		actionBar.setHomeAsUpIndicator(mDrawerImageResource);
		actionBar.setHomeActionContentDescription(mDrawerLayout.isDrawerOpen(GravityCompat.START)
				? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		syncState();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item == null || item.getItemId() != android.R.id.home) {
			return false;
		}
		if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
			mDrawerLayout.closeDrawer(GravityCompat.START);
		} else {
			mDrawerLayout.openDrawer(GravityCompat.START);
		}
		return true;
	}

	/**
	 * Empty here, whereas the support library's toggle moves its indicator with the slide offset.
	 */
	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		syncState();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		syncState();
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}
}
