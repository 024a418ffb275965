/*
 * Lets the user pick an in-app purchase item from a spinner and buy it through Google Play billing
 * via IabHelper. It then consumes the purchase so the item can be bought again and shows a
 * thank-you dialog. newInstance packs the settings into the arguments Bundle, onCreate reads them
 * back, and onActivityCreated builds the spinner, wires the button and starts billing setup. A
 * click launches the purchase flow, onActivityResult hands the result back to IabHelper, and
 * IabHelper then calls mPurchaseFinishedListener, which starts consumption reported to
 * mConsumeFinishedListener. In debug mode the fixed test product ids replace the catalog that was
 * passed in.
 */
package com.calderio.module.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.calderio.module.R;
import com.google.util.IabHelper;
import com.google.util.IabResult;
import com.google.util.Purchase;

public class DonationsFragment extends Fragment {

	// Constructor parameters
	public static final String ARG_DEBUG = "debug";
	/**
	 * Bundle keys shared by newInstance and onCreate; renaming one side without the other loses
	 * that value.
	 */
	public static final String ARG_GOOGLE_ENABLED = "googleEnabled";
	public static final String ARG_GOOGLE_PUBKEY = "googlePubkey";
	public static final String ARG_GOOGLE_CATALOG = "googleCatalog";
	public static final String ARG_GOOGLE_CATALOG_VALUES = "googleCatalogValues";

	private static final String TAG = "Donations Library";

	// The SKUs for testing
	private static final String[] CATALOG_DEBUG = {
			"android.test.purchased", "android.test.canceled",
			"android.test.refunded", "android.test.item_unavailable" };

	/**
	 * Created in onActivityCreated only when Google billing is enabled, and the billing callbacks
	 * check it for null before using it.
	 */
	private IabHelper mHelper;

	protected boolean mDebug = false;

	/**
	 * These defaults hold only until onCreate overwrites them from the arguments, where a missing
	 * array key yields null.
	 */
	protected boolean mGoogleEnabled = true;
	protected String mGooglePubkey = "";
	protected String[] mGoogleCatalog = new String[0];
	protected String[] mGoogleCatalogValues = new String[0];

	final static String KEY_DISPLAY_OPT = "KEY_Display_Option";

	/**
	 * Creates new instance of DonationsFragment with the given parameters.
	 * Only the debug and Google billing parameters are used.
	 * 
	 * @param debug
	 *            App is in debug mode
	 * @param googleEnabled
	 *            Google In-App purchases enable/disable
	 * @param googlePubkey
	 *            Public key of the in-app products
	 * @param googleCatalog
	 *            Product ids
	 * @param googleCatalogValues
	 *            Product values shown in the spinner
	 * @return Fragment instance
	 */
	public static DonationsFragment newInstance(boolean debug,
			boolean googleEnabled, String googlePubkey,
			String[] googleCatalog, String[] googleCatalogValues,

			boolean paypalEnabled, String paypalUser,
			String paypalCurrencyCode, String paypalItemName,

			boolean flattrEnabled, String flattrProjectUrl, String flattrUrl) {
		DonationsFragment donationsFragment = new DonationsFragment();

		// Values travel in the arguments Bundle rather than in fields so they survive the system
		// recreating the fragment.
		Bundle args = new Bundle();
		args.putBoolean(ARG_DEBUG, debug);
		args.putBoolean(ARG_GOOGLE_ENABLED, googleEnabled);
		args.putString(ARG_GOOGLE_PUBKEY, googlePubkey);
		args.putStringArray(ARG_GOOGLE_CATALOG, googleCatalog);
		args.putStringArray(ARG_GOOGLE_CATALOG_VALUES, googleCatalogValues);

		donationsFragment.setArguments(args);
		return donationsFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments is null unless the fragment was built through newInstance (or given
		// arguments otherwise), and then this line throws.
		mDebug = getArguments().getBoolean(ARG_DEBUG);

		mGoogleEnabled = getArguments().getBoolean(ARG_GOOGLE_ENABLED);
		mGooglePubkey = getArguments().getString(ARG_GOOGLE_PUBKEY);
		mGoogleCatalog = getArguments().getStringArray(ARG_GOOGLE_CATALOG);
		mGoogleCatalogValues = getArguments().getStringArray(
				ARG_GOOGLE_CATALOG_VALUES);
	}

	private Activity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.donate_activity, container, false);

		// Not retained, so on a configuration change the fragment is rebuilt with its activity and
		// a fresh billing helper is created in onActivityCreated.
		setRetainInstance(false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Needed for onCreateOptionsMenu to run, which enables the Up button and clears the menu.
		setHasOptionsMenu(true);
		showGlobalContextActionBar();

		int curOption = 0;

		if (savedInstanceState != null) {
			curOption = savedInstanceState.getInt(KEY_DISPLAY_OPT);
		}

		if (mGoogleEnabled) {
			// Spinner with the catalog values (test SKUs in debug mode)
			mGoogleSpinner = (Spinner) getActivity().findViewById(
					R.id.donation_spinner);
			final ArrayAdapter<CharSequence> adapter;
			// The spinner position is later used as an index, so in debug mode it maps to
			// CATALOG_DEBUG directly; otherwise mGoogleCatalogValues must line up index for index
			// with mGoogleCatalog.
			if (mDebug)
				adapter = new ArrayAdapter<CharSequence>(getActivity(),
						android.R.layout.simple_spinner_item, CATALOG_DEBUG);
			else {
				adapter = new ArrayAdapter<CharSequence>(getActivity(),
						android.R.layout.simple_spinner_item,
						mGoogleCatalogValues);
			}
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mGoogleSpinner.setAdapter(adapter);
			// Preselects the third entry, which in debug mode is android.test.refunded.
			mGoogleSpinner.setSelection(2);

			// Google In-App Purchases
			final Button btGoogle = (Button) getActivity().findViewById(
					R.id.btnSupportUs);
			btGoogle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					donateGoogleOnClick(v);
				}
			});

			if (mDebug) {
				Log.d(TAG, "Creating IAB helper.");
			}

			mHelper = new IabHelper(getActivity(), mGooglePubkey);
			mHelper.enableDebugLogging(mDebug);

			if (mDebug) {
				Log.d(TAG, "Starting setup.");
			}

			// Setup finishes asynchronously; on failure an alert says billing is unsupported, and
			// on success nothing more happens here because purchases start only on a click.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					if (mDebug) {
						Log.d(TAG, "Setup finished.");
					}

					if (!result.isSuccess()) {
						openDialog(android.R.drawable.ic_dialog_alert,
								R.string.donations__google_android_market_not_supported_title,
								getString(R.string.donations__google_android_market_not_supported));
						return;

					}

					// Have we been disposed of in the meantime? If so, quit.
					if (mHelper == null)
						return;
				}
			});
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Uses the Activity saved in onAttach for the action bar, and menu.clear removes the items
		// the host added so only the Up arrow remains.
		this.mActivity.getActionBar().setHomeButtonEnabled(true);
		this.mActivity.getActionBar().setDisplayHomeAsUpEnabled(true);

		menu.clear();

	}

	private Spinner mGoogleSpinner;

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Only a successful purchase is acted on; cancellations and errors end with just the debug
		// log.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (mDebug) {
				Log.d(TAG, "Purchase finished: " + result + ", purchase: "
						+ purchase);
			}

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			// The purchase is consumed so the same item can be bought again, and the thank-you
			// dialog opens at once without waiting for consumption to finish.
			if (result.isSuccess()) {
				if (mDebug) {
					Log.d(TAG, "Purchase successful.Thanks!");
				}

				// consume the purchase right away
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);

				// thank user for his help
				openDialog(android.R.drawable.ic_dialog_info,
						R.string.donations__thanks_dialog_title,
						getString(R.string.donations__thanks_dialog));
			}
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Consumption success or failure only produces debug logs, and nothing is provisioned.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (mDebug) {
				Log.d(TAG, "Consumption finished. Purchase: " + purchase
						+ ", result: " + result);
			}

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isSuccess()) {
				if (mDebug) {
					Log.d(TAG, "Consumption successful. Provisioning.");
				}
			}

			if (mDebug) {
				Log.d(TAG, "End consumption flow.");
			}
		}
	};

	/**
	 * Starts the in-app billing flow for the item selected in the spinner.
	 * 
	 * @param view
	 *            the clicked view
	 */
	public void donateGoogleOnClick(View view) {
		// The spinner position indexes straight into the product id array, e.g. position 2 in
		// debug mode buys android.test.refunded.
		int i = mGoogleSpinner.getSelectedItemPosition();

		if (mDebug) {
			Log.d(TAG, "selected item in spinner: " + i);
		}

		// test SKUs are used in debug mode
		if (mDebug) {
			mHelper.launchPurchaseFlow(getActivity(), CATALOG_DEBUG[i],
					"inapp", 0, mPurchaseFinishedListener, null);
		} else {
			// A null catalog, or one shorter than the values list, throws here, and the exception
			// becomes a toast instead of a crash.
			try {
				mHelper.launchPurchaseFlow(getActivity(), mGoogleCatalog[i],
						"inapp", 0, mPurchaseFinishedListener, null);
			} catch (Exception e) {
				Toast.makeText(getActivity(), "Error processing donations",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	// display dialog
	void openDialog(int icon, int title, String message) {
		// Uses getActivity, so it needs the fragment to be attached; the dialog can be cancelled
		// and is closed by its single neutral button.
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		// icons
		dialog.setIcon(icon);
		// title
		dialog.setTitle(title);
		// the message
		dialog.setMessage(message);
		// cancelable
		dialog.setCancelable(true);
		// button
		dialog.setNeutralButton(R.string.donations__button_close,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	// Forwards billing results to the IAB helper
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that IabHelper does not claim fall through to the default handling, and when
		// billing is disabled (no helper) the result is dropped.
		if (mDebug) {
			Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode
					+ "," + data);
		}
		if (mHelper != null) {
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			} else if (mDebug) {
				Log.d(TAG, "onActivityResult handled by IABUtil.");
			}
		}
	}

	private void showGlobalContextActionBar() {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
		case android.R.id.home:
			// Up pops this fragment off the back stack, returning to the previous screen, and
			// reports the item as handled.
			getFragmentManager().popBackStack();
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
