/*
 * Base for the Robolectric tests: one ReplacementServer per test class is started before its tests
 * and stopped after them. The static helpers start activities and poll the main looper, so
 * AsyncTask results that worker threads post back actually get delivered.
 */
package com.ixmerex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.nineproject.backend.ReplacementServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric with the replacement server of stubs/server answering its requests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static ReplacementServer server;

	@BeforeClass
	public static void startServer() {
		server = ReplacementServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs the main looper until cond holds, while the app's threads work in real time. */
	public static void waitFor(BooleanSupplier cond) {
		// 15000 ms deadline; each round idles the looper, checks cond, then sleeps 20 ms, so a
		// cond that already holds returns after a single idle.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return;
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
		fail("condition not reached in 15 s");
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() runs create, start, postCreate, resume and visible, so any task started in
		// onCreate is already running on return.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The next activity that a started, waiting for it to be started. */
	public static Intent next(Activity a) {
		Intent[] it = new Intent[1];
		// A lambda can capture only effectively final locals, so the one-element array carries the
		// intent out; getNextStartedActivity also removes it from the queue, so each call sees a
		// new start.
		waitFor(() -> (it[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertNotNull(it[0]);
		return it[0];
	}
}
