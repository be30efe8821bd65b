/*
 * Runs the main menu. On creation it starts AppBrain ads, loads the saved scores, bags and player
 * name from shared preferences into the Singletone object, and records the screen size. It then
 * builds the whole menu in code from nested linear and frame layouts sized as percentages of the
 * screen. Buttons start the game, help, name entry and mail activities, or open store pages and
 * the ad offer wall, while loadAd places a banner in a container at the bottom. Leaving with back
 * requests an interstitial ad before the activity finishes.
 */
package jalsaza.pack.whist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;

public class MainActivity extends Activity {

	/**
	 * Holds the bottom banner; it is created in onCreate before loadAd, which needs it non-null.
	 */
	private FrameLayout container;
	/**
	 * Shared state object; onCreate fills its context, score, bag, name and package fields.
	 */
	Singletone shared = Singletone.getClientInstance();
	Typeface font;
	AdService adService=null;
	@Override
	public void onBackPressed() {
		// Back always leaves the menu: the interstitial is requested on the way out and finish is
		// then called.
		super.onBackPressed();
				AppBrain.getAds().showInterstitial(this);
				
				finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		
		// Ad setup errors are swallowed so the menu still opens; adService then stays null and the More
		// Apps button does nothing.
		try {
			AppBrain.init(this);
			AppBrain
					.getAds()
					.setPopupBorder(Color.parseColor("#145214"),
							AdService.BorderSize.MEDIUM);
			AppBrain.getSettings();
			adService = AppBrain.getAds();

		} catch (Exception e) {

		}
		
	// Storing the application context rather than the activity means the shared object holds no
	// reference to this screen.
	shared.myContext = getApplicationContext();
		
	// Each counter lives in its own preferences file under its own key and reads as 0 until
	// something saves it, so a fresh install starts with 0 points and 0 bags for both teams.
	SharedPreferences settings = getApplicationContext().getSharedPreferences("pointsUs1", Context.MODE_PRIVATE);
	int pointsUs = settings.getInt ("pointsUs770", 0);			    
	shared.pointsUs=pointsUs;
	settings = getApplicationContext().getSharedPreferences("pointsThem1", Context.MODE_PRIVATE);
	int pointsThem = settings.getInt ("pointsThem770", 0);			    
	shared.pointsThem=pointsThem;
	settings = getApplicationContext().getSharedPreferences("bagsUs1", Context.MODE_PRIVATE);
	int bagsUs = settings.getInt ("bagsUs770", 0);			    
	shared.bagsUs=bagsUs;
	 settings = getApplicationContext().getSharedPreferences("bagsThem1", Context.MODE_PRIVATE);
	int bagsThem = settings.getInt ("bagsThem770", 0);			    
	shared.bagsThem=bagsThem;

	settings = getApplicationContext().getSharedPreferences("Name1", Context.MODE_PRIVATE);
	// Falls back to Guest when no name has been saved.
	String Name = settings.getString ("UserName", "Guest");	
	shared.UserName=Name;
	
	 // Loaded from the app's assets folder and applied to the menu buttons below.
	 font=Typeface.createFromAsset(getAssets(), "LETRRG.TTF");
	

		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		// Saves the raw pixel size statically in Singletone; every size in this menu is computed
		// from the same two values.
		Singletone.setScreenSize(screenWidth, screenHeight);
		
		shared.packageName=getPackageName();

		// general variables
		LinearLayout ln_ver=new LinearLayout(this);									//gereral linear
		ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));					// size of rectangle
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setBackgroundResource(R.drawable.bgmain);							// background picture
		ln_ver.setGravity(Gravity.CENTER_HORIZONTAL);
		
		///////////////////////////////////   image and button  //////////////////////////////////
		
		// image
		ImageView ivMainPic = new ImageView(this);
		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.whist512);
		ivMainPic.setImageBitmap(b);
		// set spining animation for the image
		RotateAnimation r = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Spins a full turn about the image's centre (0.5 of its own width and height) every 3000
		// ms.
		r.setDuration(3000);
		// A repeat count of 100 means 101 turns in all, so the spin stops after about 303 seconds.
		r.setRepeatCount(100);
		ivMainPic.startAnimation(r);
		
		LinearLayout ln_IVandButton = new LinearLayout(this);	
		ln_IVandButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));					// size of rectangle
		ln_IVandButton.setOrientation(LinearLayout.HORIZONTAL);
		
		// button of help
		ln_IVandButton.addView(new TextView(this), screenWidth*25/100,screenHeight*40/100);		// place divide
		// This row splits the width into a 25% spacer, a 55% image and a 20% help button, adding
		// up to 100%. On a 480 px screen that is 120, 264 and 96 px.
		ln_IVandButton.addView(ivMainPic,screenWidth*55/100,screenHeight*40/100);				// set image
		Button btnHelp = new Button (this);												// button of help fo the game
		btnHelp.setBackgroundResource(R.drawable.btn_help);								// background image
		ln_IVandButton.addView(btnHelp,screenWidth*20/100,screenHeight*20/100);			// set button
		
		FrameLayout frame_IVandButton = new FrameLayout(this);							// gereral frame
		frame_IVandButton.addView(ln_IVandButton);
		ln_ver.addView(frame_IVandButton);												// add to the gereral linear

		// Content is set while the menu is only half built; the later addView calls on ln_ver
		// still show because the same root is displayed.
		setContentView(ln_ver);															// set gereral view
		
	    ////////////////////////////// title and buttons /////////////////////////////////////////
		
		// set buttons
		Button btnStart = new Button (this);
		Button btnStartQuick = new Button (this);
		Button btnMoreApps = new Button (this);
		Button btnUpdateName = new Button (this);
		Button btnNoAds = new Button (this);
		
		// background image of the buttons		
		btnStart.setBackgroundResource(R.drawable.custom16);	
		btnStartQuick.setBackgroundResource(R.drawable.custom16);

		btnMoreApps.setBackgroundResource(R.drawable.custom16);	
		btnUpdateName.setBackgroundResource(R.drawable.custom16);
		btnNoAds.setBackgroundResource(R.drawable.custom16);
		
		// text on the buttons
		btnStart.setText("Play");
		btnStart.setTextColor(Color.parseColor("#FFFFFA"));
		btnStartQuick.setText("Start (26 Cards)");
		btnStartQuick.setTextColor(Color.parseColor("#FFFFFA"));

		btnMoreApps.setText("More Apps");
		btnMoreApps.setTextColor(Color.parseColor("#FFFFFA"));
		btnUpdateName.setText("Update Name");
		btnUpdateName.setTextColor(Color.parseColor("#FFFFFA"));
		btnNoAds.setText("No Ads!!!");
		btnNoAds.setTextColor(Color.parseColor("#FFFFFA"));
		
		// text size of the buttons
		btnStart.setTextSize(16);
		btnStartQuick.setTextSize(16);
		btnMoreApps.setTextSize(16);
		btnUpdateName.setTextSize(16);
		btnNoAds.setTextSize(16);
		
		// font of the txt of the button
		btnStart.setTypeface(font);
		btnMoreApps.setTypeface(font);
		btnStartQuick.setTypeface(font);
		btnUpdateName.setTypeface(font);
		btnNoAds.setTypeface(font);
		
		//Start button

		ln_ver.addView(new TextView(this), screenWidth ,screenHeight*4/100);
		// Below the 40% image row, the column stacks a 4% gap, this 12% Start row, a 2% gap, a 12%
		// button row, a 5% gap, a 12% mail and rate row and a 13% banner, filling 100% of the
		// height.
		LinearLayout ln_btnsFirstRow = new LinearLayout(this);

		ln_btnsFirstRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));					// size of rectangle
		ln_btnsFirstRow.setOrientation(LinearLayout.HORIZONTAL);
		ln_btnsFirstRow.setGravity(Gravity.CENTER_HORIZONTAL);
		// Start takes 40% of the width and is centred by the row's gravity, followed by a 3%
		// spacer.
		ln_btnsFirstRow.addView(btnStart, screenWidth*40/100 ,screenHeight*12/100);
		
		ln_btnsFirstRow.addView(new TextView(this), screenWidth*3/100 ,screenHeight*12/100);							// monitor divider
		
		FrameLayout frame_FirstRow = new FrameLayout(this);
		frame_FirstRow.addView(ln_btnsFirstRow);
		ln_ver.addView(frame_FirstRow);

		
		////////////////////////////////////    two button in line  /////////////////////////////////////////
		
		ln_ver.addView(new TextView(this), screenWidth ,screenHeight*2/100);
		LinearLayout ln_btns = new LinearLayout(this);
		ln_btns.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));					// size of rectangle
		ln_btns.setOrientation(LinearLayout.HORIZONTAL);
		ln_btns.setGravity(Gravity.CENTER_HORIZONTAL);
		// Two 40% buttons with a 3% gap use 83% of the width, and CENTER_HORIZONTAL splits the
		// remaining 17% evenly on both sides.
		ln_btns.addView(btnMoreApps, screenWidth*40/100 ,screenHeight*12/100);
		ln_btns.addView(new TextView(this), screenWidth*3/100 ,screenHeight*12/100);							// monitor divider
		ln_btns.addView(btnUpdateName, screenWidth*40/100 ,screenHeight*12/100);
		
		FrameLayout frame_btns = new FrameLayout(this);
		frame_btns.addView(ln_btns);
		ln_ver.addView(frame_btns,screenWidth , screenHeight*12/100);

		
		////////////////////  e-mail and rate  ///////////////////////////////////////
		ln_ver.addView(new TextView(this), screenWidth ,screenHeight*5/100);				// divider
		LinearLayout ln_emailAndReview = new LinearLayout(this);	
		ln_emailAndReview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));						// size of rectangle
		ln_emailAndReview.setOrientation(LinearLayout.HORIZONTAL);
		Button btnEmail = new Button (this);					// button for e-mail
		Button btnReview = new Button (this);					// button for rating
		btnReview.setBackgroundResource(R.drawable.star_red);								// background image
		btnEmail.setBackgroundResource(R.drawable.mail_red);								// background image
		// Two 23% wide icon buttons, rate then mail, centred in their row.
		ln_emailAndReview.addView(btnReview, screenWidth*23/100 ,screenHeight*12/100);			// add buttons
		ln_emailAndReview.addView(btnEmail, screenWidth*23/100 ,screenHeight*12/100);			// add buttons
		ln_emailAndReview.setGravity(Gravity.CENTER);
		
		FrameLayout frame_emailAndReview = new FrameLayout(this);
		frame_emailAndReview.addView(ln_emailAndReview);
		ln_ver.addView(frame_emailAndReview);
		///////// add dview for appbrain banner ///////  
		container = new FrameLayout(this);
		///////////////////////////////

		ln_ver.addView(container,screenWidth ,screenHeight*13/100);			// add banner container
		loadAd ();
		
		btnStart.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Each tap puts a new game activity on top of the menu, so pressing back in the
				// game returns here.
				startActivity(new Intent(MainActivity.this, GameActivity.class)); //jumps to game activity
			}
		});
		
		btnUpdateName.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, EnterNameDialogActivity.class));
			}
		});

		btnMoreApps.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// adService is null if AppBrain initialization failed above.
				if (adService != null)
					adService.showOfferWall(MainActivity.this);
			}
		});
		btnHelp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, HelpActivity.class));
				
			}
			
			
		});
		btnNoAds.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Opens a store listing through a market: URI. startActivity throws
				// ActivityNotFoundException if no installed app handles that scheme.
				String myUrl = "market://details?id=jalsaza.pack.spadespaid";
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
				startActivity(i);
			}
		});
		
		btnEmail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				                // One listener serves both dialog buttons and tells them apart by
				                // the which value: positive opens the Email activity, and negative
				                // just lets the dialog close.
				                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				                    @Override
				                    public void onClick(DialogInterface dialog, int which) {
				                        switch (which) {
				                        case DialogInterface.BUTTON_POSITIVE:
				                            startActivity(new Intent(MainActivity.this,
				    								Email.class));		
				                            break;

				                        case DialogInterface.BUTTON_NEGATIVE:
				                            //No button clicked
				                            break;
				                        }
				                    }
				                };

				                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				                // show() returns at once; the user's choice arrives later through
				                // dialogClickListener.
				                builder.setMessage("We would be very happy if you will help us improving this application!")
				                    .setPositiveButton("Send E-mail", dialogClickListener)
				                    .setNegativeButton("Cancel", dialogClickListener).show();
			}
		});

		btnReview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				                    @Override
				                    public void onClick(DialogInterface dialog, int which) {
				                        switch (which) {
				                        case DialogInterface.BUTTON_POSITIVE:
				                        	// Builds the store link from this app's own package
				                        	// name, so the rate page matches the running package.
				                        	String myUrl = "market://details?id="+getPackageName();
				        					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
				        					startActivity(i);
				                            break;

				                        case DialogInterface.BUTTON_NEGATIVE:
				                            //No button clicked
				                            break;
				                        }
				                    }
				                };

				                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				                builder.setMessage("If you liked this application, we would be very happy if you will rate us at the market!")
				                    .setPositiveButton("Rate", dialogClickListener)
				                    .setNegativeButton("Cancel", dialogClickListener).show();
			}
		});		

	
		

	}

	

	/**
	 * Clears the container first, so calling this again replaces the banner instead of stacking a
	 * second one. It then configures a new AppBrain banner, attaches it and requests an ad. The
	 * listener callbacks are empty, so ad results and clicks cause no action here.
	 */
	private void loadAd() {
		container.removeAllViews();
		
AppBrainBanner banner = new AppBrainBanner(this);
		
		BannerListener listener = new BannerListener() {
			
			@Override
			public void onAdRequestDone(boolean arg0) {
			}
			
			@Override
			public void onClick() {
			
				
			}
		};
		banner.setBannerListener(listener);
		banner.setTitleIndex(0);
		banner.setButtonTextIndex(2);
		banner.setDesign(3);
		banner.setColors(5);
		container.addView(banner);
		// The ad is requested only after the banner has been attached to the container.
		banner.requestAd();

	}

}
