/*
 * Runs the dinosaur sound screen: it mirrors Google Play in-app purchases into shared preferences,
 * loads them into the static dinoStatus map and sends a nine-character unlock string to a Pebble
 * watch app. In onCreate, billing setup queries every dinosaur SKU; the inventory listener writes
 * UNLOCKED for owned items and may start a purchase for the launching intent's ID extra, and the
 * purchase listener writes the bought SKU's key and then calls onResume. onResume rereads the
 * preferences through checkFartStatus before it sends the Pebble string, so the map is filled
 * before lookups that unbox its values. Watch messages and taps both reach playDinoSound, which
 * either opens SingleViewActivity or starts a purchase.
 */
package dino.sounds.pebble;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calderio.module.ModuleMainActivity;
import com.calderio.module.ModuleSingleton;
import com.calderio.module.listener.ModuleListener;
import com.getpebble.android.kit.PebbleKit;
import com.getpebble.android.kit.util.PebbleDictionary;
import com.google.util.IabHelper;
import com.google.util.IabResult;
import com.google.util.Inventory;
import com.google.util.Purchase;
import com.google.util.SkuDetails;

import dialogbox.lib.DialogBox;
import com.calderio.module.utils.ModuleUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class PurchaseActivity extends ModuleMainActivity implements ModuleListener, View.OnClickListener{


	private static final String TAG = "Donations Library";

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	// SKUs for our products
	static final String SKU_DINO1 = "pebbledino1";
	static final String SKU_DINO2 = "pebbledino2";
	static final String SKU_DINO3 = "pebbledino3";
	static final String SKU_DINO4 = "pebbledino4";
	static final String SKU_DINO5 = "pebbledino5";
	static final String SKU_DINO6 = "pebbledino6";
	static final String SKU_DINO7 = "pebbledino7";
	static final String SKU_DINO8 = "pebbledino8";
	static final String SKU_DINOALL = "pebbledinoall";

	//HashMap of fart status
	static HashMap<Integer,Integer> dinoStatus = new HashMap<Integer,Integer>();

	//SharePrefs dino status
	public static String DINO1STATUS = "dino1Status";
	public static String DINO2STATUS = "dino2Status";
	public static String DINO3STATUS = "dino3Status";
	public static String DINO4STATUS = "dino4Status";
	public static String DINO5STATUS = "dino5Status";
	public static String DINO6STATUS = "dino6Status";
	public static String DINO7STATUS = "dino7Status";
	public static String DINO8STATUS = "dino8Status";
	public static String DINOALLSTATUS = "dinoAllStatus";

	//Dino status for Pebble
	public static String pebbleData = "";
	private static final UUID PEBBLE_APP_UUID = UUID.fromString("21249fc0-346f-4f85-b36b-a7e8ed40dc3f");

	public static String ANIMAL_TYPE = "ANIMAL_TYPE";

	//DialogBox
	DialogBox mDialogBoxLib;

	/**
	 * Stored both in the preferences and in dinoStatus; a key never written reads back as LOCKED
	 * because that is the default passed to the preference reads.
	 */
	public static final int LOCKED = 0;
	public static final int UNLOCKED = 1;

	/**
	 * Type value for playDinoSound that opens the image screen without checking ownership; Pebble
	 * messages pass -1, so they go through the check.
	 */
	public static final int IMAGE = 0;

	int height;
	int width;

	AudioManager mAudioManager;
	private MediaPlayer mPlayer;

	public Context mContext;

	private BroadcastReceiver mPebbleReceiver;
	PebbleDictionary data;
	Handler mHandler;

	boolean connected;

	HashMap<Integer,Integer> dinoStatus_ext = new HashMap<Integer,Integer>();

	// Debug 
	private boolean dev = false;

	// dinosaur's description from Google's server
	private String mInAppDescription = "";

	// dinosaur's pricecode from Google's server
	private String mInAppPrice = "";

	// Google's PUBKEY
	protected String mGooglePubkey = 
			"YOUR_GOOGLE_PLAY_PUBLIC_KEY" ;						

	// The helper object
	private IabHelper mHelper;

	public int animalType = -1;

	// Chooses the text of the install dialog
	Boolean mUserOwnFart = false;

	public String marketType = "";

	//Handler
	final Handler handler = new Handler();

	// Listener triggered upon completion of query to Google
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener 
	= new IabHelper.QueryInventoryFinishedListener() {

		// Runs once the query started in onCreate completes; it records ownership first and checks
		// result.isFailure afterwards, so a non-null inventory is written to preferences even on a
		// failed result.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			Log.d(TAG, "Query inventory finished.");

			// Record the owned dinosaurs
			if(inventory != null) {

				// Only the first SKU's details feed the price and description; for a price string
				// of "$0.99" mInAppPrice becomes "For$0.99", with no space.
				SkuDetails details = inventory.getSkuDetails("pebbledino1");
				if (details != null) {
					mInAppPrice = "For" + details.getPrice().toString();
					mInAppDescription = details.getDescription();
				}

				// With dev set, every owned SKU is consumed so it can be bought again;
				// consumeAsync runs in the background, so the unlock writes below still see the
				// same inventory and mark those items UNLOCKED in this pass.
				if (dev == true){


					if (inventory.hasPurchase(SKU_DINO1)) {

						mHelper.consumeAsync(inventory.getPurchase(SKU_DINO1), null);

					}

					if (inventory.hasPurchase(SKU_DINO2)) {

						mHelper.consumeAsync(inventory.getPurchase(SKU_DINO2), null);

					}

					if (inventory.hasPurchase(SKU_DINO3)) {

						mHelper.consumeAsync(inventory.getPurchase(SKU_DINO3), null);

					}

					if (inventory.hasPurchase(SKU_DINO4)) {
						mHelper.consumeAsync(inventory.getPurchase(SKU_DINO4), null);
					}

					if (inventory.hasPurchase(SKU_DINO5)) {
						mHelper.consumeAsync(inventory.getPurchase(SKU_DINO5), null);
					}

					if (inventory.hasPurchase(SKU_DINO6)) {
						mHelper.consumeAsync(inventory.getPurchase(SKU_DINO6), null);
					}

					if (inventory.hasPurchase(SKU_DINO7)) {
						mHelper.consumeAsync(inventory.getPurchase(SKU_DINO7), null);
					}

					if (inventory.hasPurchase(SKU_DINO8)) {
						mHelper.consumeAsync(inventory.getPurchase(SKU_DINO8), null);
					}

					if (inventory.hasPurchase(SKU_DINOALL)) {
						mHelper.consumeAsync(inventory.getPurchase(SKU_DINOALL), null);
					}

				}


				// Only UNLOCKED is ever written here; an SKU missing from the inventory leaves its
				// stored value untouched. dinoStatus is not refreshed at this point, so these
				// writes take effect at the next checkFartStatus call.
				if (inventory.hasPurchase(SKU_DINO1)) {

					ModuleUtilities.writeToSharedPrefs(mContext, DINO1STATUS, UNLOCKED);

				} 		

				if (inventory.hasPurchase(SKU_DINO2)) {

					ModuleUtilities.writeToSharedPrefs(mContext, DINO2STATUS, UNLOCKED);

				} 

				if (inventory.hasPurchase(SKU_DINO3)) {

					ModuleUtilities.writeToSharedPrefs(mContext, DINO3STATUS, UNLOCKED);

				} 

				if (inventory.hasPurchase(SKU_DINO4)) {

					ModuleUtilities.writeToSharedPrefs(mContext, DINO4STATUS, UNLOCKED);

				} 

				if (inventory.hasPurchase(SKU_DINO5)) {

					ModuleUtilities.writeToSharedPrefs(mContext, DINO5STATUS, UNLOCKED);

				} 

				if (inventory.hasPurchase(SKU_DINO6)) {

					ModuleUtilities.writeToSharedPrefs(mContext, DINO6STATUS, UNLOCKED);

				} 

				if (inventory.hasPurchase(SKU_DINO7)) {

					ModuleUtilities.writeToSharedPrefs(mContext, DINO7STATUS, UNLOCKED);

				} 

				if (inventory.hasPurchase(SKU_DINO8)) {

					ModuleUtilities.writeToSharedPrefs(mContext, DINO8STATUS, UNLOCKED);

				} 

				if (inventory.hasPurchase(SKU_DINOALL)) {

					ModuleUtilities.writeToSharedPrefs(mContext, DINOALLSTATUS, UNLOCKED);

				} 

			}	

			if (result.isFailure()) {

				complain("IT failed" + result);

			} else {

				Log.d(TAG, "Query inventory was successful.");

				// If the launching intent carries no extras, getExtras returns null and the
				// resulting exception is caught and printed, so setup continues; an ID of 0 or
				// outside 1 to 8 starts no purchase.
				try {
					Intent i = getIntent();
					int id = i.getExtras().getInt("ID");
					purchaseDinoSound(id);
				}catch(Exception e){
					e.printStackTrace();
				}

				// Both branches build the same dialog; the result is kept in mDialogBoxLib so
				// onClick can dismiss it from the cancel button.
				if (!mUserOwnFart) { 

					Drawable small = getResources().getDrawable(R.drawable.brontosaurus_small);
					mDialogBoxLib = new DialogBox(mContext, "How to install",
							"1. Install to Pebble" + "\n" + "2. Activate Brontosauros on your Pebble." + "\n" +
									"3. Be amazed" + "\n", "If you like it, get them all and endorse the app.", "Dismiss", "Endorse", small, false, null);


				} else {

					Drawable small = getResources().getDrawable(R.drawable.brontosaurus_small);
					mDialogBoxLib = new DialogBox(mContext, "How to install",
							"1. Install to Pebble" + "\n" + " 2. Activate Brontosauros on your Pebble." + "\n" +
									" 3. Be amazed" + "\n", "If you like it, get them all and endorse the app.", "Dismiss", "Endorse", small, false, null);



				}

			}

		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener 
	= new IabHelper.OnIabPurchaseFinishedListener() {

		// Handles the result that mHelper delivers after onActivityResult passes the purchase
		// flow's result to it.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (result.isFailure()) {


				int status = result.getResponse();

				// Each branch only shows a complaint whose text differs slightly; only the default
				// branch appends the result's message.
				switch(status) {                

				case -1005:    

					complain("Sorry transaction was canceled");

					break;


				case -1008:


					complain("Sorry transaction was cancaled");



					break;

				default:

					complain("Sorry transaction was canceled" + result.getMessage());
					break;

				}

			}

			else if (!verifyDeveloperPayload(purchase)) {

				complain("Sorry transaction was canceled");

			}

			else {

				// Exactly one preference key is written, chosen by SKU; an SKU outside this list
				// writes nothing, yet the success alert below is still shown.
				if (purchase.getSku().equals(SKU_DINO1)) {

					ModuleUtilities.writeToSharedPrefs(mContext, DINO1STATUS, UNLOCKED);

				}

				else if (purchase.getSku().equals(SKU_DINO2)) {

					ModuleUtilities.writeToSharedPrefs(mContext, DINO2STATUS, UNLOCKED);

				}

				else if (purchase.getSku().equals(SKU_DINO3)) {

					ModuleUtilities.writeToSharedPrefs(mContext, DINO3STATUS, UNLOCKED);

				}

				else if (purchase.getSku().equals(SKU_DINO4)) {  

					ModuleUtilities.writeToSharedPrefs(mContext, DINO4STATUS, UNLOCKED);

				}

				else if (purchase.getSku().equals(SKU_DINO5)) {  

					ModuleUtilities.writeToSharedPrefs(mContext, DINO5STATUS, UNLOCKED);

				}

				else if (purchase.getSku().equals(SKU_DINO6)) {  

					ModuleUtilities.writeToSharedPrefs(mContext, DINO6STATUS, UNLOCKED);

				}

				else if (purchase.getSku().equals(SKU_DINO7)) {  

					ModuleUtilities.writeToSharedPrefs(mContext, DINO7STATUS, UNLOCKED);

				}

				else if (purchase.getSku().equals(SKU_DINO8)) {  

					ModuleUtilities.writeToSharedPrefs(mContext, DINO8STATUS, UNLOCKED);

				}

				else if (purchase.getSku().equals(SKU_DINOALL)) {  

					ModuleUtilities.writeToSharedPrefs(mContext, DINOALLSTATUS, UNLOCKED);

				}

				alert("Congratulation, you just bought a dinosaur! If something went wrong with the unlock process, please notify me!. :)");
				// Called directly so that checkFartStatus reloads dinoStatus from the key just
				// written and the Pebble string is resent at once; it also stops DinoService
				// again.
				onResume();

			}

		}
	};

	@Override
	protected void onCreate(Bundle bundle) {

		// This local marketType hides the field of the same name, so the field keeps its empty
		// string.
		String watchType = getString(R.string.watch_type);
		String marketType = getString(R.string.market_type);
		mAboutText = getString(R.string.aboutText);
		APPLICATION_KEY_AMAZON = getString(R.string.amazon_application_key);
		GOOGLE_PUBKEY = mGooglePubkey;

		mShowDonateOption = false;

		// Dialog rank is set to 1 only while DialogBox reports that its dialog has not yet been
		// shown on this device.
		if(!DialogBox.wasDialogShown(this)) mDialogBoxRank = 1;

		// A null bundle is replaced so the watch and market types can be put into it before
		// super.onCreate receives it; the fields assigned above are also set before that call.
		if(bundle == null)
			bundle = new Bundle();

		bundle.putString(WATCH_TYPE, watchType);
		bundle.putString(MARKET_TYPE, marketType);
		super.onCreate(bundle);

		mContext = this;

		data = new PebbleDictionary();

		//set for the module activities
		ModuleSingleton.mWatchType = watchType;
		ModuleSingleton.mStoreType = marketType;

		mHelper = new IabHelper(this, mGooglePubkey);
		mHelper.enableDebugLogging(true);

		// Billing setup, and with it the inventory query, the preference refresh and the install
		// dialog, happens only when at least one Google account is on the device.
		Account[] accts = AccountManager.get(this).getAccountsByType("com.google");

		animalType = 0;

		if (accts.length > 0){

			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					if (result.isSuccess()){
						Log.d(TAG, "Setup successful. Querying inventory.");
						try{
							// query the details of all dinosaur SKUs
							List<String> moreSkus = new ArrayList<String>();

							moreSkus.add(SKU_DINO1);
							moreSkus.add(SKU_DINO2);
							moreSkus.add(SKU_DINO3);
							moreSkus.add(SKU_DINO4);
							moreSkus.add(SKU_DINO5);
							moreSkus.add(SKU_DINO6);
							moreSkus.add(SKU_DINO7);
							moreSkus.add(SKU_DINO8);
							moreSkus.add(SKU_DINOALL);

							mHelper.queryInventoryAsync(true, moreSkus, mGotInventoryListener);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			});
		}

		connected = PebbleKit.isWatchConnected(getApplicationContext());

		Log.i(getLocalClassName(), "Pebble is " + (connected ? "connected" : "not connected"));

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Inside receiveData the name data refers to the incoming dictionary, not the field that
		// checkIfDinoIsUnlockedPebble fills for sending.
		mPebbleReceiver = PebbleKit.registerReceivedDataHandler(this, new PebbleKit.PebbleDataReceiver(PEBBLE_APP_UUID) {
			@Override
			public void receiveData(Context context, int transactionId, PebbleDictionary data) {

				Log.i(getLocalClassName(), "Received value=" + data.getInteger(1) + " for key: 0");
				// The dinosaur id is read from dictionary key 1; the ack is sent before the sound
				// is played, and playDinoSound runs through handler on the main thread because it
				// starts activities and may show dialogs.
				final Integer value = (int) data.getInteger(1).longValue();

				PebbleKit.sendAckToPebble(getApplicationContext(), transactionId);
				handler.post(new Runnable() {

					@Override
					public void run() {

						// Type -1 is not IMAGE, so a watch request plays only if that dinosaur or
						// the whole pack is unlocked, and otherwise opens the purchase flow.
						playDinoSound(-1,value);

					}
				});
			}

		});

		//Module
		setModuleListener(this);
		launchFragment();


	}

	/**
	 * Uses add rather than replace, so each call, including those from onHomeFragmentClicked, puts
	 * another DinoFragment into mContainer.
	 */
	public void launchFragment(){


		//Launch DinoFragment
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		DinoFragment fragment = new DinoFragment();
		fragmentTransaction.add(mContainer.getId(), fragment);
		fragmentTransaction.commit();


	}

	@Override
	public void onHomeFragmentClicked() {

		launchFragment();

	}

	@Override
	public void onDialogLeftButtonClicked(String url, String packagename, Dialog dialog) {

		// Opens the dialog's url with whatever app handles ACTION_VIEW for it; packagename and
		// dialog are not used.
		Intent installApp = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(installApp);

	}

	@Override
	public void onDialogRightButtonClicked(String url, String packagename, Dialog dialog) {

		dialog.dismiss();
	}

	/** Verifies the developer payload of a purchase. */
	boolean verifyDeveloperPayload(Purchase p) {
		// The payload is read but not compared with anything; the method returns true for every
		// purchase.
		p.getDeveloperPayload();

		return true;
	}

	/**
	 * Every billing error message goes through this prefix and is shown in the same single-button
	 * dialog as alert.
	 */
	void complain(String message) {
		alert("Error purchasing, " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		// A null listener means the OK button only closes the dialog.
		bld.setNeutralButton("OK", null);

		bld.create().show();

	}    


	@Override
	public void onDestroy() {
		// Pairs with registerReceivedDataHandler in onCreate; the null check covers a registration
		// that returned no receiver.
		if(mPebbleReceiver != null){
			unregisterReceiver(mPebbleReceiver);
		}

		// DinoService is started whenever this activity is destroyed, and onResume stops it, so it
		// runs only while the activity is not in use.
		Intent i = new Intent(getBaseContext(), DinoService.class);
		startService(i);

		super.onDestroy();
		// The helper is disposed after super.onDestroy and set to null; startGooglePlayStore
		// checks for null, but onActivityResult does not.
		if (mHelper != null) mHelper.dispose();
		mHelper = null;
	}

	/**
	 * Needs a Google account on the device, else only a toast is shown; the purchase flow runs
	 * with an empty payload and RC_REQUEST, and its outcome reaches mPurchaseFinishedListener
	 * through onActivityResult.
	 */
	public void startGooglePlayStore(String skuFartNumber) {

		AccountManager mAcctManager = AccountManager
				.get(PurchaseActivity.this);

		Account[] accts = mAcctManager.getAccountsByType("com.google");

		if (accts.length > 0){

			Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
			String payload = ""; 

			if (mHelper != null) try {
				mHelper.launchPurchaseFlow(this, skuFartNumber, RC_REQUEST, 
						mPurchaseFinishedListener, payload);
			} catch (Exception e) {

				e.printStackTrace();

			}

		}

		else {

			Toast.makeText(this, "Please add Google play account", Toast.LENGTH_SHORT).show();

		} 

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// mHelper must still exist here; when the request code belongs to the billing flow the
		// helper consumes the result, otherwise the superclass handles it.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}

		else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}

	}
	/**
	 * Expects a view whose id checkFartStatus put into dinoStatus, or buyAllIcon; for any other id
	 * the unlock lookup unboxes a null and throws. pdino0 always reports owned.
	 */
	public  void setOnClickListeners(View v) {

		Boolean isUnlocked = checkIfFartIsUnlocked(v);

		if (v.getId() == R.id.pdino0 || isUnlocked) {

			Toast.makeText(this, "You already own this dinosaur.", 3).show();

		} else if (v.getId() == R.id.pdino1) {

			startGooglePlayStore(SKU_DINO1);

		} else if (v.getId() == R.id.pdino2) {

			startGooglePlayStore(SKU_DINO2);           

		} else if (v.getId() == R.id.pdino3) {

			startGooglePlayStore(SKU_DINO3);        

		} else if (v.getId() == R.id.pdino4) {

			startGooglePlayStore(SKU_DINO4);

		} else if (v.getId() == R.id.pdino5) {

			startGooglePlayStore(SKU_DINO5);

		} else if (v.getId() == R.id.pdino6) {

			startGooglePlayStore(SKU_DINO6);

		} else if (v.getId() == R.id.pdino7) {

			startGooglePlayStore(SKU_DINO7);

		} else if (v.getId() == R.id.pdino8) {

			startGooglePlayStore(SKU_DINO8);

		} else if (v.getId() == R.id.btnBuyPackage || v.getId() == R.id.buyAllIcon) {

			startGooglePlayStore(SKU_DINOALL);

		}

	}

	//+++++++++++++++++++++++++++++++++++++++++++++++
	// Check if dinos is unlocked
	//+++++++++++++++++++++++++++++++++++++++++++++++

	private Boolean checkIfFartIsUnlocked(View gumb) {

		Boolean isFartUnlocked = false; 
		int id = gumb.getId();

		// buyAllIcon and btnBuyPackage both stand for the full pack, but only btnBuyPackage is a
		// key in dinoStatus, so the icon is mapped to it first.
		if (gumb.getId() == R.id.buyAllIcon) {

			id = R.id.btnBuyPackage;

		}

		// get returns an Integer that is unboxed for this comparison, so checkFartStatus must have
		// run beforehand.
		if (dinoStatus.get(id) == UNLOCKED) {

			isFartUnlocked = true; //UNLOCKED

		}

		return isFartUnlocked;

	}

	//end

	@Override
	protected void onResume() {

		//Stop Service
		Intent i = new Intent(getBaseContext(), DinoService.class);
		// The service is stopped before super.onResume and the status reloads, and restarted in
		// onDestroy.
		stopService(i);

		super.onResume();
		// Order matters: checkIfDinoIsUnlockedPebble reads dinoStatus, so the map is loaded first.
		checkFartStatus();
		checkIfDinoIsUnlockedPebble();

	}
	
	//Check dinos Status
	public void checkFartStatus() {

		// Each read falls back to LOCKED when the key has never been written, for example before
		// any inventory query has finished.
		int dino1Status = ModuleUtilities.getSharedPrefsString(mContext, DINO1STATUS, LOCKED);
		int dino2Status = ModuleUtilities.getSharedPrefsString(mContext, DINO2STATUS, LOCKED);
		int dino3Status = ModuleUtilities.getSharedPrefsString(mContext, DINO3STATUS, LOCKED);
		int dino4Status = ModuleUtilities.getSharedPrefsString(mContext, DINO4STATUS, LOCKED);
		int dino5Status = ModuleUtilities.getSharedPrefsString(mContext, DINO5STATUS, LOCKED);
		int dino6Status = ModuleUtilities.getSharedPrefsString(mContext, DINO6STATUS, LOCKED); 
		int dino7Status = ModuleUtilities.getSharedPrefsString(mContext, DINO7STATUS, LOCKED);
		int dino8Status = ModuleUtilities.getSharedPrefsString(mContext, DINO8STATUS, LOCKED);
		int dinoAllStatus = ModuleUtilities.getSharedPrefsString(mContext, DINOALLSTATUS, LOCKED);

		// The first dinosaur is always put as 1, so it counts as owned no matter what the
		// preferences hold.
		dinoStatus.put(R.id.pdino0, 1); //UNLOCKED
		dinoStatus.put(R.id.pdino1, dino1Status);  
		dinoStatus.put(R.id.pdino2, dino2Status); 
		dinoStatus.put(R.id.pdino3, dino3Status); 
		dinoStatus.put(R.id.pdino4, dino4Status); 
		dinoStatus.put(R.id.pdino5, dino5Status); 
		dinoStatus.put(R.id.pdino6, dino6Status);  
		dinoStatus.put(R.id.pdino7, dino7Status); 
		dinoStatus.put(R.id.pdino8, dino8Status); 
		dinoStatus.put(R.id.btnBuyPackage, dinoAllStatus); 

	}
	//end

	@Override
	public void onClick(View v) {

		// Handles the buttons of the install dialog built in the inventory listener; accept opens
		// the rating flow through ModuleUtilities.
		if(v.getId() == R.id.btn_confirmdialog_cancel) {
			mDialogBoxLib.dismissDialog();

		} else if(v.getId() == R.id.btn_confirmdialog_accept) {

			ModuleUtilities.rateMe(this);

		}

	}

	/**
	 * Maps a dinosaur number 0 to 8 onto its view id in dinoStatus; any other number leaves
	 * parsedId at 0, for which get returns null unless 0 is a key, and unboxing that null throws
	 * NullPointerException.
	 */
	private Boolean checkIfDinoSoundIsUnlocked_ext(int id) {

		int parsedId = 0;

		switch(id) {

		case 0:
			parsedId = R.id.pdino0;
			break;
		case 1:
			parsedId = R.id.pdino1;
			break;
		case 2:
			parsedId = R.id.pdino2;
			break;
		case 3:
			parsedId = R.id.pdino3;
			break;
		case 4:
			parsedId = R.id.pdino4;
			break;
		case 5:
			parsedId = R.id.pdino5;
			break;
		case 6:
			parsedId = R.id.pdino6;
			break;
		case 7:
			parsedId = R.id.pdino7;
			break;
		case 8:
			parsedId = R.id.pdino8;
			break;

		}

		Boolean isFartUnlocked = false; 

		if (dinoStatus.get(parsedId) == UNLOCKED) {

			isFartUnlocked = true; 

		}

		return isFartUnlocked;

	}


	/**
	 * Numbers 1 to 8 each start the purchase flow for their SKU; 0 and any other value do nothing,
	 * and the full pack is never bought from here.
	 */
	private void purchaseDinoSound(int typ){

		switch(typ){

		case 1:
			startGooglePlayStore(SKU_DINO1);
			break;
		case 2:
			startGooglePlayStore(SKU_DINO2);
			break;
		case 3:
			startGooglePlayStore(SKU_DINO3);
			break;
		case 4:
			startGooglePlayStore(SKU_DINO4);
			break;
		case 5:
			startGooglePlayStore(SKU_DINO5);
			break;
		case 6:
			startGooglePlayStore(SKU_DINO6);
			break;
		case 7:
			startGooglePlayStore(SKU_DINO7);
			break;
		case 8:
			startGooglePlayStore(SKU_DINO8);
			break;


		}
	}

	//+++++++++++++++++++++++++++++++++++++++++++++++
	// Set dino sound
	//+++++++++++++++++++++++++++++++++++++++++++++++

	public void playDinoSound(int type, int id) {

		// Example: a watch request for id 2 while pterodactyl and the pack are both locked gives
		// isUnlocked false, so purchaseDinoSound(2) launches the SKU_DINO2 flow instead of
		// playing.
		int fart = 0;

		Boolean isUnlocked = checkIfDinoSoundIsUnlocked_ext(id);
		Boolean areAllDinoSoundBought = false;

		// Owning the pack unlocks every id even when its own key stays LOCKED; this lookup also
		// needs checkFartStatus to have filled the map.
		if (dinoStatus.get(R.id.btnBuyPackage) == UNLOCKED) {

			areAllDinoSoundBought = true;

		}


		if(type == IMAGE || isUnlocked || areAllDinoSoundBought){
			// Ids outside 0 to 8 match no case here, so nothing is started.
			switch (id) {
			case 0:
				fart = R.raw.brontosaurus;
				startImageActivity( id, fart);
				break;
			case 1:

				fart = R.raw.velociraptor;
				startImageActivity( id, fart);
				break;
			case 2:

				fart = R.raw.pterodactyl;
				startImageActivity( id, fart);
				break;
			case 3:

				fart = R.raw.tyrannosaurus;
				startImageActivity( id, fart);
				break;
			case 4:

				fart = R.raw.baby_dinosaur;
				startImageActivity( id, fart);
				break;
			case 5:

				fart = R.raw.stegosaurus;
				startImageActivity( id, fart);
				break;
			case 6:

				fart = R.raw.dilophosaurus;
				startImageActivity( id, fart);
				break;
			case 7:

				fart = R.raw.parasaurolophus;
				startImageActivity( id, fart);
				break;
			case 8:

				fart = R.raw.ankylosaurus;
				startImageActivity( id, fart);
				break;


			}

		}else{
			Log.i("Release", "Dinosaur not bought");
			purchaseDinoSound(id);
		}

	}

	//Start Image Activiy
	public void startImageActivity(int id, int sound) {

		// SingleViewActivity receives the dinosaur number under "id" and the raw sound resource
		// under "sound".
		Intent i = new Intent(getApplicationContext(),SingleViewActivity.class);
		i.putExtra("id", id);
		i.putExtra("sound", sound);
		startActivity(i);
	}



	//Check Dino status to Pebble
	private void checkIfDinoIsUnlockedPebble() {

		// Reset on each call because the field is static and built by appending; one character is
		// added per id in order 0 to 8.
		pebbleData = "";

		// Example: with only dinosaur 3 bought, ids 0 and 3 read as unlocked, since id 0 is always
		// unlocked, so the string becomes "100100000".
		if (checkIfDinoSoundIsUnlocked_ext(0)) { //Brontosaurus

			pebbleData += "1";     

		} else {

			pebbleData += "0";

		}

		if (checkIfDinoSoundIsUnlocked_ext(1)) { //Velociraptor

			pebbleData += "1";        

		} else {

			pebbleData += "0";


		}

		if (checkIfDinoSoundIsUnlocked_ext(2)) { //Pterodactyl

			pebbleData += "1";        

		} else {

			pebbleData += "0";

		}

		if (checkIfDinoSoundIsUnlocked_ext(3)) { //Tyrannosaurus

			pebbleData += "1";        

		} else {

			pebbleData += "0";

		} 

		if (checkIfDinoSoundIsUnlocked_ext(4)) { //Baby_dinosaur

			pebbleData += "1";        

		} else {

			pebbleData += "0";

		} 

		if (checkIfDinoSoundIsUnlocked_ext(5)) { //Stegosaurus

			pebbleData += "1";        

		} else {

			pebbleData += "0";

		} 

		if (checkIfDinoSoundIsUnlocked_ext(6)) { //Dilophosaurus

			pebbleData += "1";        

		} else {

			pebbleData += "0";

		} 

		if (checkIfDinoSoundIsUnlocked_ext(7)) { //Parasaurolophus

			pebbleData += "1";        

		} else {

			pebbleData += "0";

		} 

		if (checkIfDinoSoundIsUnlocked_ext(8)) { //Ankylosaurus

			pebbleData += "1";        

		} else {

			pebbleData += "0";

		} 

		// Owning the pack overrides the per-dinosaur characters with all nine set to '1'.
		if( dinoStatus.get(R.id.btnBuyPackage) == UNLOCKED){
			pebbleData = "111111111";
		}

		// The string is stored under key 0 in the data field, replacing any previous value; it is
		// sent only if a watch is connected at this moment, and no retry follows otherwise.
		data.addString(0, pebbleData);
		connected = PebbleKit.isWatchConnected(getApplicationContext());
		if(connected){
			PebbleKit.sendDataToPebble(mContext, PEBBLE_APP_UUID, data);
		}

	}


}
