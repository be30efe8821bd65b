/*
 * Drives the game under Robolectric from the menu's Play button, with real touches on the Panel,
 * while the Panel's own thread plays the three computer seats. The tests read and write the
 * Panel's public fields (players, activePlayer, startingPlayer, leadingShape, currentShapeOnTable)
 * to lay out a trick, then poll through waitFor until that thread has resolved it. The first entry
 * of each DrawCardList stays put and cards played to the table are appended after it, so a size of
 * 1 means that seat has nothing on the table. Scoring is checked through the DialogSpades summary,
 * the Singletone totals and shared preferences.
 */
package jalsaza.pack.whist;

import static jalsaza.pack.whist.TestApp.answer;
import static jalsaza.pack.whist.TestApp.context;
import static jalsaza.pack.whist.TestApp.idle;
import static jalsaza.pack.whist.TestApp.nextController;
import static jalsaza.pack.whist.TestApp.startMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	static Panel panelOf(GameActivity game) {
		// The content view holds one layout whose first child is the Panel; both casts throw
		// ClassCastException if that layout changes.
		ViewGroup layout = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		return (Panel) layout.getChildAt(0);
	}

	/** The menu, then its Play button, then the game that Play asked for, shown after its delay. */
	private static ActivityController<GameActivity> startGame() {
		MainActivity menu = startMenu();
		TestApp.button(menu, TestApp.PLAY).performClick();
		ActivityController<GameActivity> game = nextController(menu, GameActivity.class);
		// Advances the main looper's clock by three seconds, so whatever Play posted with a delay
		// up to that long has run before the Panel is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return game;
	}

	/** Waits for the computer seats' thread, running the main looper meanwhile. */
	private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// The limit is wall-clock time because the computer seats run on a real thread, not on the
		// looper's clock; each pass idles the main looper so work posted from that thread can run,
		// then sleeps 20 ms.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			idle();
			Thread.sleep(20);
		}
	}

	private static boolean usersTurn(Panel panel) {
		// Seat 0 is active, has nothing on the table yet and still holds cards.
		return panel.activePlayer == 0 && panel.players[0].DrawCardList.size() == 1
				&& !panel.players[0].CardList.isEmpty();
	}

	private static int tricks(Panel panel) {
		// Each taken trick adds one win to one seat, so the sum is the number of tricks taken so
		// far in the hand.
		int tricks = 0;
		for (Player player : panel.players) {
			tricks += player.wins;
		}
		return tricks;
	}

	/** The cards a seat was dealt: those in its hand and the one it has on the table. */
	private static int dealt(Player player) {
		// Before any play the slot holds only its fixed entry, so 13 in hand gives 13 + 1 - 1 =
		// 13; after one card is played, 12 + 2 - 1 is still 13.
		return player.CardList.size() + player.DrawCardList.size() - 1;
	}

	private static void touch(Panel panel, int action, int x, int y) {
		// Down and event times are both 0 and the meta state is 0; the event is recycled after
		// dispatch because obtain takes it from a pool.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		panel.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Drags a card of the user's hand onto the user's table slot. */
	private static void drag(Panel panel, Graphic card) {
		Graphic.Coordinates at = card.getCoordinates();
		// Aims at the centre of the user's table slot so the drop lands inside it whatever the
		// card size; the press lands 2 px inside the card's top-left corner so it hits that card.
		int x = panel.players[0].xDrawPlace + card.getBitmap().getWidth() / 2;
		int y = panel.players[0].yDrawPlace + card.getBitmap().getHeight() / 2;
		touch(panel, MotionEvent.ACTION_DOWN, at.getX() + 2, at.getY() + 2);
		touch(panel, MotionEvent.ACTION_MOVE, x, y);
		touch(panel, MotionEvent.ACTION_UP, x, y);
	}

	private static Graphic firstGlowing(Panel panel) {
		for (Graphic card : panel.players[0].CardList) {
			if (card.isGlow) {
				return card;
			}
		}
		throw new AssertionError("no card glows on the user's turn");
	}

	private static Graphic card(int number, String shape) {
		// These cards have no bitmap, so they suit only the table and rule checks; drag would fail
		// on one because it reads the bitmap's size.
		return new Graphic(null, number, shape, "", 0, 0);
	}

	@Test
	public void playDealsThirteenEachAndADraggedLegalCardJoinsATrickThatIsTaken() throws Exception {
		Panel panel = panelOf(startGame().get());

		for (Player player : panel.players) {
			assertEquals(13, dealt(player));
		}
		assertTrue(Arrays.asList("ale", "lev", "tiltan", "yaalom").contains(panel.leadingShape));
		waitFor("the user's turn", () -> usersTurn(panel));
		// The user can follow only when another seat led and the hand holds the shape on the
		// table; then exactly those cards glow, otherwise every card glows (with startingPlayer 0,
		// canFollow stays false and all glow).
		boolean canFollow = false;
		for (Graphic card : panel.players[0].CardList) {
			canFollow |= panel.startingPlayer != 0 && card.getShape().equals(panel.currentShapeOnTable);
		}
		for (Graphic card : panel.players[0].CardList) {
			assertEquals(!canFollow || card.getShape().equals(panel.currentShapeOnTable), card.isGlow);
		}

		Graphic played = firstGlowing(panel);
		drag(panel, played);

		assertFalse(panel.players[0].CardList.contains(played));
		assertSame(played, panel.players[0].DrawCardList.get(1));
		// The trick is over once one trick is counted and the user's slot is back to its single
		// entry.
		waitFor("the trick to be taken", () -> tricks(panel) == 1 && panel.players[0].DrawCardList.size() == 1);
		assertEquals(12, panel.players[0].CardList.size());
	}

	@Test
	public void afterThirteenTricksTheSummaryScoresTheHandAndContinueDealsTheNext() throws Exception {
		Panel panel = panelOf(startGame().get());
		// Each pass plays one of the user's cards while the computer seats play in between; the
		// loop ends with the hand empty after 13 tricks.
		while (!panel.players[0].CardList.isEmpty()) {
			waitFor("the user's turn", () -> usersTurn(panel));
			drag(panel, firstGlowing(panel));
		}
		waitFor("the summary", () -> ShadowDialog.getLatestDialog() instanceof DialogSpades);

		DialogSpades summary = (DialogSpades) ShadowDialog.getLatestDialog();
		// Seats 0 and 2 make one team and seats 1 and 3 the other; each team scores only the
		// tricks above six, from totals of zero, so 8 tricks give 2 points and 5 give 0.
		int teamA = panel.players[0].wins + panel.players[2].wins;
		int teamB = panel.players[1].wins + panel.players[3].wins;
		assertEquals(13, teamA + teamB);
		Singletone s = Singletone.getClientInstance();
		assertEquals(Math.max(teamA - 6, 0), s.pointsUs);
		assertEquals(Math.max(teamB - 6, 0), s.pointsThem);
		// The us total is saved as soon as it is scored; the relaunch at the end of this test
		// reads it back.
		assertEquals(s.pointsUs, context().getSharedPreferences("pointsUs1", 0).getInt("pointsUs770", -1));
		String shown = TestApp.text(summary.getWindow().getDecorView());
		// text joins each TextView with a newline; with no saved name the user's row shows Guest,
		// then its tricks, while Team B's row shows a dash, then its points.
		assertTrue(shown.contains("Guest\n" + panel.players[0].wins + "\n-\n"));
		assertTrue(shown.contains("Team B\n-\n" + Math.max(teamB - 6, 0) + "\n"));

		// The summary's first button continues; calling onDraw on a canvas of the panel's size
		// gives the Panel a frame, and the checks below expect the next hand dealt and the tricks
		// reset after it.
		TestApp.views(summary.getWindow().getDecorView(), Button.class).get(0).performClick();
		panel.onDraw(new Canvas(Bitmap.createBitmap(Singletone.screenWidthPanel, Singletone.screenHeightPanel,
				Bitmap.Config.ARGB_8888)));

		assertFalse(summary.isShowing());
		assertEquals(0, tricks(panel));
		for (Player player : panel.players) {
			assertEquals(13, dealt(player));
		}
		int pointsUs = s.pointsUs;
		// A relaunch drops the Singletone instance, so an equal total proves it was read from
		// storage.
		startMenu();
		assertEquals(pointsUs, Singletone.getClientInstance().pointsUs);
	}

	/** The computer seats' thread: the one started since {@code before} that runs the Panel's code. */
	private static Thread computerSeats(Set<Thread> before) {
		// Returns the first thread that did not exist before the game and has a frame in a nested
		// or anonymous class of Panel, whose names start with Panel$.
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				if (!before.contains(thread.getKey()) && frame.getClassName().startsWith(Panel.class.getName() + "$")) {
					return thread.getKey();
				}
			}
		}
		throw new AssertionError("the computer seats' thread is not running");
	}

	@Test
	public void backInTheGameAsksBeforeClosingAndTheClosedGameEndsTheComputerSeatsThread() throws Exception {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<GameActivity> controller = startGame();
		GameActivity game = controller.get();
		Thread seats = computerSeats(before);

		// Back asks for confirmation: the negative answer keeps the game open and the positive one
		// finishes it.
		game.onBackPressed();
		assertEquals("Are you sure do you want to exit?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());

		game.onBackPressed();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());

		// Running the lifecycle down to destroy must end the seats' thread within five seconds.
		controller.pause().stop().destroy();
		seats.join(5000);
		assertFalse(seats.isAlive());
	}

	@Test
	public void theComputerSeatsWaitWhileATouchOrAFrameHoldsThePanel() throws Exception {
		Panel panel = panelOf(startGame().get());
		clearTable(panel);

		// Holds the SurfaceHolder's lock as a touch or a frame does, and makes seat 1 lead; 2.5 s
		// later seat 1 still has not played, so the seats' thread is waiting on that lock, and it
		// plays once the lock is released.
		synchronized (panel.getHolder()) {
			panel.startingPlayer = 1;
			panel.activePlayer = 1;
			Thread.sleep(2500);
			assertEquals(1, panel.players[1].DrawCardList.size());
		}
		waitFor("brook to lead once the panel is free", () -> panel.players[1].DrawCardList.size() == 2);
	}

	/** Waits for the user's turn, then takes the cards of the trick under way off the table. */
	private static void clearTable(Panel panel) throws InterruptedException {
		waitFor("the user's turn", () -> usersTurn(panel));
		for (Player player : panel.players) {
			// Trims each slot from its end down to the one entry it keeps.
			while (player.DrawCardList.size() > 1) {
				player.DrawCardList.remove(player.DrawCardList.size() - 1);
			}
		}
	}

	/** Lays a whole trick on the table, the user's card last, and hands the turn to its leader. */
	private static void layTrick(Panel panel, String trumps, String led, int leader, Graphic... cards)
			throws InterruptedException {
		clearTable(panel);
		panel.leadingShape = trumps;
		panel.currentShapeOnTable = led;
		// cards is indexed by seat; adding from seat 3 down puts the user's card down last, and
		// the turn is handed to the leader only after all four are on the table.
		for (int seat = 3; seat >= 0; seat--) {
			panel.players[seat].DrawCardList.add(cards[seat]);
		}
		panel.startingPlayer = leader;
		panel.activePlayer = leader;
	}

	/** On a cleared table: seats 1 and 2 have played the suit led, seat 3 plays next, then the user. */
	private static void leadBeforeUser(Panel panel, String led) {
		// Seats 1 and 2 already have a card on the table; with seat 3 active, the seats' thread
		// plays seat 3 and then the turn reaches the user.
		panel.players[1].DrawCardList.add(card(7, led));
		panel.players[2].DrawCardList.add(card(3, led));
		panel.currentShapeOnTable = led;
		panel.startingPlayer = 1;
		panel.activePlayer = 3;
	}

	@Test
	public void theHighestTrumpTakesTheTrickElseTheHighestCardOfTheSuitLed() throws Exception {
		Panel panel = panelOf(startGame().get());

		// Only seat 2's 2 is of the trump shape, so it takes the trick over seat 3's 13 of the
		// shape led; in the next trick nobody trumps, so seat 3's 13 beats seat 1's 10, and the 14
		// and 5 of other shapes take nothing.
		layTrick(panel, "ale", "lev", 1, card(14, "tiltan"), card(10, "lev"), card(2, "ale"), card(13, "lev"));
		waitFor("the low trump to take the trick", () -> panel.players[2].wins == 1);

		layTrick(panel, "ale", "lev", 1, card(14, "tiltan"), card(10, "lev"), card(5, "yaalom"), card(13, "lev"));
		waitFor("the king of the suit led to take the trick", () -> panel.players[3].wins == 1);
		assertEquals(2, tricks(panel));
	}

	@Test
	public void theUserFollowsTheSuitLedIfAbleAndAnIllegalCardGoesBack() throws Exception {
		Panel panel = panelOf(startGame().get());
		clearTable(panel);
		// Reuses a real card face so drag can measure the new cards; x positions of 0, 100 and 200
		// keep them apart, so a touch picks exactly one.
		Bitmap face = panel.players[0].CardList.get(0).getBitmap();
		Graphic heart = new Graphic(face, 2, "lev", "zz2l", 0, 300);
		Graphic spade = new Graphic(face, 13, "ale", "zzka", 100, 300);
		Graphic club = new Graphic(face, 5, "tiltan", "zz5t", 200, 300);
		panel.players[0].CardList.clear();
		panel.players[0].CardList.addAll(Arrays.asList(heart, spade, club));
		// The spade glows beforehand, so the check below shows that glow is recomputed when the
		// user's turn comes.
		spade.isGlow = true;
		leadBeforeUser(panel, "lev");

		waitFor("only the heart to glow", () -> panel.activePlayer == 0 && heart.isGlow && !spade.isGlow);
		assertFalse(club.isGlow);
		// The spade may not be played while the hand holds the shape led, so it goes back to the
		// hand and nothing joins the table; the heart is then accepted.
		drag(panel, spade);
		assertTrue(panel.players[0].CardList.contains(spade));
		assertEquals(1, panel.players[0].DrawCardList.size());
		drag(panel, heart);
		assertSame(heart, panel.players[0].DrawCardList.get(1));

		clearTable(panel);
		spade.isGlow = false;
		club.isGlow = false;
		leadBeforeUser(panel, "lev");
		// With the heart already played, no card in hand matches the shape led, so every card
		// glows.
		waitFor("every card to glow when the user has none of the suit led",
				() -> panel.activePlayer == 0 && spade.isGlow && club.isGlow);
	}

	/** The hand summary as Panel shows it, for seats that took these tricks. */
	private static DialogSpades summaryOf(MainActivity menu, int... tricks) {
		// Fresh seats carrying only trick counts; the totals have already changed when this
		// returns, before any button is pressed.
		Player[] players = new Player[4];
		for (int seat = 0; seat < 4; seat++) {
			players[seat] = new Player();
			players[seat].wins = tricks[seat];
		}
		DialogSpades summary = new DialogSpades(menu, players, new OnReadyListener(), 1, "");
		summary.show();
		return summary;
	}

	@Test
	public void teamsScoreTricksOverSixAndTheHigherTotalOfSevenOrMoreWinsThenTheTotalsAreCleared() {
		// Saved totals of 6 and 7. Tie: team A has 4 + 3 = 7 tricks and scores 1, reaching 7; team
		// B has 6 and stays at 7; equal totals name no winner. Win: 5 + 4 = 9 tricks score 3,
		// giving 10 against 7, so team A wins, and continuing clears both totals in storage too.
		context().getSharedPreferences("pointsUs1", 0).edit().putInt("pointsUs770", 6).commit();
		context().getSharedPreferences("pointsThem1", 0).edit().putInt("pointsThem770", 7).commit();
		MainActivity menu = startMenu();
		Singletone.setScreenSizePanel(480, 320);
		Singletone s = Singletone.getClientInstance();

		DialogSpades tie = summaryOf(menu, 4, 3, 3, 3);
		assertEquals(7, s.pointsUs);
		assertEquals(7, s.pointsThem);
		assertFalse(TestApp.text(tie.getWindow().getDecorView()).contains("won"));
		tie.onBackPressed();
		assertTrue(s.startNewGame);
		assertEquals(7, s.pointsUs);

		DialogSpades win = summaryOf(menu, 5, 2, 4, 2);
		assertEquals(10, s.pointsUs);
		assertEquals(7, s.pointsThem);
		assertTrue(TestApp.text(win.getWindow().getDecorView()).contains("Team A won!!!"));
		TestApp.views(win.getWindow().getDecorView(), Button.class).get(0).performClick();
		assertEquals(0, s.pointsUs);
		startMenu();
		assertEquals(0, Singletone.getClientInstance().pointsUs);
		assertEquals(0, Singletone.getClientInstance().pointsThem);
	}
}
