/*
 * Builds the rules screen entirely in code. A vertical layout with a background image holds a
 * title that takes 20% of the screen height. Below it, a scroll view takes 75% of the height and
 * wraps the rules text with a small left margin. Every size comes from the display's pixel width
 * and height, read once in onCreate, so the layout follows the device screen rather than density
 * units.
 */
package jalsaza.pack.whist;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class HelpActivity extends Activity {
	/**
	 * Never assigned in this class, so it stays null and the title keeps the default typeface.
	 */
	Typeface font;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// getWidth and getHeight give raw display pixels, and every size below is an integer
		// percentage of them. For example, a 480x800 screen gives a 160 px title and a 600 px
		// scroll area.
		Display display = getWindowManager().getDefaultDisplay();
	     int screenWidth = display.getWidth();
	     int screenHeight = display.getHeight();
	     
	    LinearLayout ln_ver=new LinearLayout(this);									//gereral linear
		ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));					// size of rectangle
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setBackgroundResource(R.drawable.helpbg);							// background picture
		
		// The root is set as content first; views added to it afterwards still appear because it
		// is the same object on screen.
		setContentView(ln_ver);
		
		///////////////////////////////  title  /////////////////////////////////////////////////////////////
		TextView tvTitle = new TextView(this);
		tvTitle.setText("Instructions");	// title
		tvTitle.setTextColor(Color.parseColor("#091821"));
		tvTitle.setTextSize(35);
		tvTitle.setGravity(Gravity.CENTER);
		tvTitle.setTypeface(font);
		ln_ver.addView(tvTitle,screenWidth,screenHeight*20/100);

		
 ///////////////////////////////   the rules  ////////////////////////////////////////////////////////////
		TextView tvHelp = new TextView(this);
		
		 // The rules are built as one string by appending sections, each starting with a blank
		 // line and a heading, so a single TextView shows them all.
		 String textTerms = "";
		textTerms += "\nPlayers:" +
		 			 "\nThere are four players in two fixed partnerships. Partners sit facing each other. The game is played clockwise." +
		 			 "\nTeam A: you and the player that in front of you, Team B: the right and left players";
		
		textTerms +=  "\n\nCards:"+
				         "\nA standard 52 card pack is used. The cards in each suit rank from highest to lowest: A K Q J 10 9 8 7 6 5 4 3 2."+
		        "DealThe cards are shuffled by the player to dealer's left and cut by the player to dealer's right. "
		        + "The dealer deals out all the cards one at a time so that each player has 13. The final card, which will "
		        + "belong to the dealer, is turned face up to indicate which suit is trumps. The turned trump remains face "
		        + "up on the table until it is dealer's turn to play to the first trick.";
		
		textTerms +=  "\n\nPlay:"+
		         "\nThe player to the dealer's left leads to the first trick. Any card may be led. The other players, in "
				 + "clockwise order, each play a card to the trick. Players must follow suit by playing a card of the same"
				 + " suit as the card led if they can; a player with no card of the suit led may play any card. The trick is"
				 + " won by the highest trump in it - or if it contains no trump, by the highest card of the suit led. The "
		         + "winner of a trick leads to the next.";
		
		textTerms +=  "\n\nScoring:"+
		         "\nWhen all 13 tricks have been played, the side which won more tricks scores 1 point for each trick they "+
		         "won in excess of 6.The partnership which first reaches 7 points wins the game. This will normally take several deals.";

		textTerms +=  "\n\n * Every legal card will be marked in yellow in your turn.\n";
		textTerms +=  "\n * Drag card to the discard pile for put there cards.\n";
		textTerms +=  "\nEnjoy!";
		
		tvHelp.setText(textTerms);
		tvHelp.setTextSize((float) (screenHeight*2.5 /100));
		tvHelp.setTextColor(Color.parseColor("#091821"));
		// This fixed size of 20 replaces the height-based size set two lines above, because the
		// later call wins.
		tvHelp.setTextSize(20);
		
		LinearLayout lineartvHelp=new LinearLayout(this);									//gereral linear
		lineartvHelp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));					// size of rectangle
		lineartvHelp.setOrientation(LinearLayout.HORIZONTAL);
		
		// An empty TextView 5% of the width wide acts as a left margin; on a 480 px wide screen
		// that is 24 px.
		lineartvHelp.addView(new TextView(this), screenWidth*5/100 ,screenHeight*1/100);							// monitor divider
		lineartvHelp.addView(tvHelp);
		lineartvHelp.setGravity(Gravity.FILL_HORIZONTAL);
		
		// The row goes inside a ScrollView so text taller than the 75% frame can be scrolled
		// vertically. A ScrollView accepts only one direct child, which is why the margin and text
		// are first wrapped in a single row.
		ScrollView sv=new ScrollView(this);
		sv.setVerticalScrollBarEnabled(true);
		sv.setHorizontalScrollBarEnabled(false);
		sv.addView(lineartvHelp);
		
		FrameLayout frameHelpTV=new FrameLayout(this);
		frameHelpTV.addView(sv,screenWidth,(screenHeight*75)/100);
		ln_ver.addView(frameHelpTV);
		
	}
}
