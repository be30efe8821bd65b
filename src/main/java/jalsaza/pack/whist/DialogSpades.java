/*
 * Shows a full-screen score dialog after a hand and builds its whole layout in code in onCreate.
 * The first table lists each player's tricks ("wins") with a row per team, and each team's tricks
 * over six are added to the running totals in Singletone as the table is built. A second table
 * shows those totals, and a team reaching 7 points is announced as the winner. Continue or back
 * then resets the totals and bags if there was a winner, sets startNewGame and dismisses. The
 * interstitial helpers load an ad that shows itself as soon as it arrives.
 */
package jalsaza.pack.whist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class DialogSpades extends Dialog {

	/**
	 * Copied from Singletone's static panel size in the constructor; every row height and column
	 * width below is a percentage of these two values.
	 */
	private int screenWidth, screenHeight;
	int gamesCount;

	public interface ReadyListener {
		public void ready(String name);
	}

	EditText etName;
	// k-thousands, m-millions, b-billions, t-trillions
	private static char[] suffixes = { 'k', 'm', 'b', 't' };

	/**
	 * Needs at least four entries: indexes 0 and 2 form Team A and indexes 1 and 3 form Team B in
	 * the tables.
	 */
	Player[] players;


	Singletone s = Singletone.getClientInstance();
	/**
	 * Set in onCreate from the totals, then read by the Continue button and onBackPressed to
	 * decide whether the totals start again from zero.
	 */
	boolean thereIsWinner = false;

	private ReadyListener readyListener;
	private String name;
	private InterstitialAd interstitialAd;
	/**
	 * The fullscreen no-title theme makes the dialog cover the whole game panel.
	 */
	public DialogSpades(Context context, Player[] players1,
			ReadyListener readyListener, int _gamesCount, String _INTERSTITIAL_UNIT_ID) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		this.readyListener = readyListener;
		screenWidth = Singletone.screenWidthPanel;
		screenHeight = Singletone.screenHeightPanel;
		this.players = players1;
		gamesCount = _gamesCount;
		my_INTERSTITIAL_UNIT_ID = _INTERSTITIAL_UNIT_ID;
		
	}



	public void loadInterstitial() {

		// The device's ANDROID_ID is registered as a test device alongside the emulator, so
		// requests from this device are treated as test ad requests.
		String deviceID = Settings.Secure.getString(getContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(deviceID)
				.build();

		// interstitialAd is created in admobFunction, so that method must run before this one.
		interstitialAd.loadAd(adRequest);

	}
	
	//Interstitial
	 private void admobFunction() {

			interstitialAd = new InterstitialAd(getContext());
			interstitialAd.setAdUnitId(my_INTERSTITIAL_UNIT_ID);

			// Showing the ad in onAdLoaded means it appears asynchronously, whenever the load that
			// loadInterstitial starts completes.
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitialAd.show();
				}
			});
			
			loadInterstitial();
	}
	 private String my_INTERSTITIAL_UNIT_ID;
	@Override
	public void onBackPressed() {
		// Same steps as the Continue button: totals and bags are cleared only after a win,
		// otherwise they carry over into the next hand.
		if (thereIsWinner) {
			s.updatePointsUs(0);
			s.updatePointsThem(0);
			s.bagsUs=0;
			s.bagsThem =0;
		}
		s.startNewGame = true;
		this.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		boolean printFinalSummaryBtn = false;
		
		if(gamesCount%2==0){
			printFinalSummaryBtn = true;
		}
		
		// One MATCH_PARENT params object, reused for several of the nested linear layouts below.
		ViewGroup.LayoutParams manager = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		//whole parent
		LinearLayout ln_ver;
		ln_ver = new LinearLayout(getContext());
		ln_ver.setLayoutParams(manager);
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		setContentView(ln_ver);
		
		//Current game Summery Tag
		TextView tvCurrentGameSummery;
		tvCurrentGameSummery = new TextView(getContext());
		tvCurrentGameSummery.setText("Current game summary");
		tvCurrentGameSummery.setGravity(Gravity.CENTER);
		tvCurrentGameSummery.setTextColor(Color.WHITE);
		tvCurrentGameSummery.setTextSize(22f);
		// The title spans the full panel width and 10% of its height.
		ln_ver.addView(tvCurrentGameSummery, s.screenWidthPanel,
				(s.screenHeightPanel * 10) / 100);

		//rows
		TableRow tr_head;
		tr_head = new TableRow(getContext());
		tr_head.setId(10);
		tr_head.setBackgroundResource(R.drawable.row2);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		TableLayout tlJustForHead;
		TableLayout tlJustForHead2;
		// Header rows take 11% of the height and body rows 7%, and every column is 14% of the
		// width; for example, a 1280-pixel-wide panel gives 1280 * 14 / 100 = 179-pixel columns.
		int firstRowHeight = screenHeight * 11 / 100;
		int rowHeight = screenHeight * 7 / 100;
		int LabelEmptyWidth = screenWidth * 14 / 100;
		int labelWidthA = screenWidth * 14 / 100;
		int winsWidth = screenWidth * 14 / 100;
		int labelWidthB = screenWidth * 14 / 100;
		int labelWidthC = screenWidth * 14 / 100;
		int labelWidthD = screenWidth * 14 / 100;
		int pointsWidth = screenWidth * 14 / 100;
		int textSize = 16;
		tlJustForHead = new TableLayout(getContext());
		tr_head.setLayoutParams(params);
		TextView label_empty1 = new TextView(getContext());
		label_empty1.setText("");
		label_empty1.setTextColor(Color.WHITE);
		label_empty1.setTextSize(textSize);
		label_empty1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		label_empty1.setPadding(0, 5, 0, 5);
		tr_head.addView(label_empty1, LabelEmptyWidth, firstRowHeight);
		
		//Wins tag
		TextView label_wins = new TextView(getContext());
		label_wins.setText("Wins");
		label_wins.setTextColor(Color.WHITE);
		label_wins.setTextSize(textSize);
		label_wins.setGravity(Gravity.CENTER);
		label_wins.setPadding(5, 5, 5, 5);
		tr_head.addView(label_wins, winsWidth, firstRowHeight);
		//Points tag
		TextView label_Points = new TextView(getContext());
		label_Points.setText("Points");
		label_Points.setTextColor(Color.WHITE);
		label_Points.setTextSize(textSize);
		label_Points.setGravity(Gravity.CENTER);
		label_Points.setPadding(5, 5, 5, 5);
		tr_head.addView(label_Points, pointsWidth, firstRowHeight);
		tlJustForHead.addView(tr_head, screenWidth, firstRowHeight);
		LinearLayout linearJustForHeadTable;
		linearJustForHeadTable = new LinearLayout(getContext());
		linearJustForHeadTable.setLayoutParams(manager);
		linearJustForHeadTable.setOrientation(LinearLayout.VERTICAL);
		linearJustForHeadTable.addView(tlJustForHead);
		FrameLayout frameJustForHeadTable;
		frameJustForHeadTable = new FrameLayout(getContext());
		// Clipped to 42% of the width, which is exactly three 14% columns: name, wins and points.
		frameJustForHeadTable.addView(linearJustForHeadTable, screenWidth * 42 / 100,firstRowHeight);
		ln_ver.addView(frameJustForHeadTable);
		
		TableLayout tl;
		tl = new TableLayout(getContext());
	
		int textColor = Color.WHITE;
		// rows 0,1 and 3,4 are the players, rows 2 and 5 the team totals
		Player[] players2 = new Player[6];
		for (int i = 0; i < 6; i++) {
			players2[i] = new Player();
		}
		players2[0] = players[0];
		players2[1] = players[2];
		players2[2].Name = "Team A";
		players2[3] = players[1];
		players2[4] = players[3];
		players2[5].Name = "Team B";
		for (int i = 0; i < 6; i++) {
			TableRow tr = new TableRow(getContext());
			tr.setBackgroundResource(R.drawable.row1);
	
			tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			// Create a TextView to house the name of the player or team
			TextView labelEmpty = new TextView(getContext());
			labelEmpty.setText(players2[i].Name);
			labelEmpty.setPadding(2, 0, 5, 0);
			labelEmpty.setGravity(Gravity.CENTER);
			labelEmpty.setTextColor(textColor);
			tr.addView(labelEmpty, LabelEmptyWidth, rowHeight);
			TextView labelWins = new TextView(getContext());
			// Team rows have no trick count of their own, so they show "-" in the wins column.
			if (i == 2)
				labelWins.setText("-");
			if (i == 5)
				labelWins.setText("-");
			if (i != 2 && i != 5) {
				labelWins.setText(players2[i].wins + "");
			}
			labelWins.setTextSize(textSize);
			labelWins.setGravity(Gravity.CENTER);
			labelWins.setTextColor(textColor);
			tr.addView(labelWins, winsWidth, rowHeight);
			TextView labelPoints = new TextView(getContext());
			// A team scores only the tricks it took beyond six; for example, partners with 5 and 3
			// wins give 8 - 6 = 2 points, while 4 and 2 give 0.
			if (i == 2) {
				int diff = 0;
				if (players2[0].wins + players2[1].wins > 6) {
					diff = players2[0].wins + players2[1].wins - 6;
				}
				labelPoints.setText(diff + "");
				// The points are credited while the layout is built, so the final summary further
				// down already includes this hand. This happens once per dialog instance.
				s.updatePointsUs(s.pointsUs + diff);
			}
	
			if (i == 5) {
				int diff = 0;
	
				if (players2[3].wins + players2[4].wins > 6) {
					diff = players2[3].wins + players2[4].wins - 6;
				}
				labelPoints.setText(diff + "");
				s.updatePointsThem(s.pointsThem + diff);
			}
	
			// Only the two team rows keep the points text set above; each player row shows "-".
			if (i == 2 || i == 5) {
				// team rows already show their points
			} else {
				labelPoints.setText("-");
			}
	
			labelPoints.setTextSize(textSize);
			labelPoints.setGravity(Gravity.CENTER);
			labelPoints.setTextColor(textColor);
			tr.addView(labelPoints, pointsWidth, rowHeight);
			tl.addView(tr, screenWidth, rowHeight);
		}
		LinearLayout linearTable;
		linearTable = new LinearLayout(getContext());
		linearTable.setLayoutParams(manager);
		linearTable.setOrientation(LinearLayout.VERTICAL);
		linearTable.addView(tl);
		FrameLayout frameTable;
		frameTable = new FrameLayout(getContext());
		// Six rows at 7% each fill exactly the 42% height given to this frame.
		frameTable.addView(linearTable, screenWidth * 42 / 100,
				screenHeight * 42 / 100);
		ln_ver.addView(frameTable);
		
//Final Summary tag
		TextView tvFinalSummery;
		tvFinalSummery = new TextView(getContext());
		tvFinalSummery.setText("Final summary");
		tvFinalSummery.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tvFinalSummery.setTextColor(Color.WHITE);
		tvFinalSummery.setTextSize(22f);
		ln_ver.addView(tvFinalSummery, s.screenWidthPanel,
				(s.screenHeightPanel * 10) / 100);
		TableRow tr_head2linear;
		tr_head2linear = new TableRow(getContext());
		params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		tlJustForHead2 = new TableLayout(getContext());
		tr_head2linear.setLayoutParams(params);
		LabelEmptyWidth = screenWidth * 14 / 100;
		labelWidthA = screenWidth * 14 / 100;
		labelWidthB = screenWidth * 14 / 100;
		labelWidthC = screenWidth * 14 / 100;
		label_empty1 = new TextView(getContext());
		label_empty1.setText("");
		label_empty1.setTextColor(Color.WHITE);
		label_empty1.setTextSize(textSize);
		label_empty1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		label_empty1.setPadding(0, 5, 0, 5);
		tr_head2linear.addView(label_empty1, LabelEmptyWidth, firstRowHeight);
	
		TextView label_Points2 = new TextView(getContext());
		label_Points2.setText("Points");
		label_Points2.setTextColor(Color.WHITE);
		label_Points2.setTextSize(textSize);
		label_Points2.setGravity(Gravity.CENTER);
		label_Points2.setPadding(5, 5, 5, 5);
		tr_head2linear.addView(label_Points2, pointsWidth, firstRowHeight);
		tr_head2linear.setBackgroundResource(R.drawable.row2);
		FrameLayout frameHead2;
		frameHead2 = new FrameLayout(getContext());
		frameHead2.addView(tr_head2linear, screenWidth, firstRowHeight);
		// 28% of the width holds the two 14% columns of the final table.
		tlJustForHead2.addView(frameHead2, screenWidth * 28 / 100,
				firstRowHeight);
		LinearLayout linearJustForHeadTable2;
		linearJustForHeadTable2 = new LinearLayout(getContext());
		linearJustForHeadTable2.setLayoutParams(manager);
		linearJustForHeadTable2.setOrientation(LinearLayout.VERTICAL);
		linearJustForHeadTable2.addView(tlJustForHead2);
		FrameLayout frameJustForHeadTable2 = new FrameLayout(getContext());
		frameJustForHeadTable2.addView(linearJustForHeadTable2, screenWidth,
				firstRowHeight);
		ln_ver.addView(frameJustForHeadTable2);

		//Final Table
		TableLayout tl2 = new TableLayout(getContext());
		TableRow tr = new TableRow(getContext());
		tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		TextView labelEmpty = new TextView(getContext());
		labelEmpty.setText("Team A");
		labelEmpty.setPadding(2, 0, 5, 0);
		labelEmpty.setGravity(Gravity.CENTER);
		labelEmpty.setTextColor(textColor);
		tr.addView(labelEmpty, LabelEmptyWidth, rowHeight);
		TextView labelPoints2 = new TextView(getContext());
		// pointsUs is read after the loop above has added this hand's points.
		labelPoints2.setText((s.pointsUs + ""));
		labelPoints2.setTextSize(textSize);
		labelPoints2.setGravity(Gravity.CENTER);
		labelPoints2.setTextColor(textColor);
		tr.addView(labelPoints2, pointsWidth, rowHeight);
		tr.setBackgroundResource(R.drawable.row1);
		tl2.addView(tr, screenWidth, rowHeight);
		TableRow tr2 = new TableRow(getContext());
		tr2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		labelEmpty = new TextView(getContext());
		labelEmpty.setText("Team B");
		labelEmpty.setPadding(2, 0, 5, 0);
		labelEmpty.setGravity(Gravity.CENTER);
		labelEmpty.setTextColor(textColor);
		tr2.addView(labelEmpty, LabelEmptyWidth, rowHeight);
		labelPoints2 = new TextView(getContext());
		labelPoints2.setText((s.pointsThem + ""));
		labelPoints2.setTextSize(textSize);
		labelPoints2.setGravity(Gravity.CENTER);
		labelPoints2.setTextColor(textColor);
		tr2.addView(labelPoints2, pointsWidth, rowHeight);
		tr2.setBackgroundResource(R.drawable.row1);
		tl2.addView(tr2, screenWidth, rowHeight);
		LinearLayout linearTable2;
		linearTable2 = new LinearLayout(getContext());
		linearTable2.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		linearTable2.setOrientation(LinearLayout.VERTICAL);
		linearTable2.addView(tl2);
		FrameLayout frameTable2;
		frameTable2 = new FrameLayout(getContext());
		frameTable2.addView(linearTable2);
		LinearLayout ln_finalTableAndBtnContinueAndTV;
		ln_finalTableAndBtnContinueAndTV = new LinearLayout(getContext());
		ln_finalTableAndBtnContinueAndTV.setLayoutParams(manager);
		ln_finalTableAndBtnContinueAndTV
				.setOrientation(LinearLayout.HORIZONTAL);
		ln_finalTableAndBtnContinueAndTV.addView(frameTable2,
				screenWidth * 28 / 100, screenHeight * 35 / 100);
	
		Button btnContinue = new Button(getContext());
		btnContinue.setBackgroundResource(R.drawable.btn_continue);
		ln_finalTableAndBtnContinueAndTV.addView(btnContinue,screenWidth
				* 20 / 100, screenHeight * 15 / 100);
		TextView tvWinner = new TextView(getContext());
		String strWin = "";
	
		// A team wins once it has 7 or more points while the other has fewer. If both reach 7, the
		// higher total wins; for example, 8 to 7 gives Team A. Equal totals of 7 or more set no
		// winner, leave the text empty and keep the totals.
		if (s.pointsUs >= 7 && s.pointsThem < 7) {
			strWin = "Team A won!!!";
			thereIsWinner = true;
		}
		if (s.pointsThem >= 7 && s.pointsUs < 7) {
			strWin = "Team B won!!!";
			thereIsWinner = true;
		}
		if (s.pointsThem >= 7 && s.pointsUs >= 7) {
			if (s.pointsUs > s.pointsThem) {
				strWin = "Team A won!!!";
				thereIsWinner = true;
			}
			if (s.pointsUs < s.pointsThem) {
				strWin = "Team B won!!!";
				thereIsWinner = true;
			}
	
		}
	
		tvWinner.setText(strWin);
		tvWinner.setTextSize(15f);
		tvWinner.setTextColor(Color.parseColor("#FFFF0F"));
		tvWinner.setGravity(Gravity.CENTER);
		// spacer between the button and the winner text
		ln_finalTableAndBtnContinueAndTV.addView(new TextView(getContext()),
				screenWidth * 4 / 100, screenHeight * 35 / 100);
	
		ln_finalTableAndBtnContinueAndTV.addView(tvWinner,
				screenWidth * 20 / 100, screenHeight * 10 / 100);
		FrameLayout frame_finalTableAndBtnContinueAndTV = new FrameLayout(
				getContext());
		frame_finalTableAndBtnContinueAndTV
				.addView(ln_finalTableAndBtnContinueAndTV);
		ln_ver.addView(frame_finalTableAndBtnContinueAndTV);

		// Mirrors onBackPressed, so leaving by either route updates the shared state in the same
		// way.
		btnContinue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (thereIsWinner) {
					s.updatePointsUs(0);
					s.updatePointsThem(0);
					s.bagsUs= 0;
					s.bagsThem= 0;
				}
				s.startNewGame = true;
				dismissMe();
			}

		});
	}

	/**
	 * Lets the click listener dismiss through the dialog instance.
	 */
	private void dismissMe() {
		this.dismiss();
	}

	/**
	 * Shortens a number with a k/m/b/t suffix, moving one suffix up per recursion; 1234 gives
	 * "1.2k" and 12345 gives "12k". The input is truncated to a long, so a value past the last
	 * suffix runs off the end of suffixes.
	 */
	private static String coolFormat(double n, int iteration) {
		// (long) n / 100 is integer division, so the value is truncated rather than rounded: 1299
		// becomes 12 and d is 1.2.
		double d = ((long) n / 100) / 10.0;
		boolean isRound = ((d * 10 % 10) == 0);// true if the decimal part is
												// equal to 0 (then it's
												// trimmed anyway)
		return (d < 1000 ? // this determines the class, i.e. 'k', 'm' etc
		((d > 99.9 || isRound || (!isRound && d > 9.99) ? // this decides
															// whether to trim
															// the decimals
		(int) d * 10 / 10 : d + "" // (int) d * 10 / 10 drops the decimal
		) + "" + suffixes[iteration])
				: coolFormat(d, iteration + 1));
	}

}
