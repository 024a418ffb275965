/*
 * Runs as a sticky background service that links the Pebble watch app with the phone's unlock
 * state for nine dinosaur sounds. onCreate loads each dinosaur's locked or unlocked flag from
 * shared preferences into the static dinoStatus map and registers a handler for watch messages.
 * Each message's dinosaur index is posted to the main thread and opened with its sound only if
 * unlocked; otherwise a purchase screen opens. Every start command turns the same map into a
 * nine-character flag string and sends it to the watch when one is connected.
 */
package dino.sounds.pebble;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.getpebble.android.kit.PebbleKit;
import com.getpebble.android.kit.util.PebbleDictionary;

import com.calderio.module.utils.ModuleUtilities;

import java.util.HashMap;
import java.util.UUID;

public class DinoService extends Service{
	
	/**
	 * IMAGE and LOCKED share the value 0; playFart compares its first argument against IMAGE, so a
	 * caller passing 0 skips the unlock check.
	 */
	public static final int IMAGE = 0;
    public static final int LOCKED = 0;
    public static final int UNLOCKED = 1;
		
		/**
		 * Keyed by layout view ids (pdino0 to pdino8 and btnBuyPackage) rather than dinosaur
		 * indexes, and valued LOCKED or UNLOCKED; being static, it is shared across service
		 * instances.
		 */
		static HashMap<Integer, Integer> dinoStatus = new HashMap<Integer, Integer>();
		public static Context mContext;
		private BroadcastReceiver mPebbleReceiver;
		private final static UUID PEBBLE_APP_UUID = UUID.fromString("21249fc0-346f-4f85-b36b-a7e8ed40dc3f");
		boolean connected;
		PebbleDictionary data;
		public String marketType = "";
		AudioManager mAudioManager;
		/**
		 * Created on the thread that constructs the service, so posted runnables run on that
		 * thread's looper rather than on the thread delivering watch data.
		 */
		final Handler handler = new Handler();
		private MediaPlayer mPlayer;
		
		@Override
		public IBinder onBind(Intent arg0) {
			return null;
		}
		
		@Override
		public void onCreate(){
			
			mContext = this;
			data = new PebbleDictionary();
			// Must follow the assignment of mContext above, because checkFartStatus reads
			// preferences through that static field.
			checkFartStatus();
			connected = PebbleKit.isWatchConnected(getApplicationContext());
			
			mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			
			mPebbleReceiver = PebbleKit.registerReceivedDataHandler(
					this, new PebbleKit.PebbleDataReceiver(PEBBLE_APP_UUID) {
						@Override
						public void receiveData(Context context, int transactionId,
								PebbleDictionary dictionary) {
								// key 1 carries the index of the dinosaur selected on the watch
								Integer value = (int) dictionary.getInteger(1).longValue();
								PebbleKit.sendAckToPebble(
										getApplicationContext(), transactionId);
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										// -1 never equals IMAGE, so requests from the watch always
										// go through the unlock check.
										playFart(-1, value);
									}
								});
						}
					});	
		}
		
		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			checkIfDinoIsUnlockedPebble();
			// START_STICKY asks the system to restart the service if it is killed, and each start
			// resends the unlock flags.
			return Service.START_STICKY;
			
		}
		
		@Override
		public void onDestroy(){
			
			// mPebbleReceiver is null only if registration never returned a receiver.
			if (mPebbleReceiver != null) {
				unregisterReceiver(mPebbleReceiver);
			}
			super.onDestroy();
			
			
		}
		
		
		/**
		 * Opens SingleViewActivity for dinosaur id (0 to 8) when it is unlocked, the bundle is
		 * bought, or isImage equals IMAGE; otherwise opens PurchaseActivity with the id as extra
		 * "ID". Example: id 3 with pdino3 and the bundle LOCKED and isImage -1 goes to
		 * PurchaseActivity.
		 */
		public void playFart(int isImage, int id){
			
			
			Boolean isUnlocked = checkIfDinoSoundIsUnlocked_ext(id);
			Boolean areAllFartsBought = false;
			if(dinoStatus.get(R.id.btnBuyPackage) == UNLOCKED)
	        	areAllFartsBought = true;
			
			if (isImage == IMAGE || isUnlocked || areAllFartsBought){
				
				int sound;
				// Ids outside 0 to 8 fall to default and start nothing.
				switch (id) {
				case 0:
					sound = R.raw.brontosaurus;
					startImageActivity(id,sound);
					break;
				case 1:
					sound = R.raw.velociraptor;
					startImageActivity(id,sound);
					break;
				case 2:
					sound = R.raw.pterodactyl;
					startImageActivity(id,sound);
					break;
				case 3:
					sound = R.raw.tyrannosaurus;
					startImageActivity(id,sound);
					break;
				case 4:
					sound = R.raw.baby_dinosaur;
					startImageActivity(id,sound);
					break;
				case 5:
					sound = R.raw.stegosaurus;
					startImageActivity(id,sound);
					break;
				case 6:
					sound = R.raw.dilophosaurus;
					startImageActivity(id,sound);
					break;
				case 7:
					sound = R.raw.parasaurolophus;
					startImageActivity(id,sound);
					break;
				case 8:
					sound = R.raw.ankylosaurus;
					startImageActivity(id,sound);
					break;

				default:
					break;
				}
			
			}
			else{
				Log.i("Release", "Fart not bought");
				Intent intent = new Intent(getApplicationContext(),PurchaseActivity.class);
				intent.putExtra("ID", id);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
		
		
		
		/**
		 * Maps a dinosaur index to its view-id key and reports whether dinoStatus holds UNLOCKED
		 * for it; it reads only the cached map, so it reflects preferences as of the last
		 * checkFartStatus call.
		 */
		private Boolean checkIfDinoSoundIsUnlocked_ext(int id){
			
			int parsedId = 0;
			
			switch (id) {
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
			default:
				break;
			}
			
			if (dinoStatus.get(parsedId) == UNLOCKED){
				
				return true;
			}
			else{
				return false;
			}
		}
		

		
		
		/**
		 * Reloads the flags for dinosaurs 1 to 8 and the bundle from shared preferences, each
		 * defaulting to LOCKED when unset.
		 */
		public void checkFartStatus(){
			int dino1Status = ModuleUtilities.getSharedPrefsString(mContext, PurchaseActivity.DINO1STATUS, LOCKED);
			int dino2Status = ModuleUtilities.getSharedPrefsString(mContext, PurchaseActivity.DINO2STATUS, LOCKED);
			int dino3Status = ModuleUtilities.getSharedPrefsString(mContext, PurchaseActivity.DINO3STATUS, LOCKED);
			int dino4Status = ModuleUtilities.getSharedPrefsString(mContext, PurchaseActivity.DINO4STATUS, LOCKED);
			int dino5Status = ModuleUtilities.getSharedPrefsString(mContext, PurchaseActivity.DINO5STATUS, LOCKED);
			int dino6Status = ModuleUtilities.getSharedPrefsString(mContext, PurchaseActivity.DINO6STATUS, LOCKED);
			int dino7Status = ModuleUtilities.getSharedPrefsString(mContext, PurchaseActivity.DINO7STATUS, LOCKED);
			int dino8Status = ModuleUtilities.getSharedPrefsString(mContext, PurchaseActivity.DINO8STATUS, LOCKED);
			int dinoAllStatus = ModuleUtilities.getSharedPrefsString(mContext, PurchaseActivity.DINOALLSTATUS, LOCKED);
			
			
			// Dinosaur 0 is always unlocked regardless of stored preferences, so the first flag
			// sent to the watch is always '1'.
			dinoStatus.put(R.id.pdino0, UNLOCKED);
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
		
		/**
		 * Passes the index as "id" and the raw sound resource as "sound"; the new-task flag is
		 * needed because the activity is started from a service context.
		 */
		public void startImageActivity(int id,int sound){
			
			
				Intent i = new Intent(getApplicationContext(), SingleViewActivity.class);
				 i.putExtra("id",id);
				 i.putExtra("sound",sound);
				 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		       
				  startActivity(i);
				
			
		}
		public String pebbleData = "";
		
		// Sends the watch one '1'/'0' flag per dinosaur telling which ones are unlocked.
		private void checkIfDinoIsUnlockedPebble(){
			pebbleData = "";
			
			
			if (checkIfDinoSoundIsUnlocked_ext(0))
	        	pebbleData += "1";
	        else
	        	pebbleData += "0";
			
			if (checkIfDinoSoundIsUnlocked_ext(1))
	        	pebbleData += "1";
	        else
	        	pebbleData += "0";
			
			if (checkIfDinoSoundIsUnlocked_ext(2))
	        	pebbleData += "1";
	        else
	        	pebbleData += "0";
			
			if (checkIfDinoSoundIsUnlocked_ext(3))
	        	pebbleData += "1";
	        else
	        	pebbleData += "0";
			
			if (checkIfDinoSoundIsUnlocked_ext(4))
	        	pebbleData += "1";
	        else
	        	pebbleData += "0";
			
			if (checkIfDinoSoundIsUnlocked_ext(5))
	        	pebbleData += "1";
	        else
	        	pebbleData += "0";
			
			if (checkIfDinoSoundIsUnlocked_ext(6))
	        	pebbleData += "1";
	        else
	        	pebbleData += "0";
			
			if (checkIfDinoSoundIsUnlocked_ext(7))
	        	pebbleData += "1";
	        else
	        	pebbleData += "0";
			
			if (checkIfDinoSoundIsUnlocked_ext(8))
	        	pebbleData += "1";
	        else
	        	pebbleData += "0";
			
			// A bought bundle overrides the per-dinosaur flags. Example: only pdino0 and pdino3
			// unlocked gives "100100000", but with the bundle unlocked it becomes "111111111".
			if(dinoStatus.get(R.id.btnBuyPackage) == UNLOCKED)
	        	pebbleData = "111111111";
			
			
			
			
			// The flags go to the watch under dictionary key 0, while incoming selections are read
			// from key 1.
			data.addString(0,pebbleData);
			
			
			
			
			
			// connected is sampled again here, so a watch that connected after onCreate gets the flags.
			connected = PebbleKit.isWatchConnected(getApplicationContext());
			if(connected){
				PebbleKit.sendDataToPebble(mContext, PEBBLE_APP_UUID, data);
			}
		}
	

}
