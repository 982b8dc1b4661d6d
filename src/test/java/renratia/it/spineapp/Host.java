/*
 * Test helper that gives each test a fresh main. start first resets the static fields main keeps
 * for its process, which would otherwise still hold the previous start's state. It then builds
 * main through its life cycle and advances the main looper's clock past the splash. idle advances
 * that clock alone and is what tests use to let app time pass.
 */
package renratia.it.spineapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The host's part: starts main as a new process would and lets its time pass. */
final class Host {
	/** Clears what the last start left in main's statics, starts main and lets the splash pass. */
	static ActivityController<main> start() throws Exception {
		main.processBA = null;
		main.isFirst = true;
		main.mostCurrent = null;
		main.previousOne = null;
		// Reflection is the only way to put this private flag back to false together with the
		// other fields.
		Field globalsRun = main.class.getDeclaredField("processGlobalsRun");
		globalsRun.setAccessible(true);
		globalsRun.setBoolean(null, false);
		// setup takes the activity through create, start and resume and makes it visible.
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		// 4000 ms of app time covers the 2 s splash with room to spare.
		idle(4000);
		return controller;
	}

	/** Runs what the main thread has to do in the next ms milliseconds of app time. */
	static void idle(long ms) {
		// idleFor moves Robolectric's clock forward and runs the tasks due by then; no real time
		// passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
