package jalsaza.pack.whist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app's screens the way the app itself does, for the tests and the start command.
 */
class TestApp {

	// the menu's buttons, in the order they stand on the screen
	static final int HELP = 0, PLAY = 1, MORE_APPS = 2, UPDATE_NAME = 3, RATE = 4, EMAIL = 5;

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity, with a fresh process state. */
	static Activity launch() {
		Singletone.instance = null;
		Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		try {
			Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(start, launcher).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static MainActivity startMenu() {
		return (MainActivity) launch();
	}

	/** Starts the activity that {@code from} last asked for, checking that it is the expected one. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		return nextController(from, expected).get();
	}

	/** As {@link #next}, with the controller through which the host pauses, stops and destroys it. */
	static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + intent);
		}
		return Robolectric.buildActivity(expected, intent).setup();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a button of the latest alert dialog and lets its click run. */
	static void answer(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	static Button button(Activity activity, int index) {
		return views(activity.getWindow().getDecorView(), Button.class).get(index);
	}

	/** The views of a type under root, in the order they are laid out. */
	static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	/** All the text that the views under root show. */
	static String text(View root) {
		StringBuilder text = new StringBuilder();
		for (TextView view : views(root, TextView.class)) {
			text.append(view.getText()).append('\n');
		}
		return text.toString();
	}
}
