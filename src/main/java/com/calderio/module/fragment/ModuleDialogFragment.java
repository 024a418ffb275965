/*
 * Shows a configurable promotion dialog built from a DialogEntity and hands its two button clicks
 * to the module singleton's registered DialogListener. onCreateView takes the entity from saved
 * state after a recreation, or otherwise from the singleton's data controller. It then fills the
 * title, texts, buttons and image from that entity and wires the buttons. onSaveInstanceState
 * writes the same entity back under the key onCreateView reads. When the entity names the host
 * app's own package, the dialog instead shows a random fact from getUsefulFact, with fixed texts
 * and a bundled image.
 */
package com.calderio.module.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderio.module.ModuleSingleton;
import com.calderio.module.R;
import com.calderio.module.data.DialogEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Random;

public class ModuleDialogFragment extends DialogFragment{
	
	private Context 		mContext;
	/**
	 * Entity the current view was built from: set in onCreateView, saved in onSaveInstanceState,
	 * and read by both button handlers for the url and package name they forward.
	 */
	DialogEntity config;
	
	public ModuleDialogFragment(Context mContext) {
		this.mContext = mContext;
	}

	public ModuleDialogFragment() {
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);    

	    // STYLE_NORMAL keeps the dialog's title area, which onCreateView fills through
	    // getDialog().setTitle; theme 0 lets the platform pick the default theme for that style.
	    setStyle(DialogFragment.STYLE_NORMAL, 0);
	    
	}
	
	/**
	 * Rebuilds the 16-entry list on every call and returns one entry chosen uniformly; for
	 * example, nextInt(16) returning 5 yields the sixth string.
	 */
	public String getUsefulFact(){
		ArrayList<String> usefulFacts = new ArrayList<String>();
		usefulFacts.add("Unless food is mixed with saliva you can't taste it.");
		usefulFacts.add("Lemons contain more sugar than strawberries.");
		usefulFacts.add("85 procent of plant life is found in the ocean.");
		usefulFacts.add("If you try to say the alphabet without moving your lips or tongue every letter will sound the same-");
		usefulFacts.add("The best time for a person to buy shoes is in the afternoon. This is because the foot tends to swell a bit around this time.");
		usefulFacts.add("A cat has 32 muscles in each ear");
		usefulFacts.add("The smallest bones in the human body are found in your ear.");
		usefulFacts.add("Cats spend 66% of their life asleep");
		usefulFacts.add("Money is the number one thing that couples argue about");
		usefulFacts.add("When lightning strikes it can reach up to 30,000 degrees celsiu.");
		usefulFacts.add("Each time you see a full moon you always see the same side");
		usefulFacts.add("There is no such thing as a naturally blue food");
		usefulFacts.add("Honey is the only natural food which never goes off");
		usefulFacts.add("Sound travels almost 5 times faster underwater than in air");
		usefulFacts.add("The fortune cookie was invented in San Francisco");
		usefulFacts.add("A giraffe can clean its ears with its 21 inch tongue");
		
		
		// The seed is the current time, so two calls within the same millisecond return the same
		// fact.
		Random random = new Random(System.currentTimeMillis());
		return usefulFacts.get(random.nextInt(usefulFacts.size()));
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    
		// A dialog the system recreates shows the config it was saved with.
		config = savedInstanceState != null ? (DialogEntity) savedInstanceState.getSerializable("config")
				: ModuleSingleton.getInstance().getDataController().getDialogEntity();
		Boolean packageNameTheSame = false;
		
		View v = inflater.inflate(R.layout.dialog_layout, container, false);		
		
		//Create Universal Imageloader options
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(false)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.build();
		
		TextView description = (TextView) v.findViewById(R.id.dialogbox_description);
		TextView content_lower = (TextView) v.findViewById(R.id.dialogbox_descriptionLower);
		Button tmpLeftBtn = (Button)v.findViewById(R.id.btn_dialog_left);
		Button tmpRightBtn = (Button)v.findViewById(R.id.btn_dialog_right);
		ImageView img = (ImageView) v.findViewById(R.id.dialogbox_idpicture);
		
		//fetch packagename from the container app
		String packageName = getActivity().getApplicationContext().getPackageName();

		
		// Calling equals on the host package name means a null packagename in the config simply
		// counts as a different app. When this flag is true, every config-driven setter below is
		// skipped.
		if(config != null && packageName.equals(config.packagename)){
			packageNameTheSame = true;
		}
		
		//Check title
		if(config != null && config.title != null){
			// The fact layout is applied only inside this title check, so a config that names this
			// app but has no title keeps the layout's default texts and image.
			if(!packageNameTheSame){
				getDialog().setTitle(config.title);
			}else{
				getDialog().setTitle("Useful Did you know facts ");
				description.setText(getUsefulFact());
				content_lower.setText("\nInteresting ? :) Than please endorse the app on Google play. Thanks :)");
				tmpLeftBtn.setText("Endorse");
				tmpRightBtn.setText("Dismiss");
				img.setBackgroundResource(R.drawable.usefull_facts);
			}
			
		}
		
		// Without a config nothing is filled in and the buttons get no click listeners, so the
		// view shows only the layout's defaults.
		if (config != null){
			
			//Check content
			if(config.content != null && !packageNameTheSame){
				description.setText(config.content);
			}
			
			//Check content_lower
			if(config.content_lower != null && !packageNameTheSame){
				content_lower.setText(config.content_lower);
			}
			
			//Check leftbtn
			if(config.leftbtn != null && !packageNameTheSame){
				tmpLeftBtn.setText(config.leftbtn);
			}
			
			//Check rightbtn
			if(config.rightbtn != null && !packageNameTheSame){
				tmpRightBtn.setText(config.rightbtn);
			}
			
			//Check image
			if(config.image != null && !packageNameTheSame){
				// The options cache the bitmap in memory and on disk, ignore EXIF orientation and
				// downsample by powers of two. An exception thrown by displayImage is only
				// printed, and the view stays visible with whatever the layout gave it.
				try{
					ModuleSingleton.getInstance().getImageLoader().displayImage(config.image, img, options);
				}catch(Exception error){
					error.printStackTrace();
				}
				
			}else if(!packageNameTheSame){//no image given, so hide the picture.
				img.setVisibility(View.GONE);
			}
			
			Button buttonLeft = (Button) v.findViewById(R.id.btn_dialog_left);
	        buttonLeft.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	// Clicks do nothing while no DialogListener is registered, because both
	            	// handler methods call the listener directly.
	            	if(ModuleSingleton.getInstance().getDialogListener()!=null) {
	    				onDialogLeftButton();
	    			}
	            }
	        });
	        

	        Button buttonRight = (Button) v.findViewById(R.id.btn_dialog_right);
	        buttonRight.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	if(ModuleSingleton.getInstance().getDialogListener()!=null) {
	    				onDialogRightButton();
	    			}
	            }
	        });
	        
		}
        return v;

	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This must use the same key that onCreateView reads back; putSerializable only accepts
		// the entity because DialogEntity is Serializable.
		outState.putSerializable("config", config);
	}

	/**
	 * Forwards the entity's url and package name with the live Dialog; this fragment does not
	 * dismiss itself, so closing is left to the listener.
	 */
	public void onDialogLeftButton(){
		ModuleSingleton.getInstance().getDialogListener().onDialogLeftButtonClicked(config.url, config.packagename, this.getDialog());
	}
	
	public void onDialogRightButton(){
		ModuleSingleton.getInstance().getDialogListener().onDialogRightButtonClicked(config.url, config.packagename, this.getDialog());
	}
	
}
