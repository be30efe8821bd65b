/*
 * Builds the player-count picker screen in code: a vertical column of blank spacers, a "2 Players"
 * and a "4 Players" button, and a frame at the bottom that holds an AppBrain banner. Spacer sizes
 * come from the static screen size in Singletone, while button sizes come from the Display. A
 * click writes the chosen count into the shared Singletone instance and then starts GameActivity,
 * so later screens read the choice from there. loadAd must run after the ad container exists.
 */
package jalsaza.pack.whist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;

public class NumberOfPlayersActivity extends Activity {
	
	private FrameLayout container;
	
	Singletone singleton = Singletone.getClientInstance();
	
	Typeface font;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Any exception from AppBrain setup is swallowed, leaving adService null while the screen
		// still builds.
		try {
			AppBrain.init(this);
			AppBrain.getSettings();
			// The adService field below is set to null when the object is constructed, before
			// onCreate runs, so this assignment is kept.
			adService = AppBrain.getAds();
		} catch (Exception e) {}
		
	    font = Typeface.createFromAsset(getAssets(), "LETRRG.TTF");
	    
			Display display = getWindowManager().getDefaultDisplay(); 
			// Pixel size of the default display; on an 800x480 screen each button becomes
			// 800*33/100 = 264 by 480*20/100 = 96.
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();
			
			LinearLayout ln_ver = new LinearLayout(this);
			ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			ln_ver.setOrientation(LinearLayout.VERTICAL);
			
			ln_ver.setBackgroundResource(R.drawable.bg2);
	        
	        ln_ver.setGravity(Gravity.CENTER_HORIZONTAL);
	        setContentView(ln_ver);
			
	        // empty spacer above the buttons
	        ln_ver.addView(new TextView(this), Singletone.screenWidth, Singletone.screenHeight*25/100);
	        
	        Button btn2Players = new Button(this);
	        Button btn4Players = new Button(this);
	        
			btn2Players.setText("2 Players");
			btn2Players.setTextSize(19);
			btn2Players.setTypeface(font);
			btn2Players.setTextColor(Color.parseColor("#FFFFFA"));
			btn2Players.setBackgroundResource(R.drawable.custom16);
			
			ln_ver.addView(new TextView(this), Singletone.screenWidth, Singletone.screenHeight*10/100);
			ln_ver.addView(btn2Players, screenWidth*33/100, screenHeight*20/100);

			btn4Players.setText("4 Players");
			btn4Players.setTextSize(19);
			btn4Players.setTypeface(font);
			btn4Players.setTextColor(Color.parseColor("#FFFFFA"));
			btn4Players.setBackgroundResource(R.drawable.custom16);
			
			ln_ver.addView(new TextView(this), Singletone.screenWidth, Singletone.screenHeight*5/100);
			ln_ver.addView(btn4Players, screenWidth*33/100, screenHeight*20/100);
			ln_ver.addView(new TextView(this), Singletone.screenWidth, Singletone.screenHeight*7/100);

			// container for the ad banner
        	container = new FrameLayout(this);
			// Full display width and 13% of its height; loadAd depends on this field being
			// assigned first.
			ln_ver.addView(container, screenWidth, screenHeight*13/100);
			
	        // Called after the container is in place, since loadAd begins by clearing it.
	        loadAd();
			
			btn2Players.setOnClickListener(new View.OnClickListener() {

			        public void onClick(View v) {
			        	
			        	// Written before the activity starts so the shared instance already holds
			        	// 2 when GameActivity opens; the default is 4.
			        	singleton.numberOfPlayers = 2;
			        	
			        	startActivity(new Intent(NumberOfPlayersActivity.this, GameActivity.class));
			        	
			        }
			    });
			
			btn4Players.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

						singleton.numberOfPlayers = 4;
			       
			        	startActivity(new Intent(NumberOfPlayersActivity.this, GameActivity.class));
			        	
			        }
			    });
			
				

	}


	AdService adService = null;
	
	 /**
	   * Replaces the content of the container with a freshly requested AppBrain banner.
	   */
	
	private void loadAd() {
		
			// Clearing first means a repeat call replaces the banner instead of stacking a second
			// one.
			container.removeAllViews();
			
			AppBrainBanner banner = new AppBrainBanner(this);
			banner.setBannerListener(new BannerListener() {

				public void onAdRequestDone(boolean success) {}
				public void onClick() {}
		
			});
			// Set a specific title (from the different titles in AppBrain)
			banner.setTitleIndex(0);
			// Set a specific button text (from the different button texts in AppBrain)
			banner.setButtonTextIndex(2); 
			banner.setDesign(3); 
			banner.setColors(5);

			
			// add the ad to the container
			container.addView(banner);
			// Requested only after the banner is attached to the container.
			banner.requestAd(); // Load the ad
			
		

	}
	
}
