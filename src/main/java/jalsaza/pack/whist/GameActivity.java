/*
 * Hosts the game screen. onCreate prepares an AdMob interstitial that shows itself once loaded,
 * stores the interstitial unit id and this activity in Singletone, requests an AppBrain
 * interstitial, and records the display size in Singletone before building the Panel. The layout
 * stacks the Panel and an 11%-high AppBrain banner frame inside a RelativeLayout, and stays hidden
 * for three seconds before the Handler makes it visible. Pressing back asks for confirmation
 * before finishing.
 */
package jalsaza.pack.whist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GameActivity extends Activity  implements onGameFinishedListener {

	private final static String AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";
		/**
		 * Also copied into Singletone in onCreate, so code without access to this class can read
		 * it.
		 */
		private static final String INTERSTITIAL_UNIT_ID  = "ca-app-pub-0000000000000000/2222222222";
		private AdView adView;
		private InterstitialAd interstitialAd;

		Singletone s = Singletone.getClientInstance();

		@Override
		public void onPause() {
			super.onPause();
		
		}

		@Override
	    public void onResume() 
		{
	        super.onResume();
	    }

		/**
		 * The singleton's activity reference is cleared only when it still points to this
		 * instance, so a newer GameActivity that has already registered itself keeps its entry.
		 */
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// the singleton holds no finished game
			if (s.contextForAppBrain == this)
				s.contextForAppBrain = null;
		}

		@Override
		protected void onRestoreInstanceState(Bundle savedInstanceState) {
	        super.onRestoreInstanceState(savedInstanceState);
	    }
		@Override
	    protected void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);
	        
	    }
		/**
		 * Asks the user to confirm before leaving the game.
		 */
		@Override
		public void onBackPressed() {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        // Yes finishes the activity; No does nothing here, because AlertDialog buttons
			        // already close the dialog.
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			             finish();
			            break;

			        case DialogInterface.BUTTON_NEGATIVE:
			            
			            break;
			        }
			    }
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure do you want to exit?").setPositiveButton("Yes", dialogClickListener)
			    .setNegativeButton("No", dialogClickListener).show();
		}
		
	/**
	 * Created during field initialisation on the main thread, so the runnable posted in onCreate
	 * runs on the UI thread, where setVisibility must be called.
	 */
	Handler handler = new Handler();
	private FrameLayout	container;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// The listener shows the interstitial as soon as it loads; the load itself starts only
			// when loadInterstitial is called.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitialAd.show();
				}
			});
			
			s.INTERSTITIAL_UNIT_ID = INTERSTITIAL_UNIT_ID;
			s.contextForAppBrain = this;
			AppBrain.getAds().showInterstitial(this);

			// The size goes into Singletone before the Panel is built; DialogSpades later takes
			// all of its layout dimensions from these static values.
			Display display = getWindowManager().getDefaultDisplay();
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();
			Singletone.setScreenSizePanel(screenWidth, screenHeight);

			Panel GameviewPanel = new Panel(this);
			
			RelativeLayout layout = new RelativeLayout(this);
			layout.addView(GameviewPanel);
			
//***********ADMOB *****************
	adView = new AdView(this);
	 RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	 lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	 adView.setLayoutParams(lp);
	 adView.setAdSize(AdSize.SMART_BANNER);
	
	 adView.setAdUnitId(AD_UNIT_ID);
	 container = new FrameLayout(this);

		// The banner frame spans the full width and 11% of the height; a 720-pixel-high screen
		// gives 720 * 11 / 100 = 79 pixels.
		layout.addView(container, screenWidth, (screenHeight*11)/100);
		loadAd();

	AdRequest adRequest = new AdRequest.Builder()
	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	.addTestDevice("ca-app-pub-0000000000000000/1111111111")
	.build();
		adView.loadAd(adRequest);
			
			setContentView(layout);
			
			// The layout stays hidden until the delayed runnable below makes it visible 3000 ms
			// later.
			layout.setVisibility(View.GONE);
			
			// show the game screen after a three second delay
			handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                	 layout.setVisibility(View.VISIBLE);
                }
            }, 3000);
			
		}

	
		@Override
		public void onGameFinished(Panel gameView) {
		}
		
		/**
		 * Needs the interstitialAd built in onCreate; the listener set there shows the ad as soon
		 * as this request completes.
		 */
		public void loadInterstitial() {
		        String deviceID = Settings.Secure.getString(getContentResolver(),
		                Settings.Secure.ANDROID_ID);
		        AdRequest adRequest = new AdRequest.Builder()
		                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		                .addTestDevice(deviceID)
		                .build();

			interstitialAd.loadAd(adRequest);
		}

		
		/**
		 * Clearing the container first means repeated calls leave only one banner. The ad is
		 * requested after the banner has been added to the container.
		 */
		private void loadAd() {
			// Remove any previously added banner.
			container.removeAllViews();

			AppBrainBanner banner = new AppBrainBanner(GameActivity.this);
			banner.setBannerListener(new BannerListener() {
				@Override
				public void onClick() {
				}

				@Override
				public void onAdRequestDone(boolean adReceived) {
				}
			});
			banner.setTitleIndex(0);
			banner.setButtonTextIndex(2);
			banner.setDesign(2);
			banner.setColors(1);
			container.addView(banner);
			banner.requestAd();
		}

}
