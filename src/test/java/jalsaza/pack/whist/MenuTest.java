/*
 * Launches the menu as the launcher does and checks where each of its buttons leads, pressing them
 * by their position on the screen through TestApp and starting whichever activity the menu asked
 * for. Ad requests are checked through the log lines Robolectric captures under the AppBrain tag.
 * Names and totals are put in shared preferences before a launch and read back through Singletone
 * after a fresh one.
 */
package jalsaza.pack.whist;

import static jalsaza.pack.whist.TestApp.answer;
import static jalsaza.pack.whist.TestApp.button;
import static jalsaza.pack.whist.TestApp.context;
import static jalsaza.pack.whist.TestApp.idle;
import static jalsaza.pack.whist.TestApp.next;
import static jalsaza.pack.whist.TestApp.startMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static boolean logged(String tag, String words) {
		// True if any line logged under the tag contains the words.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(words)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void launcherOpensTheMenuWithTheSavedNameAndTotals() {
		// Stored before launch so the menu reads them into Singletone; pointsUs has nothing
		// stored, so it is 0.
		context().getSharedPreferences("Name1", 0).edit().putString("UserName", "Dana").commit();
		context().getSharedPreferences("pointsThem1", 0).edit().putInt("pointsThem770", 5).commit();

		MainActivity menu = startMenu();

		Singletone s = Singletone.getClientInstance();
		assertEquals("Dana", s.UserName);
		assertEquals(5, s.pointsThem);
		assertEquals(0, s.pointsUs);
		assertEquals("jalsaza.pack.whist", s.packageName);
		assertTrue(Singletone.screenWidth > 0 && Singletone.screenHeight > 0);
		assertEquals("Play", button(menu, TestApp.PLAY).getText().toString());
	}

	@Test
	public void backOnTheMenuAsksForAnInterstitialAndCloses() {
		MainActivity menu = startMenu();

		// Back on the menu asks for an interstitial, as the log shows, and then finishes the menu.
		menu.onBackPressed();

		assertTrue(logged("AppBrain", "interstitial"));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void updateNameSavesTheNameThatLabelsTheSeatAndIsReadBack() {
		MainActivity menu = startMenu();
		button(menu, TestApp.UPDATE_NAME).performClick();
		EnterNameDialogActivity nameScreen = next(menu, EnterNameDialogActivity.class);
		// The name screen shows its input as a dialog, so the latest dialog is that one.
		MyCustomDialog dialog = (MyCustomDialog) ShadowDialog.getLatestDialog();

		((EditText) dialog.findViewById(R.id.name_box)).setText("Robin");
		dialog.findViewById(R.id.button01).performClick();

		assertTrue(nameScreen.isFinishing());
		assertEquals("Robin", context().getSharedPreferences("Name1", 0).getString("UserName", null));
		button(menu, TestApp.PLAY).performClick();
		// The saved name labels seat 0 in the next game, and after a fresh launch Singletone reads
		// it back from storage.
		assertEquals("Robin", GameTest.panelOf(next(menu, GameActivity.class)).players[0].Name);
		startMenu();
		assertEquals("Robin", Singletone.getClientInstance().UserName);
	}

	@Test
	public void helpShowsTheRules() {
		MainActivity menu = startMenu();
		button(menu, TestApp.HELP).performClick();
		HelpActivity help = next(menu, HelpActivity.class);

		String text = TestApp.text(help.getWindow().getDecorView());
		assertTrue(text.contains("Instructions"));
		assertTrue(text.contains("highest trump"));
	}

	@Test
	public void rateOpensThisAppsStorePageAndCancelOpensNothing() {
		MainActivity menu = startMenu();

		button(menu, TestApp.RATE).performClick();
		// Rate asks first: the negative answer starts nothing, while the positive one opens the
		// store page for this package.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(menu).getNextStartedActivity());

		button(menu, TestApp.RATE).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent rate = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=jalsaza.pack.whist", rate.getDataString());
	}

	@Test
	public void emailHandsWhatWasTypedToTheMailApps() {
		MainActivity menu = startMenu();
		button(menu, TestApp.EMAIL).performClick();
		// Email also asks first; only the positive answer opens the Email screen.
		answer(DialogInterface.BUTTON_POSITIVE);
		Email email = next(menu, Email.class);

		((EditText) email.findViewById(R.id.editTextTo)).setText("team@example.com");
		((EditText) email.findViewById(R.id.editTextMessage)).setText("Nice game");
		email.findViewById(R.id.buttonSend).performClick();

		// The send intent arrives wrapped in a chooser as its EXTRA_INTENT; the subject left
		// untouched comes through as an empty string.
		Intent chooser = shadowOf(email).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertEquals("team@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Nice game", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsAsksForTheOfferWall() {
		MainActivity menu = startMenu();

		button(menu, TestApp.MORE_APPS).performClick();

		assertTrue(logged("AppBrain", "offer wall"));
		// Unlike back, asking for the offer wall leaves the menu open.
		assertFalse(menu.isFinishing());
	}

	@Test
	public void fourPlayersOpensTheGameForFourSeats() {
		startMenu();
		// Set to 2 first, so a 4 after the click shows that the second button set it.
		Singletone.getClientInstance().numberOfPlayers = 2;
		NumberOfPlayersActivity count = Robolectric.buildActivity(NumberOfPlayersActivity.class).setup().get();

		button(count, 1).performClick();

		assertEquals(4, Singletone.getClientInstance().numberOfPlayers);
		assertEquals(4, GameTest.panelOf(next(count, GameActivity.class)).players.length);
	}
}
