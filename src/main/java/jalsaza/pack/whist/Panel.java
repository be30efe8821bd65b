/*
 * Runs a four-seat trick-taking card game on a SurfaceView. Seat 0 is played by touch, and seats 1
 * to 3 are played by a background thread that moves once a second. The constructor scales every
 * bitmap into _bitmapCache, builds a 52-card deck in cardList, shuffles it, deals it and draws a
 * random leading seat and leadingShape. Each seat's CardList is its hand, and its DrawCardList
 * holds a shadow placeholder at index 0 plus the card it has put on the table, so size 1 means not
 * yet played and size 2 means played. onDraw, updatePhysics, onTouchEvent and the computer thread
 * all read and change these lists and activePlayer; the touch handler and the thread both lock the
 * SurfaceHolder. When seat 0's hand is empty after a trick, an end-of-game dialog is posted and
 * activePlayer is set to -1 until continueFunction redeals.
 */
package jalsaza.pack.whist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Panel extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Counts finished games; it is incremented on the UI thread each time the end-of-game dialog
	 * is built, and the new value is passed to that dialog.
	 */
	int gameCount = 0;
	Singletone			s		= Singletone.getClientInstance();
	// Blue back graphic for the horizontal card
	private Graphic 		pointerToBlueCardHorizontal = null;
	// Blue back graphic for the vertical card
	private Graphic 		pointerToBlueCardVertical = null;
	// Blue back graphic for the small vertical card
	private Graphic 		pointerToBlueSmallCardVertical = null;
	// Blue back graphic for the small horizontal card
	private Graphic 		pointerToBlueSmallCardHorizontal = null;
	// If available yellow graphic for the glow.
	private Graphic 		pointerToYellowGlow = null;

	// Pointer to the current block that should be draw
	private Graphic 	_currentGraphic = null;
	// Pointer to the card the user touched
	private Graphic originGraphic = null;
	// Bitmap cache map with bitmaps used in panel
	private Map<Integer, Bitmap> _bitmapCache;
	/**
	 * The undealt deck. fillCards appends 52 cards, shuffleArray mixes them in place, and dealing
	 * takes from the end. A four-seat deal therefore leaves it empty again, which lets initialize
	 * refill it to exactly 52.
	 */
	private ArrayList<Graphic>		cardList	= new ArrayList<Graphic>();

	private CardThread 		_thread; 
	/**
	 * One entry per seat. Seat 0 is driven by touch and the others by the thread started in
	 * PlayersGameThread.
	 */
	Player[] players = new Player[s.numberOfPlayers];	
	/**
	 * Position of the touched card at ACTION_DOWN. The card is put back here when a drag is
	 * cancelled or does not end in a valid play.
	 */
	int originX;
	int originY;
	/**
	 * Hand size per seat; 13 cards for each of 4 seats uses the whole 52-card deck.
	 */
	int numberOfCardsToGiveToEachPlayer = 13;
	/**
	 * Set on each deal from the panel size and the large card back: half a card left of the
	 * horizontal centre, and vertically centred on 56% of the height.
	 */
	int tableShowCardX;
	int tableShowCardY;
	int tableHideCardX; 
	int tableHideCardY; 
	/**
	 * Set in fillBitmapCache to 8% of the height and 25% of the width, and read by fillButtons, so
	 * fillBitmapCache must run first.
	 */
	int buttonHeight;
	int buttonWidth;
	int winnerPlayerNumber;
	/**
	 * Buttons are found by picture name in onDraw and onTouchEvent; fillButtons adds only the
	 * continue button.
	 */
	ArrayList<Graphic>		buttonList	= new ArrayList<Graphic>();
	Paint textPaintBlack;
	Paint textPaintWhite;
	Paint textPaintRed;
	/**
	 * Written on the UI thread and read at the top of every pass of the computer-seat loop, which
	 * is why it is volatile.
	 */
	volatile boolean isFinished = false;
	/**
	 * True from an ACTION_DOWN on one of seat 0's cards until the matching ACTION_UP; ACTION_MOVE
	 * drags only while it is set.
	 */
	boolean touchedSomething = false;
	boolean ezer = false;
	/**
	 * Controls both drawing and hit-testing of the continue button. While it is true,
	 * updatePhysics moves no cards.
	 */
	boolean isBtnContinueVisible = false;
	boolean isBtnSortVisible = true;



	boolean isStoppedInShowTable = false;
	boolean isGamePaused = false;
	boolean isBtnSortPress = false;

	Handler handler = new Handler();
	int winOrLoose = -1;
	// 0 = player 0
	volatile int activePlayer = 0;
	int Wins = 0, Losses = 0;
	/**
	 * Set on ACTION_DOWN when the touch lands on the visible continue button, so the same gesture
	 * does not also pick a card.
	 */
	boolean buttnClicked = false;
	/**
	 * Shape of the card that led the current trick. Followers must match it, and when no
	 * leadingShape card is played, the highest card of this shape takes the trick.
	 */
	String currentShapeOnTable = "";
	/**
	 * Seat that led the current trick. When the turn comes back to this seat and its card is
	 * already down, the thread scores the trick.
	 */
	int startingPlayer = -1;
	/**
	 * Drawn at random for each deal. A played card of this shape beats every card of other shapes
	 * when a trick is scored, and its icon is drawn near the top left.
	 */
	String leadingShape = "ale"; //default;

	//  A Typeface for the painting.
	Typeface font;
	/**
	 * mat turns a bitmap by -90 degrees to make the sideways card backs; matOpposite turns by 90
	 * degrees.
	 */
	Matrix mat;
	Matrix matOpposite;
	/**
	 * Builds the whole game state in a fixed order: paints, seats, scaled bitmaps, back graphics,
	 * deck, seat places, shuffle, deal, random leader and leadingShape, the computer thread, the
	 * continue button and the surface callback. fillBitmapCache must come before any Graphic built
	 * from _bitmapCache. GiveNamesAndPicPlaces must come before PlayersGameThread, because that
	 * thread reads each seat's draw place and shadow placeholder.
	 */
	public Panel(Context context) 
	{
		super(context);
		Log.i("Speed Started", ("Dev - The Speed game is starting!"));
		// Text sizes are 5% and 9% of the panel height; on a 600-pixel-high panel that gives 30
		// and 54 pixels.
		int textSize = Singletone.screenHeightPanel * 5 /100;
		int textSizeBig = Singletone.screenHeightPanel * 9 /100;
		font = Typeface.createFromAsset(context.getAssets(), "DroidSerif-Regular.ttf");

		textPaintBlack = new Paint();
		textPaintBlack.setColor(Color.BLACK);
		textPaintBlack.setTextAlign(Paint.Align.CENTER);
		textPaintBlack.setTextSize(textSizeBig);
		textPaintBlack.setTypeface(font);

		textPaintWhite = new Paint();
		textPaintWhite.setColor(Color.WHITE);
		textPaintWhite.setTextAlign(Paint.Align.CENTER);
		textPaintWhite.setTextSize(textSize);
		textPaintWhite.setTypeface(font);

		textPaintRed = new Paint();
		// An opaque dark red given in ARGB form, with the alpha byte first.
		textPaintRed.setColor(0xff8B0000);
		textPaintRed.setTextAlign(Paint.Align.CENTER);
		textPaintRed.setTextSize(textSizeBig);
		textPaintRed.setTypeface(font);

		// Creates one Player per seat before any method below indexes players.
		for (int i = 0; i < s.numberOfPlayers;i++)
		{
			players[i] = new Player();
		}


		// Every bitmap is decoded and scaled once here; the rest of the class looks bitmaps up by
		// resource id instead of decoding again.
		_bitmapCache = new HashMap<Integer, Bitmap>();
		fillBitmapCache();	

		// Implemention for all the bitmaps what we want to handle 
		originGraphic = new Graphic(_bitmapCache.get(R.drawable.zzal));
		pointerToYellowGlow = new Graphic(_bitmapCache.get(R.drawable.zzcardglow), 0, "yellow", "zzcardglow", 0, 0);
		pointerToBlueCardVertical = new Graphic(_bitmapCache.get(R.drawable.zzbackblue), 0, "blue", "zzbackblue", 0, 0);
		pointerToBlueSmallCardVertical = new Graphic(_bitmapCache.get(R.drawable.zzbackbluesmall), 0, "blue", "zzbackbluesmall", 0, 0);
		pointerToBlueCardHorizontal = new Graphic(_bitmapCache.get(R.drawable.zzbackblue), 0, "blue", "zzbackblue", 0, 0);

		mat = new Matrix();
		mat.postRotate(-90);
		matOpposite = new Matrix();
		matOpposite.postRotate(90);

		// Replaces the horizontal back's bitmap with a copy turned by -90 degrees, so its width
		// and height swap. onDraw uses it for the hands of seats 1 and 3.
		pointerToBlueCardHorizontal.setBitmap(Bitmap.createBitmap(pointerToBlueCardHorizontal.getBitmap(), 0, 0, pointerToBlueCardHorizontal.getBitmap().getWidth(), pointerToBlueCardHorizontal.getBitmap().getHeight(), mat, true));
		pointerToBlueSmallCardHorizontal = new Graphic(_bitmapCache.get(R.drawable.zzbackbluesmall), 0, "blue", "zzbackbluesmall", 0, 0);
		// The same rotation for the small back, which is the one actually drawn for the side
		// seats' hands.
		pointerToBlueSmallCardHorizontal.setBitmap(Bitmap.createBitmap(pointerToBlueSmallCardHorizontal.getBitmap(), 0, 0, pointerToBlueSmallCardHorizontal.getBitmap().getWidth(), pointerToBlueSmallCardHorizontal.getBitmap().getHeight(), mat, true));

		fillCards();

		GiveNamesAndPicPlaces();

		// The shuffle must come before dealing, because dealing takes cards from the end of the
		// list.
		shuffleArray(cardList);

		GiveCardsToPlayersAndTable();

		// Random Start Player

		int min = 0;
		int max = 3;

		Random r = new Random();
		// nextInt(max - min + 1) + min is nextInt(4), so the leader is a seat from 0 to 3.
		int i1 = r.nextInt(max - min + 1) + min;
		activePlayer = i1;
		startingPlayer = i1;

		int min2 = 0;
		int max2 = 3;

		Random r2 = new Random();
		// The same draw picks one of the four shapes as leadingShape; with values 0 to 3, the
		// default branch is never taken.
		int i2 = r2.nextInt(max2 - min2 + 1) + min2;
		switch (i2)
		{
		case 0:  leadingShape = "ale";
		break;
		case 1:  leadingShape = "lev";
		break;
		case 2:  leadingShape = "tiltan";
		break;
		case 3:  leadingShape = "yaalom";
		break;

		default: 
			break;
		}

		// When seat 0 leads, all of its cards glow, so the first touch may pick any card.
		if (activePlayer == 0)
			checkWhatPlayer0CanPut();

		// Starts the computer-seat thread now, before the surface exists; it sleeps a second
		// before its first move.
		PlayersGameThread();

		fillButtons();

		// Registering the callback makes surfaceCreated start the draw thread once the surface is
		// ready.
		getHolder().addCallback(this);
		// surfaceCreated replaces this instance when it is not alive, and a never-started thread
		// is not alive either.
		_thread = new CardThread(this);

		setFocusable(true);

	}

	/**
	 * Names the seats and fixes, as percentages of the panel size, where each computer seat's
	 * avatar sits and where every seat's played card lands. Each seat also gets one shadow Graphic
	 * at index 0 of DrawCardList, placed at its draw place. The trick logic counts that entry as
	 * the placeholder, and seat 0's drop target in onTouchEvent is exactly this shadow.
	 */
	private void GiveNamesAndPicPlaces()
	{
		ArrayList<String> nameList = new ArrayList<String>();
		// Computer names must match drawable names after a "player" prefix, because onDraw looks
		// each avatar up as "player" + Name.
		players[0].Name = s.UserName;
		players[1].Name = "brook";
		players[2].Name = "clark";
		players[3].Name = "thomas";

		players[1].xPlace = Singletone.screenWidthPanel * 15 /100;
		players[1].yPlace = Singletone.screenHeightPanel * 37 /100;

		players[2].xPlace = Singletone.screenWidthPanel * 66 /100; 
		players[2].yPlace = Singletone.screenHeightPanel * 12 /100;

		players[3].xPlace = Singletone.screenWidthPanel * 75 /100;
		players[3].yPlace = Singletone.screenHeightPanel * 37 /100;

		// On a 1000×600 panel the draw places come to (450,312), (300,252), (450,180) and
		// (600,252): seat 0 in the middle, with seats 1, 2 and 3 to its left, above it and to its
		// right.
		players[0].xDrawPlace = Singletone.screenWidthPanel * 45 /100;
		players[0].yDrawPlace = Singletone.screenHeightPanel * 52 /100;

		players[1].xDrawPlace = Singletone.screenWidthPanel * 30 /100;
		players[1].yDrawPlace = Singletone.screenHeightPanel * 42 /100;

		players[2].xDrawPlace = Singletone.screenWidthPanel * 45 /100;
		players[2].yDrawPlace = Singletone.screenHeightPanel * 30 /100;

		players[3].xDrawPlace = Singletone.screenWidthPanel * 60 /100;
		players[3].yDrawPlace = Singletone.screenHeightPanel * 42 /100;

		Graphic g0 = new Graphic();
		g0.setBitmap(_bitmapCache.get(R.drawable.zzshadow));
		g0.getCoordinates().setX(players[0].xDrawPlace);
		g0.getCoordinates().setY(players[0].yDrawPlace);
		players[0].DrawCardList.add(g0);

		Graphic g1 = new Graphic();
		g1.setBitmap(_bitmapCache.get(R.drawable.zzshadow));
		g1.getCoordinates().setX(players[1].xDrawPlace);
		g1.getCoordinates().setY(players[1].yDrawPlace);
		players[1].DrawCardList.add(g1);

		Graphic g2 = new Graphic();
		g2.setBitmap(_bitmapCache.get(R.drawable.zzshadow));
		g2.getCoordinates().setX(players[2].xDrawPlace);
		g2.getCoordinates().setY(players[2].yDrawPlace);
		players[2].DrawCardList.add(g2);

		Graphic g3 = new Graphic();
		g3.setBitmap(_bitmapCache.get(R.drawable.zzshadow));
		g3.getCoordinates().setX(players[3].xDrawPlace);
		g3.getCoordinates().setY(players[3].yDrawPlace);
		players[3].DrawCardList.add(g3);
	}

	/**
	 * Fisher–Yates shuffle of a string list in place. Walking i down from the last index to 1, it
	 * swaps entry i with a random index from 0 to i. For three names, each of the 6 orders is
	 * equally likely.
	 */
	private void shuffleNames(ArrayList<String> myList)
	{
		Random r = new Random();
		for (int i = myList.size()-1; i > 0; i--)
		{
			int temp = r.nextInt(i + 1);

			String saved = myList.get(temp);

			myList.set(temp, myList.get(i)) ;

			myList.set(i , saved);
		}
	}

	/**
	 * Starts a new deal with the same seats. It empties every hand, clears the trick counts,
	 * refills and reshuffles the deck, deals, and draws a new leader and leadingShape.
	 * DrawCardList is not touched here; every trick already removed the played cards, so only the
	 * shadows at index 0 remain.
	 */
	private void initialize()
	{
		for (int i = 0; i < s.numberOfPlayers;i++)
		{
			// Removes from the front until the hand is empty; GiveCardsToPlayersAndTable below
			// refills it.
			while(players[i].CardList.size() > 0)
			{
				players[i].CardList.remove(0);
			}
			players[i].wins = 0;
		}

		// fillCards appends, so cardList must be empty here for the deck to hold exactly 52 cards;
		// a four-seat deal leaves it empty.
		fillCards();
		shuffleArray(cardList);

		GiveCardsToPlayersAndTable();

		// Random Start Player

		int min = 0;
		int max = 3;

		Random r = new Random();
		// nextInt(4) again gives a leading seat from 0 to 3.
		int i1 = r.nextInt(max - min + 1) + min;
		activePlayer = i1;
		startingPlayer = i1;


		int min2 = 0;
		int max2 = 3;

		Random r2 = new Random();
		int i2 = r2.nextInt(max2 - min2 + 1) + min2;
		switch (i2)
		{
		case 0:  leadingShape = "ale";
		break;
		case 1:  leadingShape = "lev";
		break;
		case 2:  leadingShape = "tiltan";
		break;
		case 3:  leadingShape = "yaalom";
		break;

		default: 
			break;
		}

		// If seat 0 leads the new deal, all its cards glow at once.
		if (activePlayer == 0)
			checkWhatPlayer0CanPut();

		winnerPlayerNumber = -1;

	}
	/**
	 * Sorts seat 0's hand and spreads it along the bottom edge. Sorting by number and then by
	 * shape relies on Collections.sort being stable, so the number order from the first pass
	 * survives among cards the shape comparator treats as equal. Cards step by (width - card
	 * width) / hand size. On a 1000-pixel panel with 120-pixel cards and 13 cards the step is 880
	 * / 13 = 67, so the cards sit at x = 67, 134, ... 871 and the last ends at 991.
	 */
	private void handlePlacesCardsP1()
	{
		sortGraphicsByCardNumber(players[0].CardList);
		sortGraphicsByCardShape(players[0].CardList);

		int YcardP1 = Singletone.screenHeightPanel * 99 /100;
		int cardWidth = pointerToBlueCardVertical.getBitmap().getWidth();
		int distanceX = cardWidth ;
		// An empty hand would divide by zero, so the step falls back to 1 when there are no cards.
		if (players[0].CardList.size() != 0)
			distanceX = (Singletone.screenWidthPanel - cardWidth ) / players[0].CardList.size() ;
		else
			distanceX = 1;

		for (int i = 0; i <= players[0].CardList.size() - 1;i++)
		{
			players[0].CardList.get(i).getCoordinates().setX((i + 1) * distanceX);
			// Subtracting each card's own height lines every card's bottom up 1% above the panel's
			// lower edge.
			players[0].CardList.get(i).getCoordinates().setY(YcardP1 - players[0].CardList.get(i).
					getBitmap().getHeight());
		}
	}
	/**
	 * Stacks seat 1's hand down the left edge at 3% of the width, starting at 22% of the height.
	 * Each card moves down by 30% of the rotated small back's height, so the backs overlap. On a
	 * 1000×600 panel the small back is 80 wide, becomes 80 high after rotation, and the step is 24
	 * pixels. The computer thread picks cards by position in these lists (first match, last card),
	 * so this sort order shapes its play.
	 */
	private void handlePlacesCardsP2()
	{
		sortGraphicsByCardNumber(players[1].CardList);
		sortGraphicsByCardShape(players[1].CardList);

		int Xcard=  Singletone.screenWidthPanel * 3 /100;
		int distanceY = Singletone.screenHeightPanel*22/100;

		for (int i = 0; i <= players[1].CardList.size() - 1;i++)
		{
			players[1].CardList.get(i).getCoordinates().setX(Xcard);	
			players[1].CardList.get(i).getCoordinates().setY(distanceY);
			distanceY += pointerToBlueSmallCardHorizontal.getBitmap().getHeight() * 30 /100;
		}
	}
	/**
	 * Fans seat 2's hand across the top at 12% of the height. It starts at 30% of the width and
	 * steps by 30% of the small back's width. With an 80-pixel back the step is 24, so 13 cards
	 * start at x = 300 through 588.
	 */
	private void handlePlacesCardsP3()
	{
		sortGraphicsByCardNumber(players[2].CardList);
		sortGraphicsByCardShape(players[2].CardList);

		int distanceX=  Singletone.screenWidthPanel * 30 /100;

		for (int i = 0; i <= players[2].CardList.size() - 1;i++)
		{
			players[2].CardList.get(i).getCoordinates().setX(distanceX);	
			players[2].CardList.get(i).getCoordinates().setY(Singletone.screenHeightPanel * 12 /100);
			distanceX += pointerToBlueSmallCardVertical.getBitmap().getWidth() * 30 /100;
		}
	}

	/**
	 * Mirrors seat 1 on the right edge. x is the panel width minus one small back width minus 3%
	 * of the width, which on a 1000-pixel panel is 1000 - 80 - 30 = 890.
	 */
	private void handlePlacesCardsP4()
	{
		sortGraphicsByCardNumber(players[3].CardList);
		sortGraphicsByCardShape(players[3].CardList);

		int Xcard=  Singletone.screenWidthPanel - pointerToBlueSmallCardVertical.getBitmap().getWidth() - Singletone.screenWidthPanel * 3 /100;
		int distanceY = Singletone.screenHeightPanel*22/100;

		for (int i = 0; i <= players[3].CardList.size() - 1;i++)
		{
			players[3].CardList.get(i).getCoordinates().setX(Xcard);	
			players[3].CardList.get(i).getCoordinates().setY(distanceY);
			distanceY += pointerToBlueSmallCardHorizontal.getBitmap().getHeight() * 30  / 100;
		}
	}

	/**
	 * Deals numberOfCardsToGiveToEachPlayer cards to each seat, taking the last card of cardList
	 * each time, and then lays each hand out. Seats 2 and 3 get cards only when s.numberOfPlayers
	 * is 4. The table position is computed first from the large back size; on a 1000×600 panel
	 * with a 120×132 back it is (380, 270).
	 */
	private void GiveCardsToPlayersAndTable()
	{
		Graphic g;
		int distanceX = 0;
		tableShowCardX = Singletone.screenWidthPanel /2 - pointerToBlueCardVertical.getBitmap().getWidth()  + distanceX;
		tableShowCardY = Singletone.screenHeightPanel * 56 /100 - pointerToBlueCardVertical.getBitmap().getHeight() / 2;

		for (int i=1; i<=numberOfCardsToGiveToEachPlayer; i++)
		{
			// Reads the last card and then removes it, so no card reaches two hands.
			g = cardList.get(cardList.size()-1);
			players[0].CardList.add(g);
			cardList.remove(cardList.size()-1);
		}

		handlePlacesCardsP1();

		for (int i=1; i<=numberOfCardsToGiveToEachPlayer; i++)
		{
			g = cardList.get(cardList.size()-1);
			players[1].CardList.add(g);
			cardList.remove(cardList.size()-1);
		}

		handlePlacesCardsP2();


		if (s.numberOfPlayers == 4)
		{
			for (int i=1; i<=numberOfCardsToGiveToEachPlayer; i++)
			{
				g = cardList.get(cardList.size()-1);
				players[2].CardList.add(g);
				cardList.remove(cardList.size()-1);
			}

			handlePlacesCardsP3();


			for (int i=1; i<=numberOfCardsToGiveToEachPlayer; i++)
			{
				g = cardList.get(cardList.size()-1);
				players[3].CardList.add(g);
				cardList.remove(cardList.size()-1);
			}
			handlePlacesCardsP4();
		}


	}

	/**
	 * Paints a full frame in order: background, the computer seats' face-down hands, each avatar
	 * with a glow behind the active seat, every seat's table cards, the name and trick-count
	 * labels, the continue button, seat 0's face-up hand with glow overlays, and the leadingShape
	 * icon. Later draws cover earlier ones, so seat 0's hand and the icon sit on top. It first
	 * redeals when s.startNewGame is set, so a restart requested elsewhere takes effect on the
	 * next frame.
	 */
	@Override
	public void onDraw(Canvas canvas)
	{
		if (s.startNewGame)
			continueFunction();

		// Fill background with the wood picture
		canvas.drawBitmap(_bitmapCache.get(R.drawable.wood), 0, 0, null);

		if (s.numberOfPlayers == 4)
		{
			// Seat 1's backs are drawn from the last index down, so the first card in the list
			// ends up on top.
			for (int i=players[1].CardList.size()-1; i>=0;i--)
			{
				// Only the positions come from the hand. Every card is drawn with the shared
				// sideways back, so the faces stay hidden.
				Bitmap bitmap = pointerToBlueSmallCardHorizontal.getBitmap();
				Graphic.Coordinates coord =  players[1].CardList.get(i).getCoordinates();
				canvas.drawBitmap(bitmap, coord.getX(), coord.getY(), null);
			}
		}

		if (s.numberOfPlayers == 4)
		{
			try
			{
				for (int i=0; i<=players[2].CardList.size()-1;i++)
				{
					Bitmap bitmap = pointerToBlueSmallCardVertical.getBitmap();
					Graphic.Coordinates coord =  players[2].CardList.get(i).getCoordinates();
					canvas.drawBitmap(bitmap, coord.getX(), coord.getY(), null);
				}
			}
			catch (Exception e) {}

			try{
				for (int i=0; i<=players[3].CardList.size()-1;i++)
				{
					Bitmap bitmap = pointerToBlueSmallCardHorizontal.getBitmap();
					Graphic.Coordinates coord =  players[3].CardList.get(i).getCoordinates();
					canvas.drawBitmap(bitmap, coord.getX(), coord.getY(), null);
				}
			}catch (Exception e){}
		}

		for (int j = 0; j < s.numberOfPlayers;j++)
		{
			if (j != 0)
			{
				// The glow is drawn at the avatar's spot before the avatar, and both are scaled to
				// 15% by 9% of the panel, so the glow sits behind the picture.
				if (activePlayer == j)
				{
					Bitmap bitmap = _bitmapCache.get(R.drawable.playerglow);
					canvas.drawBitmap(bitmap, players[j].xPlace + Singletone.screenWidthPanel * 2 /100, players[j].yPlace, null);
				}
				// Resolves the avatar by name at draw time. Seat 0 is skipped, so only the
				// computer names need matching drawables.
				int ResUserPic = getResources().getIdentifier(
						"player" + players[j].Name , "drawable", s.packageName);
				Bitmap bitmap = _bitmapCache.get(ResUserPic);
				canvas.drawBitmap(bitmap, players[j].xPlace + Singletone.screenWidthPanel * 2/100, players[j].yPlace, null);
			}

			for (int i=0; i<players[j].DrawCardList.size(); i++)
			{
				Graphic.Coordinates coord =  players[j].DrawCardList.get(i).getCoordinates();


				// Seat 0's table cards are drawn at its fixed draw place whatever their
				// coordinates are, so a dropped card always appears exactly on the shadow.
				if (j == 0)
				{
					canvas.drawBitmap(players[j].DrawCardList.get(i).getBitmap(), players[j].xDrawPlace, players[j].yDrawPlace, null);
				}
				else
				{
					// Other seats use each card's own coordinates, which updatePhysics moves
					// toward the draw place frame by frame.
					canvas.drawBitmap(players[j].DrawCardList.get(i).getBitmap(), coord.getX(), coord.getY(),null);
				}


			}

			int xLabel = players[j].xPlace;
			int yLabel = players[j].yPlace;
			// Label offsets per seat: below the avatar for seats 1 and 3, to the right of it for
			// seat 2, and a fixed spot right of centre for seat 0.
			if (j==1 || j==3)
			{
				xLabel = players[j].xPlace;
				yLabel = players[j].yPlace + Singletone.screenHeightPanel * 15 /100;
			}
			if (j==2)
			{
				xLabel = players[j].xPlace + Singletone.screenWidthPanel * 12 /100;
				yLabel = players[j].yPlace;
			}
			if (j==0)
			{
				xLabel =Singletone.screenWidthPanel * 58 /100;
				yLabel = Singletone.screenHeightPanel * 65  /100;
			}
			canvas.drawBitmap(_bitmapCache.get(R.drawable.label), xLabel, yLabel, null);
			// The text is centred on the label because the paint aligns to CENTER. The name line
			// sits 6% of the height below the label top, and the trick count 5% lower.
			int x = xLabel + _bitmapCache.get(R.drawable.label).getWidth() / 2;
			int y =  yLabel + Singletone.screenHeightPanel * 6 /100;
			canvas.drawText(players[j].Name + ":" , x, y, textPaintWhite);
			y += Singletone.screenHeightPanel *  5 /100;
			canvas.drawText(String.valueOf(players[j].wins), x, y, textPaintWhite);
		}

		// Draw the continue button when visible
		try{
			for (Graphic g : buttonList)
			{
				if (g.getPicName().equals("btn_continue"))
				{
					if (isBtnContinueVisible)
					{
						Bitmap bitmap = g.getBitmap();
						Graphic.Coordinates coord = g.getCoordinates();
						canvas.drawBitmap(bitmap, coord.getX(), coord.getY(), null);
					}
				}
			}
		}
		catch (Exception e)
		{


		}	

		// Draw cards that current player has
		for (int i=0; i<=players[0].CardList.size()-1; i++)
		{
			Bitmap bitmap = players[0].CardList.get(i).getBitmap();
			Graphic.Coordinates coord =  players[0].CardList.get(i).getCoordinates();
			canvas.drawBitmap(bitmap, coord.getX(), coord.getY(), null);

			// The glow shows only on seat 0's turn, over the cards checkWhatPlayer0CanPut marked
			// as playable.
			if (players[0].CardList.get(i).isGlow && activePlayer == 0 )
			{
				canvas.drawBitmap(_bitmapCache.get(R.drawable.zzcardglow), coord.getX(), coord.getY(), null);
			}
		}
		// Exactly one of these matches, because leadingShape only ever holds one of the four
		// values set by the random draw.
		if (leadingShape.equals("ale"))
		{
			canvas.drawBitmap(_bitmapCache.get(R.drawable.shapeale), Singletone.screenWidthPanel * 15  / 100, Singletone.screenHeightPanel * 17 /100, null);
		}
		if (leadingShape.equals("tiltan"))
		{
			canvas.drawBitmap(_bitmapCache.get(R.drawable.shapetiltan), Singletone.screenWidthPanel * 15 / 100, Singletone.screenHeightPanel * 17 /100, null);
		}
		if (leadingShape.equals("lev"))
		{
			canvas.drawBitmap(_bitmapCache.get(R.drawable.shapelev), Singletone.screenWidthPanel * 15/100, Singletone.screenHeightPanel * 17/100, null);
		}
		if (leadingShape.equals("yaalom"))
		{
			canvas.drawBitmap(_bitmapCache.get(R.drawable.shapeyaalom), Singletone.screenWidthPanel * 15/100, Singletone.screenHeightPanel * 17/100, null);
		}


	}

	/**
	 * Places the continue button centred horizontally, 1.3 card heights from the top. On a
	 * 1000×600 panel, cardHeight 132 gives y = 132 + 39 = 171, and x = 500 - 125 = 375.
	 * buttonWidth must already be set by fillBitmapCache.
	 */
	private void fillButtons()
	{
		int screenHeightPanel = Singletone.screenHeightPanel;
		int screenWidth = Singletone.screenWidthPanel;
		int cardHeight = pointerToBlueCardVertical.getBitmap().getHeight();
		int  cardWidth = pointerToBlueCardVertical.getBitmap().getWidth();

		int secondRowButton = cardHeight + cardHeight * 30   /100;
		int all3ButtonToCenterWidth = screenWidth / 2 - (buttonWidth/2);
		int btnContinueX = all3ButtonToCenterWidth ;

		addToButtonList(0, "continue", "btn_continue", btnContinueX , secondRowButton);
	}

	/**
	 * Finds the drawable id from the picture name and wraps the cached bitmap in a Graphic. The
	 * picture must already be in _bitmapCache; otherwise the map lookup returns null and the
	 * Graphic has no bitmap.
	 */
	private void addToButtonList(int Number , String shape,String picName,int x,int y)
	{
		int resID = getResources().getIdentifier(picName, "drawable", s.packageName);
		Graphic button1 =  new Graphic(_bitmapCache.get(resID),Number , shape, picName,x, y);	
		buttonList.add(button1);		
	}

	/**
	 * Handles seat 0's drag-and-drop while holding the SurfaceHolder lock, so the computer thread
	 * cannot change hands mid-gesture. ACTION_DOWN tests the continue button first and otherwise
	 * picks the topmost card under the finger. ACTION_MOVE drags that card, and ACTION_UP either
	 * plays it onto seat 0's shadow or returns it to where it started. Any exception inside a
	 * branch is rethrown unchecked, and every event returns true so the gesture keeps coming here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		synchronized (getHolder()) 
		{

			if (event.getAction() == MotionEvent.ACTION_DOWN) 
			{
				buttnClicked = false;
				try
				{
					for (Graphic g : buttonList)
					{
						if (g.getPicName().equals("btn_continue"))
						{
							if (isBtnContinueVisible)
							{
								int buttonXStart = g.getCoordinates().getX();
								int buttonXEnd = g.getCoordinates().getX() + g.getBitmap().getWidth();
								int buttonYStart = g.getCoordinates().getY();
								int buttonYEnd = g.getCoordinates().getY() + g.getBitmap().getHeight();
								// The bounds are exclusive, so a touch exactly on the button's
								// edge misses it.
								if (buttonXStart < (int) event.getX() && (int) event.getX() < buttonXEnd && buttonYStart < (int) event.getY() && (int) event.getY() < buttonYEnd )
								{
									buttnClicked = true;
									// Redeals at once. The break ends the button scan, and
									// buttnClicked keeps the same touch from also grabbing a card.
									continueFunction();
									break;
								}
							}
							continue;
						}
					}

					if (!buttnClicked)
					{
						// Returns the topmost card of seat 0's hand under the touch, or null.
						originGraphic = getGraphic(event.getX(), event.getY());
						if (originGraphic != null) 
						{
							originX = originGraphic.getCoordinates().getX();
							originY = originGraphic.getCoordinates().getY(); 
							_currentGraphic = originGraphic;
							touchedSomething = true;	
							return true;
						}
						touchedSomething = false;

					}					

					return true;
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			} 
			else if (event.getAction() == MotionEvent.ACTION_MOVE) 
			{
				try
				{
					if (touchedSomething)
					{
						// Dragging into the top 50 pixels sends the card back to its start instead
						// of following the finger.
						if ((int) event.getY() < 50)
						{
							_currentGraphic.getCoordinates().setX(originX);
							_currentGraphic.getCoordinates().setY(originY);
						}
						else
						{
							// Any other move passes the finger position to the card through its
							// touched coordinates.
							_currentGraphic.getCoordinates().setTouchedX((int) event.getX());
							_currentGraphic.getCoordinates().setTouchedY((int) event.getY());
						}
					}
				}
				catch (Exception e )
				{
					throw new RuntimeException(e);
				}
			} 
			else if (event.getAction() == MotionEvent.ACTION_UP) 
			{

				try
				{
					if (buttnClicked)
					{
						isBtnSortPress = false;
					}

					// When it is not seat 0's turn, the card goes back and touchedSomething is
					// cleared, so the play block below is skipped.
					if (touchedSomething && activePlayer != 0)
					{
						touchedSomething = false;
						_currentGraphic.getCoordinates().setX(originX);
						_currentGraphic.getCoordinates().setY(originY);
					}
					if (touchedSomething)
					{
						touchedSomething = false;

						boolean collision = false;

						// The loop body does not use i; it only repeats the same check. After a
						// play, activePlayer becomes 1, so later passes take the else branch and
						// the card is not added twice. Those passes reset the card's coordinates
						// to its origin, which onDraw ignores for seat 0's table cards.
						for(int i = 0; i <= players[0].CardList.size() - 1; i++ )
						// Need to see if collide on player 1 list and throw or not
						{
							// Only glowing cards, those checkWhatPlayer0CanPut allowed, can be
							// played.
							if (activePlayer == 0 && _currentGraphic.isGlow)
							{
								// Index 0 of DrawCardList is the shadow at seat 0's draw place, so
								// dropping a card over it counts as a play.
								collision = checkCollision(_currentGraphic, players[0].DrawCardList.get(0));
								if (collision)
								{
									Graphic g = _currentGraphic;

									players[0].CardList.remove(_currentGraphic);
									g.getCoordinates().setX(players[0].xDrawPlace);
									g.getCoordinates().setY(players[0].yDrawPlace);
									players[0].DrawCardList.add(g);
									// When seat 0 leads, its card sets the shape the others must
									// follow.
									if (startingPlayer == 0)
									{
										currentShapeOnTable = g.getShape();
									}
									// Lays the shorter hand out again so the gap closes.
									handlePlacesCardsP1();
									if (activePlayer != -1)
										activePlayer = 1;
								}
							}
							else
							{
								_currentGraphic.getCoordinates().setX(originX);
								_currentGraphic.getCoordinates().setY(originY);
							}
						}
						// A card that hits nothing goes back to where it was picked up.
						if (collision == false)
						{
							_currentGraphic.getCoordinates().setX(originX);
							_currentGraphic.getCoordinates().setY(originY);
						}
						return true;
					}
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			}

			return true;

		}
	}
	/**
	 * Shows an interstitial through the shared instance, redeals with initialize and hides the
	 * continue button. It also clears s.startNewGame, so onDraw does not restart again on the next
	 * frame.
	 */
	private void continueFunction ()
	{
		s.showAppBrainInterstitial();
		initialize();	
		isBtnContinueVisible = false;
		s.startNewGame = false;

	}

	/**
	 * Starts a background thread that plays seats 1 to 3 and scores tricks. Roughly once a second
	 * while activePlayer is not -1, it checks the active seat while holding the SurfaceHolder
	 * lock. If that seat led and its card is already down, all seats have played and the trick is
	 * scored; if it led but has not played, a computer seat leads; otherwise a computer seat
	 * follows. Seat 0's cards come only from onTouchEvent, so when activePlayer is 0 and a card is
	 * still due, the pass does nothing.
	 */
	private void PlayersGameThread()
	{

		Thread t1 = new Thread(new Runnable()
		{
			public void run()
			{
				while (!isFinished)
				{
					try
					{
						// -1 pauses play between games; the loop keeps checking isFinished
						// meanwhile.
						if (activePlayer > -1)
						{
							Thread.sleep(1000);
							// touches and the draw loop hold the holder's lock while they use the same lists
							synchronized (getHolder()) {
							// Back at the seat that led: a DrawCardList of size 1 means it has not
							// led yet, and anything else means the trick is complete.
							if (activePlayer == startingPlayer)
							{
								if (players[activePlayer].DrawCardList.size() == 1) 
								{ 
									if (activePlayer != 0) // Player2 2~4 will "throw" card.
									{

										// A computer lead prefers a random card that is not of
										// leadingShape. Only when the hand holds nothing else does
										// it lead the first leadingShape card after sorting by
										// number.
										ArrayList<Graphic> TempList = new ArrayList<Graphic>();
										ArrayList<Graphic> SpadesList = new ArrayList<Graphic>();
										for (int i = 0; i < players[activePlayer].CardList.size(); i++)
										{
											if (!players[activePlayer].CardList.get(i).getShape().equals(leadingShape))
												TempList.add(players[activePlayer].CardList.get(i));
											else
												SpadesList.add(players[activePlayer].CardList.get(i));
										}

										Graphic g;
										if (TempList.size() > 0)
										{

											sortGraphicsByCardNumber(TempList);

											int min = 0;
											int max = TempList.size()-1  ;

											// nextInt(size) picks an index from 0 to size - 1;
											// sorting by number beforehand does not change which
											// cards can be picked.
											Random r = new Random();
											int i1 = r.nextInt(max - min + 1) + min;
											g = TempList.get(i1);
											players[activePlayer].CardList.remove(g);
											int stratPointX = g.getCoordinates().getX();
											int stratPointY = g.getCoordinates().getY();

											int stopPointX = players[activePlayer].xDrawPlace;
											int stopPointY = players[activePlayer].yDrawPlace ;
											// The card travels to the draw place in steps of
											// updatePhysics, each speed being a tenth of the
											// distance. From x 30 to 300 the step is 27, and a
											// distance of 275 also gives 27 through integer
											// division; updatePhysics snaps the card onto the stop
											// point once it passes it.
											g.getCoordinates().stopPointX = stopPointX;
											g.getCoordinates().stopPointY = stopPointY;
											int diff = stopPointX - stratPointX;
											int amplitude = diff / 10;
											g.getSpeed().setX(amplitude);
											amplitude = (stopPointY - stratPointY) / 10;
											g.getSpeed().setY(amplitude);

											players[activePlayer].DrawCardList.add(g);
											// The led card fixes the shape the others must follow.
											currentShapeOnTable = g.getShape();
										}

										else
										{
											sortGraphicsByCardNumber(SpadesList);
											g = SpadesList.get(0);
											players[activePlayer].CardList.remove(g);
											int stratPointX = g.getCoordinates().getX();
											int stratPointY = g.getCoordinates().getY();
											int stopPointX = players[activePlayer].xDrawPlace;
											int stopPointY = players[activePlayer].yDrawPlace;
											g.getCoordinates().stopPointX = stopPointX;
											g.getCoordinates().stopPointY = stopPointY;
											int diff = stopPointX - stratPointX;
											int amplitude = diff / 10;
											g.getSpeed().setX(amplitude);
											amplitude = (stopPointY - stratPointY) / 10;
											g.getSpeed().setY(amplitude);

											players[activePlayer].DrawCardList.add(g);
											currentShapeOnTable = g.getShape();
										}
										// The turn passes to the next seat in index order; with
										// four seats, seat 3 hands over to seat 0.
										activePlayer = (activePlayer + 1) % s.numberOfPlayers;

										if (activePlayer == 0)
											checkWhatPlayer0CanPut();

									}
								}
								else
								{
									// All seats have a card down; only the last DrawCardList entry
									// of each seat is compared.
									String shapeP0 = players[0].DrawCardList.get(players[0].DrawCardList.size() - 1).getShape();
									String shapeP1 = players[1].DrawCardList.get(players[1].DrawCardList.size() - 1).getShape();
									String shapeP2 = players[2].DrawCardList.get(players[2].DrawCardList.size() - 1).getShape();
									String shapeP3 = players[3].DrawCardList.get(players[3].DrawCardList.size() - 1).getShape();

									int valueP0 = players[0].DrawCardList.get(players[0].DrawCardList.size() - 1).getCardNumber();
									int valueP1 = players[1].DrawCardList.get(players[1].DrawCardList.size() - 1).getCardNumber();
									int valueP2 = players[2].DrawCardList.get(players[2].DrawCardList.size() - 1).getCardNumber();
									int valueP3 = players[3].DrawCardList.get(players[3].DrawCardList.size() - 1).getCardNumber();

									// If any played card is of leadingShape, the highest
									// leadingShape card wins; otherwise the highest card of the
									// led shape wins. With leadingShape lev and the led shape ale,
									// plays of ale 10, ale 14, lev 3 and tiltan 13 give the trick
									// to the seat that played lev 3.
									if (shapeP0.equals(leadingShape) || shapeP1.equals(leadingShape) || shapeP2.equals(leadingShape) || shapeP3.equals(leadingShape))
									{
										// maxValue starts at -1, below every card number from 2 to
										// 14, so the first matching card always sets maxPlayer.
										int maxValue = -1;
										int maxPlayer = -1;

										if (shapeP0.equals(leadingShape))
										{
											if (valueP0 > maxValue)
											{
												maxValue = valueP0; 
												maxPlayer = 0;
											}
										}
										if (shapeP1.equals(leadingShape))
										{
											if (valueP1 > maxValue)
											{
												maxValue = valueP1; 
												maxPlayer = 1;
											}
										}
										if (shapeP2.equals(leadingShape))
										{
											if (valueP2 > maxValue)
											{
												maxValue = valueP2; 
												maxPlayer = 2;
											}
										}
										if (shapeP3.equals(leadingShape))
										{
											if (valueP3 > maxValue)
											{
												maxValue = valueP3; 
												maxPlayer = 3;
											}
										}

										// Scores the trick and takes each seat's played card off
										// the table, leaving only the shadow at index 0.
										players[maxPlayer].wins++;
										for (int i = 0; i < 4; i++)
										{
											players[i].DrawCardList.remove(players[i].DrawCardList.size() - 1);
										}
										// Seat 0's empty hand marks the end of the deal.
										if (players[0].CardList.size() == 0)
										{
											//DIALOG
											((Activity) getContext()).runOnUiThread(new Runnable() {
											    public void run() {
											    	gameCount++;
											        DialogSpades myDialog = new DialogSpades(getContext(), players , new OnReadyListener(), gameCount, s.INTERSTITIAL_UNIT_ID);
													myDialog.addContentView(new View(getContext()), new ViewGroup.LayoutParams
															(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
													myDialog.show();
													myDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
											    }
											});


											// Setting -1 stops further moves until a redeal, and
											// continue skips the winner-leads step below.
											activePlayer = -1;
											continue;
										}
										// The trick winner leads the next trick.
										startingPlayer = maxPlayer;
										activePlayer = maxPlayer;

										if (activePlayer == 0)
											checkWhatPlayer0CanPut();
									}
									else // maxPlayer with max value in type of 'currentShapeOnTable' wins
									{
										int maxValue = -1;
										int maxPlayer = -1;
										if (shapeP0.equals(currentShapeOnTable))
										{
											if (valueP0 > maxValue)
											{
												maxValue = valueP0; 
												maxPlayer = 0;
											}
										}
										if (shapeP1.equals(currentShapeOnTable))
										{
											if (valueP1 > maxValue)
											{
												maxValue = valueP1; 
												maxPlayer = 1;
											}
										}
										if (shapeP2.equals(currentShapeOnTable))
										{
											if (valueP2 > maxValue)
											{
												maxValue = valueP2; 
												maxPlayer = 2;
											}
										}
										if (shapeP3.equals(currentShapeOnTable))
										{
											if (valueP3 > maxValue)
											{
												maxPlayer = 3;
											}
										}

										players[maxPlayer].wins++;
										for (int i = 0; i < 4; i++)
										{
											players[i].DrawCardList.remove(players[i].DrawCardList.size() - 1);
										}
										if (players[0].CardList.size() == 0)
										{
											//DIALOG
											((Activity) getContext()).runOnUiThread(new Runnable() {
											    public void run() {
											    	gameCount++;
											        DialogSpades myDialog = new DialogSpades(getContext(), players , new OnReadyListener(), gameCount, s.INTERSTITIAL_UNIT_ID);
													myDialog.addContentView(new View(getContext()), new ViewGroup.LayoutParams
															(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
													myDialog.show();
													myDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
											    }
											});

											activePlayer = -1;

											continue;
										}
										startingPlayer = maxPlayer;
										activePlayer = maxPlayer;


										if (activePlayer == 0)
											checkWhatPlayer0CanPut();
									}
								}
							}





							else // NOT STARTING PLAYER GOES NOW
							{
								// A computer seat follows. It collects its cards of the led shape;
								// if it has any it plays one of them, and otherwise it may play
								// any card.
								if (activePlayer != 0) // Player2 2~4 will "throw" card.
								{
									boolean found = false;
									boolean thereIsSpadeOnTable;
									ArrayList<Graphic> TempList = new ArrayList<Graphic>();
									ArrayList<Graphic> samePlayerList = new ArrayList<Graphic>();
									for (int i = 0; i < players[activePlayer].CardList.size(); i++)
									{

										if (players[activePlayer].CardList.get(i).getShape().equals(currentShapeOnTable))
										{
											found = true;
											Graphic g = players[activePlayer].CardList.get(i);
											TempList.add(g);
										}
									}
									if (found) // There is a card in same shape as starting
									{
										int countPuttedCardsFromOtherPlayers = 0;
										int max = -1;
										thereIsSpadeOnTable = false;

										// Seats other than this one with a DrawCardList of size 2
										// have already played. Among them it records the highest
										// card of the led shape and whether a leadingShape card
										// was played on a trick led in another shape.
										for (int j = 0; j < 4; j++)
										{
											if (j != activePlayer)
											{
												if (players[j].DrawCardList.size() == 2 ) // 2 Because 1 from me and 1 from another player
												{
													countPuttedCardsFromOtherPlayers++;
													Graphic g1 = players[j].DrawCardList.get(players[j].DrawCardList.size() - 1);
													if (g1.getShape().equals(currentShapeOnTable))
													{
														if (g1.getCardNumber() > max)
														{
															max = g1.getCardNumber();
														}

													}
													if (g1.getShape().equals(leadingShape) && (!currentShapeOnTable.equals(leadingShape)))
													{
														thereIsSpadeOnTable = true;
													}
												}
											}
										}
										// Its follow cannot beat a leadingShape card, so it plays
										// the first matching card in hand order.
										if (thereIsSpadeOnTable) // leadingShape card exist on table
										{
											Graphic g = TempList.get(0); // Get the 'candidate' card for throwing.
											players[activePlayer].CardList.remove(g);
											int stratPointX = g.getCoordinates().getX();
											int stratPointY = g.getCoordinates().getY();
											int stopPointX = players[activePlayer].xDrawPlace;
											int stopPointY = players[activePlayer].yDrawPlace ;
											g.getCoordinates().stopPointX = stopPointX;
											g.getCoordinates().stopPointY = stopPointY;
											int diff = stopPointX - stratPointX;
											int amplitude = diff / 10;
											g.getSpeed().setX(amplitude);

											amplitude = (stopPointY - stratPointY) / 10;
											g.getSpeed().setY(amplitude);
											players[activePlayer].DrawCardList.add(g);
										}
										else // No leadingShape card exist on table
										{
											// Otherwise it plays the first matching card, in hand
											// order, that is higher than the best card played so
											// far; foundBigger stops a second card from being
											// taken. With matching cards 4, 12 and 13 in that
											// order and a best played card of 10, it plays 12.
											boolean foundBigger = false;
											for(int l = 0; l < TempList.size(); l++ )
											{
												if (foundBigger == false && TempList.get(l).getCardNumber() > max)
												{
													foundBigger = true;
													Graphic g = TempList.get(l); // Get the 'candidate' card for throwing.
													players[activePlayer].CardList.remove(g);
													int stratPointX = g.getCoordinates().getX();
													int stratPointY = g.getCoordinates().getY();
													int stopPointX = players[activePlayer].xDrawPlace;
													int stopPointY = players[activePlayer].yDrawPlace ;
													g.getCoordinates().stopPointX = stopPointX;
													g.getCoordinates().stopPointY = stopPointY;
													int diff = stopPointX - stratPointX;
													int amplitude = diff / 10;
													g.getSpeed().setX(amplitude);

													amplitude = (stopPointY - stratPointY) / 10;
													g.getSpeed().setY(amplitude);
													players[activePlayer].DrawCardList.add(g);
												}
											}
											// No matching card beats the table, so the first one
											// in hand order is given up.
											if (!foundBigger)
											{
												Graphic g = TempList.get(0); // throw common card due to its number - smaller
												players[activePlayer].CardList.remove(g);
												int stratPointX = g.getCoordinates().getX();
												int stratPointY = g.getCoordinates().getY();
												int stopPointX = players[activePlayer].xDrawPlace;
												int stopPointY = players[activePlayer].yDrawPlace ;
												g.getCoordinates().stopPointX = stopPointX;
												g.getCoordinates().stopPointY = stopPointY;
												int diff = stopPointX - stratPointX;
												int amplitude = diff / 10;
												g.getSpeed().setX(amplitude);
												amplitude = (stopPointY - stratPointY) / 10;
												g.getSpeed().setY(amplitude);
												players[activePlayer].DrawCardList.add(g);
											}
										}
									}

									// With no card of the led shape, it either discards or plays a
									// leadingShape card.
									if (!found) // No card in the starting shape
									{

										thereIsSpadeOnTable = false;
										int countCardsOnTable = 0;

										for (int j = 0; j < 4; j++)
										{
											if (j != activePlayer)
											{
												if (players[j].DrawCardList.size() == 2 ) // 2 Because 1 from me and 1 from another player
												{
													countCardsOnTable++;
													if (players[j].DrawCardList.get(players[j].DrawCardList.size() - 1).getShape().equals(leadingShape)
															&& (!currentShapeOnTable.equals(leadingShape)))
													{
														thereIsSpadeOnTable = true;
													}
												}
											}
										}


										Graphic g = new Graphic();
										boolean found_g = false;

										// countCardsOnTable counts the other seats that have
										// played, so 3 means this seat is last. If a leadingShape
										// card is already down, or others still have to play, it
										// discards the last card in hand order.
										if (thereIsSpadeOnTable || countCardsOnTable != 3) // leadingShapeCard exist on table OR I am not the last one
										{
											g = players[activePlayer].CardList.get(players[activePlayer].CardList.size() - 1);
										}
										else // No leadingShapeCard exist on table and I am the last one
										{
											// Last to play with no leadingShape card down: it
											// takes the first leadingShape card in hand order,
											// which wins the trick. found_g stays false when there
											// is none, and then the last card is used.
											for (int l = 0; l < players[activePlayer].CardList.size(); l++)
											{
												if (found_g == false && players[activePlayer].CardList.get(l).getShape().equals(leadingShape)) // leadingShape found
												{
													found_g = true;
													g = players[activePlayer].CardList.get(l);
												}
											}
										}
										if (found_g == false)
											g = players[activePlayer].CardList.get(players[activePlayer].CardList.size() - 1);
										players[activePlayer].CardList.remove(g);
										int stratPointX = g.getCoordinates().getX();
										int stratPointY = g.getCoordinates().getY();
										int stopPointX = players[activePlayer].xDrawPlace;
										int stopPointY = players[activePlayer].yDrawPlace ;
										g.getCoordinates().stopPointX = stopPointX;
										g.getCoordinates().stopPointY = stopPointY;
										int diff = stopPointX - stratPointX;
										int amplitude = diff / 10;
										g.getSpeed().setX(amplitude);
										amplitude = (stopPointY - stratPointY ) / 10;
										g.getSpeed().setY(amplitude);
										players[activePlayer].DrawCardList.add(g);
									}

									// The turn advances; reaching seat 0 refreshes which of its
									// cards may glow.
									activePlayer = (activePlayer + 1) % s.numberOfPlayers;

									if (activePlayer == 0)
										checkWhatPlayer0CanPut();
								}
							}
							}
						}
					}
					catch (Exception e)
					{
						Log.e("PlayersGameThread", "a computer seat's move failed", e);
					}

				}
			}

			private void copyPlayersToSingleTon()
			{
				for (int i = 0; i < s.numberOfPlayers; i++)
				{

				}	
			}
		});
		t1.start();

	}

	/**
	 * Marks which of seat 0's cards may be played by setting isGlow. A lead allows any card.
	 * Following allows only cards of currentShapeOnTable, or every card when seat 0 holds none of
	 * that shape. Every flag is cleared first so marks from an earlier turn do not linger.
	 */
	private void checkWhatPlayer0CanPut()
	{
		for (int i = 0; i < players[0].CardList.size();i++)
		{
			players[0].CardList.get(i).isGlow = false;
		}

		if (startingPlayer == 0)
		{
			for (int i = 0; i < players[0].CardList.size();i++)
			{
				players[0].CardList.get(i).isGlow = true;
			}
			return;
		}

		boolean found = false;

		for (int i = 0; i < players[0].CardList.size();i++)
		{
			if (players[0].CardList.get(i).getShape().equals(currentShapeOnTable))
			{
				players[0].CardList.get(i).isGlow = true;
				found = true;
			}
		}
		if (!found)
		{
			for (int i = 0; i < players[0].CardList.size();i++)
			{
				players[0].CardList.get(i).isGlow = true;
			}
		}
	}
	/**
	 * Sorts in place with GraphicCardNumberComparator; the hand layouts call this before the shape
	 * sort.
	 */
	private void sortGraphicsByCardNumber(ArrayList<Graphic> argPlayerCardList)
	{
		Collections.sort(argPlayerCardList, new GraphicCardNumberComparator());
	}

	/**
	 * Sorts in place with GraphicShapeComparator. Because Collections.sort is stable, the earlier
	 * number order remains among cards this comparator treats as equal.
	 */
	private void sortGraphicsByCardShape(ArrayList<Graphic> argPlayerCardList)
	{
		Collections.sort(argPlayerCardList, new GraphicShapeComparator());
	}


	/**
	 * Moves the newest table card of seats 1 to 3 one step by its speed, and snaps it onto its
	 * stop point once it passes. Each seat tests the axis and direction its card travels: seat 1's
	 * moves right, seat 2's moves down and seat 3's moves left, from where their hands sit toward
	 * their draw places. Nothing moves while the continue button is shown.
	 */
	public void updatePhysics() 
	{
		if (isBtnContinueVisible == false)
		{

			// A size above 1 means a real card sits above the shadow; the shadow itself is never
			// moved.
			if (players[1].DrawCardList.size() > 1)
			{
				Graphic.Coordinates coord = players[1].DrawCardList.get(players[1].DrawCardList.size() - 1).getCoordinates();

				Graphic.Speed speed = players[1].DrawCardList.get(players[1].DrawCardList.size() - 1).getSpeed();

				coord.setX(coord.getX() + speed.getX());
				coord.setY(coord.getY() + speed.getY());



				// Example: from 30 toward 300 at speed 27, ten steps reach 300, which is not past
				// the stop. The eleventh reaches 327, is snapped back to 300 and has its speed
				// zeroed, after which the card stays put and the snap no longer runs.
				if (coord.getX() > coord.stopPointX && (speed.getX() != 0 || speed.getY() != 0))
				{
					coord.setX(coord.stopPointX);
					coord.setY(coord.stopPointY);
					speed.setY(0);
					speed.setX(0);

				}
			}
			if (players[2].DrawCardList.size() > 1)
			{
				Graphic.Coordinates coord = players[2].DrawCardList.get(players[2].DrawCardList.size() - 1).getCoordinates();

				Graphic.Speed speed = players[2].DrawCardList.get(players[2].DrawCardList.size() - 1).getSpeed();

				coord.setX(coord.getX() + speed.getX());
				coord.setY(coord.getY() + speed.getY());

				if (coord.getY() > coord.stopPointY && (speed.getX() != 0 || speed.getY() != 0))
				{
					coord.setX(coord.stopPointX);
					coord.setY(coord.stopPointY);
					speed.setY(0);
					speed.setX(0);
				}
			}
			if (players[3].DrawCardList.size() > 1)
			{
				Graphic.Coordinates coord = players[3].DrawCardList.get(players[3].DrawCardList.size() - 1).getCoordinates();

				Graphic.Speed speed = players[3].DrawCardList.get(players[3].DrawCardList.size() - 1).getSpeed();

				coord.setX(coord.getX() + speed.getX());
				coord.setY(coord.getY() + speed.getY());

				if (coord.getX() < coord.stopPointX && (speed.getX() != 0 || speed.getY() != 0))
				{
					coord.setX(coord.stopPointX);
					coord.setY(coord.stopPointY);
					speed.setY(0);
					speed.setX(0);
				}
			}

		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	/**
	 * A Java Thread can be started only once, so a thread that is not alive is replaced by a new
	 * CardThread before start.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!_thread.isAlive()) {
			_thread = new CardThread(this);
		}
		_thread.setRunning(true);
		_thread.start();
	}

	/**
	 * Asks the draw thread to stop and waits for it to end. The join is retried when interrupted,
	 * so the thread has finished before this method returns.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		_thread.setRunning(false);
		while (retry) {
			try 
			{
				_thread.join();
				retry = false;

			} catch (InterruptedException e) 
			{
			}
		}
		Log.i("thread", "Thread terminated...");

	}	

	/**
	 * Runs on the UI thread; because isFinished is volatile, the computer thread sees the change
	 * at its next loop check.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// the game's screen is gone: the computer seats' thread ends
		isFinished = true;
	}
	/**
	 * Appends a 52-card deck: numbers 2 to 14 in each of the four shapes, with 14 the highest
	 * value when tricks are compared. Each picture name must match a drawable scaled in
	 * fillBitmapCache, or the card has no bitmap.
	 */
	private void fillCards() 
	{

		addToCardList(2, "lev", "zz2l", 0, 0); 
		addToCardList(2, "ale", "zz2a", 0, 0);
		addToCardList(2, "tiltan", "zz2t", 0, 0); 
		addToCardList(2, "yaalom", "zz2y", 0, 0);

		addToCardList(3, "lev", "zz3l", 0, 0); 
		addToCardList(3, "ale", "zz3a", 0, 0);
		addToCardList(3, "tiltan", "zz3t", 0, 0); 
		addToCardList(3, "yaalom", "zz3y", 0, 0);

		addToCardList(4, "lev", "zz4l", 0, 0); 
		addToCardList(4, "ale", "zz4a", 0, 0);
		addToCardList(4, "tiltan", "zz4t", 0, 0); 
		addToCardList(4, "yaalom", "zz4y", 0, 0);

		addToCardList(5, "lev", "zz5l", 0, 0); 
		addToCardList(5, "ale", "zz5a", 0, 0);
		addToCardList(5, "tiltan", "zz5t", 0, 0); 
		addToCardList(5, "yaalom", "zz5y", 0, 0);

		addToCardList(6, "lev", "zz6l", 0, 0); 
		addToCardList(6, "ale", "zz6a", 0, 0);
		addToCardList(6, "tiltan", "zz6t", 0, 0); 
		addToCardList(6, "yaalom", "zz6y", 0, 0);

		addToCardList(7, "lev", "zz7l", 0, 0); 
		addToCardList(7, "ale", "zz7a", 0, 0);
		addToCardList(7, "tiltan", "zz7t", 0, 0); 
		addToCardList(7, "yaalom", "zz7y", 0, 0);

		addToCardList(8, "lev", "zz8l", 0, 0); 
		addToCardList(8, "ale", "zz8a", 0, 0);
		addToCardList(8, "tiltan", "zz8t", 0, 0); 
		addToCardList(8, "yaalom", "zz8y", 0, 0);

		addToCardList(9, "lev", "zz9l", 0, 0); 
		addToCardList(9, "ale", "zz9a", 0, 0);
		addToCardList(9, "tiltan", "zz9t", 0, 0); 
		addToCardList(9, "yaalom", "zz9y", 0, 0);

		addToCardList(10, "lev", "zz10l", 0, 0); 
		addToCardList(10, "ale", "zz10a", 0, 0);
		addToCardList(10, "tiltan", "zz10t", 0, 0); 
		addToCardList(10, "yaalom", "zz10y", 0, 0);

		addToCardList(11, "lev", "zzjl", 0, 0); 
		addToCardList(11, "ale", "zzja", 0, 0);
		addToCardList(11, "tiltan", "zzjt", 0, 0); 
		addToCardList(11, "yaalom", "zzjy", 0, 0);

		addToCardList(12, "lev", "zzql", 0, 0); 
		addToCardList(12, "ale", "zzqa", 0, 0);
		addToCardList(12, "tiltan", "zzqt", 0, 0); 
		addToCardList(12, "yaalom", "zzqy", 0, 0);

		addToCardList(13, "lev", "zzkl", 0, 0); 
		addToCardList(13, "ale", "zzka", 0, 0);
		addToCardList(13, "tiltan", "zzkt", 0, 0); 
		addToCardList(13, "yaalom", "zzky", 0, 0);

		addToCardList(14, "lev", "zzal", 0, 0); 
		addToCardList(14, "ale", "zzaa", 0, 0);
		addToCardList(14, "tiltan", "zzat", 0, 0); 
		addToCardList(14, "yaalom", "zzay", 0, 0);

	}

	/**
	 * Every card starts at (0, 0); the hand layout methods place it after dealing.
	 */
	private void addToCardList(int Number, String shape,String picName,int x,int y) 
	{
		int resID = getResources().getIdentifier(picName, "drawable", s.packageName);
		Graphic card1 = new Graphic(_bitmapCache.get(resID),Number , shape, picName,x, y);	
		cardList.add(card1);		
	}

	/**
	 * Fisher–Yates shuffle that moves card contents rather than list entries. For i from the last
	 * index down to 1, it picks temp from 0 to i and swaps number, shape, picture name, position
	 * and bitmap between the two Graphic objects, so each index keeps its own object. saved is a
	 * fresh Graphic built from the temp card's fields before they are overwritten.
	 */
	private void shuffleArray(ArrayList<Graphic> myList)
	{

		Random r = new Random();
		for (int i = myList.size()-1; i > 0; i--)
		{
			
			int temp = r.nextInt(i + 1);


			int resID = getResources().getIdentifier(myList.get(temp).getPicName(), "drawable", s.packageName);
			Graphic saved = new Graphic(_bitmapCache.get(resID),myList.get(temp).getCardNumber() , myList.get(temp).
					getShape(), myList.get(temp).getPicName(),myList.get(temp).getCoordinates().getX(), myList.get(temp).getCoordinates().getY());	

			myList.get(temp).setCardNumber(myList.get(i).getCardNumber());
			myList.get(temp).setPicName(myList.get(i).getPicName());
			myList.get(temp).getCoordinates().setX(myList.get(i).getCoordinates().getX());
			myList.get(temp).getCoordinates().setY(myList.get(i).getCoordinates().getY());
			myList.get(temp).setShape(myList.get(i).getShape());

			// The bitmap for temp is looked up again by picture name rather than taken from card
			// i.
			resID = getResources().getIdentifier(myList.get(i).getPicName(), "drawable", s.packageName);
			myList.get(temp).setBitmap(_bitmapCache.get(resID));

			myList.get(i).setCardNumber(saved.getCardNumber());
			myList.get(i).setPicName(saved.getPicName());
			myList.get(i).getCoordinates().setX(saved.getCoordinates().getX());
			myList.get(i).getCoordinates().setY(saved.getCoordinates().getY());
			myList.get(i).setShape((saved.getShape()));
			myList.get(i).setBitmap(saved.getBitmap());

		}
	}


	/**
	 * Decodes every drawable the panel uses and scales it to a share of the panel size, keyed by
	 * resource id. Cards, the glow and the shadow are 22% of the height by 12% of the width, which
	 * on a 1000×600 panel is 132 high and 120 wide. Small backs are 90 by 80, and the background
	 * fills the panel. It also sets buttonHeight and buttonWidth, which fillButtons reads.
	 */
	private void fillBitmapCache() 
	{



		// handleChangeSize takes the height before the width; the shape icons come out 17% of the
		// height by 11% of the width.
		_bitmapCache.put(R.drawable.shapeale, handleChangeSize(R.drawable.shapeale,  Singletone.screenHeightPanel*17/100,Singletone.screenWidthPanel*11/100));
		_bitmapCache.put(R.drawable.shapeyaalom, handleChangeSize(R.drawable.shapeyaalom,  Singletone.screenHeightPanel*17/100,Singletone.screenWidthPanel*11/100));
		_bitmapCache.put(R.drawable.shapelev, handleChangeSize(R.drawable.shapelev,  Singletone.screenHeightPanel*17/100,Singletone.screenWidthPanel*11/100));
		_bitmapCache.put(R.drawable.shapetiltan, handleChangeSize(R.drawable.shapetiltan,  Singletone.screenHeightPanel*17/100,Singletone.screenWidthPanel*11/100));




		_bitmapCache.put(R.drawable.label_blue, handleChangeSize(R.drawable.label_blue,  Singletone.screenHeightPanel*4/100,Singletone.screenWidthPanel*13/100));

		_bitmapCache.put(R.drawable.playerbrook, handleChangeSize(R.drawable.playerbrook, Singletone.screenHeightPanel*15/100,Singletone.screenWidthPanel*9/100));
		_bitmapCache.put(R.drawable.playerclark, handleChangeSize(R.drawable.playerclark, Singletone.screenHeightPanel*15/100,Singletone.screenWidthPanel*9/100));
		_bitmapCache.put(R.drawable.playerthomas, handleChangeSize(R.drawable.playerthomas, Singletone.screenHeightPanel*15/100,Singletone.screenWidthPanel*9/100));
		_bitmapCache.put(R.drawable.playerglow, handleChangeSize(R.drawable.playerglow, Singletone.screenHeightPanel*15/100,Singletone.screenWidthPanel*9/100));

		_bitmapCache.put(R.drawable.choosebid, handleChangeSize(R.drawable.choosebid, Singletone.screenHeightPanel*60/100,Singletone.screenWidthPanel*50/100));

		int height = Singletone.screenHeightPanel*22/100;
		int width = Singletone.screenWidthPanel*12/100;
		buttonHeight = Singletone.screenHeightPanel*8/100;
		buttonWidth = Singletone.screenWidthPanel*25/100;
		int labelWidth = Singletone.screenWidthPanel*13/100;
		int labelHeight = Singletone.screenHeightPanel*14/100;

		_bitmapCache.put(R.drawable.btn_continue, handleChangeSize(R.drawable.btn_continue,buttonHeight,buttonWidth));
		int spareHeight = Singletone.screenHeightPanel*9/100;
		int spareWidth = Singletone.screenWidthPanel*23/100;

		// The background is scaled to exactly the panel size, so drawing it at (0, 0) covers the
		// whole frame.
		_bitmapCache.put(R.drawable.wood, handleChangeSize(R.drawable.wood,Singletone.screenHeightPanel,Singletone.screenWidthPanel));
		_bitmapCache.put(R.drawable.label, handleChangeSize(R.drawable.label,labelHeight,labelWidth));
		_bitmapCache.put(R.drawable.btn_continue, handleChangeSize(R.drawable.btn_continue,buttonHeight,buttonWidth));
		_bitmapCache.put(R.drawable.zzbackblue, handleChangeSize(R.drawable.zzbackblue,height,width));

		int smallCardHeight = Singletone.screenHeightPanel*15/100;
		int smallCardWidth = Singletone.screenWidthPanel*8/100;
		_bitmapCache.put(R.drawable.zzbackbluesmall, handleChangeSize(R.drawable.zzbackbluesmall,smallCardHeight,smallCardWidth));

		_bitmapCache.put(R.drawable.zzshapeale, handleChangeSize(R.drawable.zzshapeale,height,width));
		_bitmapCache.put(R.drawable.zzshapeyaalom, handleChangeSize(R.drawable.zzshapeyaalom,height,width));
		_bitmapCache.put(R.drawable.zzshapetiltan, handleChangeSize(R.drawable.zzshapetiltan,height,width));
		_bitmapCache.put(R.drawable.zzshapelev, handleChangeSize(R.drawable.zzshapelev,height,width));
		_bitmapCache.put(R.drawable.zzcardglow, handleChangeSize(R.drawable.zzcardglow,height,width));
		//a
		_bitmapCache.put(R.drawable.zzal, handleChangeSize(R.drawable.zzal,height,width));
		_bitmapCache.put(R.drawable.zzaa, handleChangeSize(R.drawable.zzaa,height,width));
		_bitmapCache.put(R.drawable.zzat, handleChangeSize(R.drawable.zzat,height,width));
		_bitmapCache.put(R.drawable.zzay, handleChangeSize(R.drawable.zzay,height,width));

		//2
		_bitmapCache.put(R.drawable.zz2l, handleChangeSize(R.drawable.zz2l,height,width));
		_bitmapCache.put(R.drawable.zz2a, handleChangeSize(R.drawable.zz2a,height,width));
		_bitmapCache.put(R.drawable.zz2t, handleChangeSize(R.drawable.zz2t,height,width));
		_bitmapCache.put(R.drawable.zz2y, handleChangeSize(R.drawable.zz2y,height,width));

		//3
		_bitmapCache.put(R.drawable.zz3l, handleChangeSize(R.drawable.zz3l,height,width));
		_bitmapCache.put(R.drawable.zz3a, handleChangeSize(R.drawable.zz3a,height,width));
		_bitmapCache.put(R.drawable.zz3t, handleChangeSize(R.drawable.zz3t,height,width));
		_bitmapCache.put(R.drawable.zz3y, handleChangeSize(R.drawable.zz3y,height,width));

		//4
		_bitmapCache.put(R.drawable.zz4l, handleChangeSize(R.drawable.zz4l,height,width));
		_bitmapCache.put(R.drawable.zz4a, handleChangeSize(R.drawable.zz4a,height,width));
		_bitmapCache.put(R.drawable.zz4t, handleChangeSize(R.drawable.zz4t,height,width));
		_bitmapCache.put(R.drawable.zz4y, handleChangeSize(R.drawable.zz4y,height,width));

		//5
		_bitmapCache.put(R.drawable.zz5l, handleChangeSize(R.drawable.zz5l,height,width));
		_bitmapCache.put(R.drawable.zz5a, handleChangeSize(R.drawable.zz5a,height,width));
		_bitmapCache.put(R.drawable.zz5t, handleChangeSize(R.drawable.zz5t,height,width));
		_bitmapCache.put(R.drawable.zz5y, handleChangeSize(R.drawable.zz5y,height,width));

		//6
		_bitmapCache.put(R.drawable.zz6l, handleChangeSize(R.drawable.zz6l,height,width));
		_bitmapCache.put(R.drawable.zz6a, handleChangeSize(R.drawable.zz6a,height,width));
		_bitmapCache.put(R.drawable.zz6t, handleChangeSize(R.drawable.zz6t,height,width));
		_bitmapCache.put(R.drawable.zz6y, handleChangeSize(R.drawable.zz6y,height,width));

		//7
		_bitmapCache.put(R.drawable.zz7l, handleChangeSize(R.drawable.zz7l,height,width));
		_bitmapCache.put(R.drawable.zz7a, handleChangeSize(R.drawable.zz7a,height,width));
		_bitmapCache.put(R.drawable.zz7t, handleChangeSize(R.drawable.zz7t,height,width));
		_bitmapCache.put(R.drawable.zz7y, handleChangeSize(R.drawable.zz7y,height,width));

		//8
		_bitmapCache.put(R.drawable.zz8l, handleChangeSize(R.drawable.zz8l,height,width));
		_bitmapCache.put(R.drawable.zz8a, handleChangeSize(R.drawable.zz8a,height,width));
		_bitmapCache.put(R.drawable.zz8t, handleChangeSize(R.drawable.zz8t,height,width));
		_bitmapCache.put(R.drawable.zz8y, handleChangeSize(R.drawable.zz8y,height,width));

		//9
		_bitmapCache.put(R.drawable.zz9l, handleChangeSize(R.drawable.zz9l,height,width));
		_bitmapCache.put(R.drawable.zz9a, handleChangeSize(R.drawable.zz9a,height,width));
		_bitmapCache.put(R.drawable.zz9t, handleChangeSize(R.drawable.zz9t,height,width));
		_bitmapCache.put(R.drawable.zz9y, handleChangeSize(R.drawable.zz9y,height,width));

		//10
		_bitmapCache.put(R.drawable.zz10l, handleChangeSize(R.drawable.zz10l,height,width));
		_bitmapCache.put(R.drawable.zz10a, handleChangeSize(R.drawable.zz10a,height,width));
		_bitmapCache.put(R.drawable.zz10t, handleChangeSize(R.drawable.zz10t,height,width));
		_bitmapCache.put(R.drawable.zz10y, handleChangeSize(R.drawable.zz10y,height,width));

		//j
		_bitmapCache.put(R.drawable.zzjl, handleChangeSize(R.drawable.zzjl,height,width));
		_bitmapCache.put(R.drawable.zzja, handleChangeSize(R.drawable.zzja,height,width));
		_bitmapCache.put(R.drawable.zzjt, handleChangeSize(R.drawable.zzjt,height,width));
		_bitmapCache.put(R.drawable.zzjy, handleChangeSize(R.drawable.zzjy,height,width));

		//q
		_bitmapCache.put(R.drawable.zzql, handleChangeSize(R.drawable.zzql,height,width));
		_bitmapCache.put(R.drawable.zzqa, handleChangeSize(R.drawable.zzqa,height,width));
		_bitmapCache.put(R.drawable.zzqt, handleChangeSize(R.drawable.zzqt,height,width));
		_bitmapCache.put(R.drawable.zzqy, handleChangeSize(R.drawable.zzqy,height,width));
		//k
		_bitmapCache.put(R.drawable.zzkl, handleChangeSize(R.drawable.zzkl,height,width));
		_bitmapCache.put(R.drawable.zzka, handleChangeSize(R.drawable.zzka,height,width));
		_bitmapCache.put(R.drawable.zzkt, handleChangeSize(R.drawable.zzkt,height,width));
		_bitmapCache.put(R.drawable.zzky, handleChangeSize(R.drawable.zzky,height,width));

		_bitmapCache.put(R.drawable.zzcardglow, handleChangeSize(R.drawable.zzcardglow,height,width));
		_bitmapCache.put(R.drawable.zzshadow, handleChangeSize(R.drawable.zzshadow,height,width));
	}



	/**
	 * Decodes the resource at full size and returns a copy scaled to the given height and width.
	 */
	private  Bitmap handleChangeSize(int resID,int height, int width)
	{
		Bitmap b = BitmapFactory.decodeResource(getResources(),resID);
		return getResizedBitmap(b,height, width);
	}

	/**
	 * Scales each axis separately, so the aspect ratio is not kept: a 200-wide, 300-high bitmap
	 * resized to 120 by 132 uses factors 0.6 and 0.44. The filter flag is false, so pixels are
	 * sampled without smoothing.
	 */
	public  Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth)
	{
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}
	/**
	 * Builds the same scaled copy as getResizedBitmap; its matrix holds only a scale, using
	 * factors newWidth / width and newHeight / height.
	 */
	public  Bitmap getRotatedBitmap(Bitmap bm, int newHeight, int newWidth)
	{
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight ) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}


	/**
	 * Hit-tests seat 0's hand from the last card to the first. Later cards are drawn on top of
	 * earlier ones, so a touch on an overlap returns the visible card. Edges count as inside, and
	 * null means no card was touched.
	 */
	private Graphic getGraphic(float x, float y) 
	{

		for(int i = players[0].CardList.size() - 1; i >= 0 ; i-- )
		{
			int width = players[0].CardList.get(i).getBitmap().getWidth();
			int height = players[0].CardList.get(i).getBitmap().getHeight();
			int firstXRangeStart = players[0].CardList.get(i).getCoordinates().getX();
			int firstXRangeEnd = firstXRangeStart + width;
			int firstYRangeStart = players[0].CardList.get(i).getCoordinates().getY();
			int firstYRangeEnd = firstYRangeStart + height;
			if (x       >= firstXRangeStart         && 
					x       <= firstXRangeEnd           &&
					y       >= firstYRangeStart         &&
					y       <= firstYRangeEnd)
			{
				return players[0].CardList.get(i);
			}											
		}

		return null;
	}

	/**
	 * Reports whether two card-sized rectangles overlap, using the first card's width and height
	 * for both. On each axis it checks whether the second's start or end edge falls inside the
	 * first's range. With the first at (100, 100) and 120×132, a second at (180, 200) gives 180 in
	 * 100..220 and 200 in 100..232, so they collide.
	 */
	private boolean checkCollision(Graphic first, Graphic second)
	{
		boolean retValue = false;
		int width = first.getBitmap().getWidth();
		int height = first.getBitmap().getHeight();

		int firstXRangeStart = first.getCoordinates().getX();
		int firstXRangeEnd = firstXRangeStart + width;

		int firstYRangeStart = first.getCoordinates().getY();
		int firstYRangeEnd = firstYRangeStart + height;

		int secondXRangeStart = second.getCoordinates().getX();
		int secondXRangeEnd = secondXRangeStart + width;

		int secondYRangeStart = second.getCoordinates().getY();
		int secondYRangeEnd = secondYRangeStart + height;


		if ((secondXRangeStart >= firstXRangeStart && secondXRangeStart <= firstXRangeEnd)|| 
				(secondXRangeEnd >= firstXRangeStart &&  secondXRangeEnd <= firstXRangeEnd))
		{
			if ((secondYRangeStart >= firstYRangeStart &&  secondYRangeStart <= firstYRangeEnd)|| 
					(secondYRangeEnd >= firstYRangeStart &&  secondYRangeEnd <= firstYRangeEnd))
			{
				retValue = true;
			}
		}

		return retValue;
	}
	/**
	 * The same edge test as checkCollision, but the second rectangle is a twelfth of the panel
	 * width wide, 83 pixels on a 1000-pixel panel.
	 */
	private boolean checkPartlyCollision(Graphic first, Graphic second)
	{
		boolean retValue = false;
		int width = first.getBitmap().getWidth();
		int height = first.getBitmap().getHeight();

		int firstXRangeStart = first.getCoordinates().getX();
		int firstXRangeEnd = firstXRangeStart + width;

		int firstYRangeStart = first.getCoordinates().getY();
		int firstYRangeEnd = firstYRangeStart + height;

		int secondXRangeStart = second.getCoordinates().getX();
		int secondXRangeEnd = secondXRangeStart + Singletone.screenWidthPanel /12;

		int secondYRangeStart = second.getCoordinates().getY();
		int secondYRangeEnd = secondYRangeStart + height;


		if ((secondXRangeStart >= firstXRangeStart && secondXRangeStart <= firstXRangeEnd)|| 
				(secondXRangeEnd >= firstXRangeStart &&  secondXRangeEnd <= firstXRangeEnd))
		{
			if ((secondYRangeStart >= firstYRangeStart &&  secondYRangeStart <= firstYRangeEnd)|| 
					(secondYRangeEnd >= firstYRangeStart &&  secondYRangeEnd <= firstYRangeEnd))
			{
				retValue = true;
			}
		}

		return retValue;
	}



}
