/*
 * Holds one lazily created shared instance of game state: player count, pause and new-game flags,
 * user name, and team points and bags. Screen sizes live in static fields. Each update method
 * first sets the in-memory field and then commits it to its own SharedPreferences file, so
 * myContext must be set before any of them is called.
 */
package jalsaza.pack.whist;

import android.content.Context;
import android.content.SharedPreferences;

import com.appbrain.AppBrain;

public class Singletone {

	protected static Singletone instance = null;

	/**
	 * -1 means the size has not been set yet.
	 */
	public static int screenWidth = -1;
	
	public static int screenHeight = -1;
	
	public static int screenWidthPanel = -1;
	
	public static int screenHeightPanel = -1;

	Context contextForAppBrain;

	public Context myContext = null;

	// the name of the player
	public String UserName = "Guest";

	public String INTERSTITIAL_UNIT_ID = "";

	public int numberOfPlayers = 4;

	public String packageName = "";

	public boolean gamePaused = false;

	public int CardDeckNumber = -1;

	// points and bags of your team ("Us") and of the opposing team ("Them")

	int pointsUs = 0;

	int pointsThem = 0;

	int bagsUs = 0;

	int bagsThem = 0;

	public boolean startNewGame = false;

	public void updateUserName(String Name)
	{

		UserName = Name;

		// Stored under key "UserName" in preferences file "Name1", separate from the score files.
		SharedPreferences settings = myContext.getSharedPreferences(
				"Name1", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString("UserName", Name);

		// Commit the edits!
		editor.commit();

	}

	public void showAppBrainInterstitial()
	{
		// Uses contextForAppBrain, which must already be assigned.
		AppBrain.getAds().showOfferWall(contextForAppBrain);
	}
	
	public static Singletone getClientInstance()
	{

		// The first call creates the instance, and every later call returns that same object.
		if( instance == null )
		{
			instance = new Singletone();
		
		}
		
		return instance;
	}

	public static void setScreenSize(int x,int y)
	{
		screenWidth = x;
		screenHeight = y;

	}

	public static void setScreenSizePanel(int x,int y)
	{
		
	 
		 screenWidthPanel = x;
		 screenHeightPanel = y;

	}

	public void updatePointsUs(int x)
	{
		pointsUs = x;

		SharedPreferences settings = myContext.getSharedPreferences(
				"pointsUs1", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		// Each counter uses its own file and key, so the four scores are saved and read
		// separately.
		editor.putInt("pointsUs770"
				,  pointsUs );

		// Commit the edits!
		editor.commit();

	}

	public void updatePointsThem(int x)
	{
		pointsThem = x;

		SharedPreferences settings = myContext.getSharedPreferences(
				"pointsThem1", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putInt("pointsThem770"
				,  pointsThem );

		// Commit the edits!
		editor.commit();

	}


	public void updateBagsUs(int x)
	{
		bagsUs = x;

		SharedPreferences settings = myContext.getSharedPreferences(
				"bagsUs1", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putInt("bagsUs770"
				,  bagsUs );

		// Commit the edits!
		editor.commit();

	}

	public void updateBagsThem(int x)
	{
		bagsThem = x;

		SharedPreferences settings = myContext.getSharedPreferences(
				"bagsThem1", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putInt("bagsThem770"
				,  bagsThem );

		// Commit the edits!
		editor.commit();

	}

}
