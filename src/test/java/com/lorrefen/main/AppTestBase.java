/*
 * Gives each screen test a reset sandbox and helpers to launch the app, follow screen changes,
 * simulate touches and read back effect state. freshProcess runs before every test and clears the
 * static screen references and the killed-process record that earlier tests leave behind. launch,
 * next and presets build activities through setup, so each one is created, started and resumed.
 * launch and drag drain the main looper afterwards, so posted work has run before any assertion.
 */
package com.lorrefen.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.common.common.BaseTools;
import com.dorredor.equalizermusic.R;
import com.lorrefen.appcation.MyAppication;
import com.lorrefen.service.NoticeService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowProcess;

/**
 * Starts the app as Android does and lets tests tap and drag its views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected Application app;
	/**
	 * Set by launch only when the screen asked for a service; otherwise it keeps any value from an
	 * earlier launch in the same test.
	 */
	protected ServiceController<NoticeService> service;

	@Before
	public void freshProcess() {
		// A new process starts with no screens; statics survive between tests in one sandbox.
		Effect_custom_Activity.effect_custom_Activity_instence = null;
		Effect_MainActivity.effect_MainActivity_instence = null;
		ShadowProcess.clearKilledProcesses();
		app = RuntimeEnvironment.getApplication();
		// A device has a brightness setting; the presets screen reads it.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 150);
	}

	/** The launcher screen from the manifest, and the service it asks for. */
	protected ActivityController<Effect_custom_Activity> launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<Effect_custom_Activity> screen = Robolectric.buildActivity(Effect_custom_Activity.class, launch)
				.setup();
		// Takes the oldest recorded start request, so a second launch sees only services requested
		// after the first.
		Intent started = shadowOf(app).getNextStartedService();
		if (started != null) {
			service = Robolectric.buildService(NoticeService.class, started).create().startCommand(0, 1);
		}
		idle();
		return screen;
	}

	/** The next screen that activity started, opened as Android would. */
	protected <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// Consumes the recorded start request, so each call follows the next screen that from
		// started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The presets screen, opened with the custom screen's back control. */
	protected ActivityController<Effect_MainActivity> presets(Effect_custom_Activity custom) {
		custom.findViewById(R.id.soundeffect_custom_back).performClick();
		return next(custom, Effect_MainActivity.class);
	}

	protected ShadowNotificationManager notices() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger put down at the first point, moved through the others, lifted at the last. */
	protected static void drag(View view, float... xy) {
		long t = SystemClock.uptimeMillis();
		// Index of the last point's x. With three points (six values) it is 4: DOWN at 0, MOVE at
		// 2 and 4, then UP repeats the point at 4. A single point gives just DOWN and UP.
		int last = xy.length - 2;
		for (int i = 0; i <= last; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
		}
		// The UP time, t + xy.length, is later than every move time t + i, so the events stay in
		// order.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
		idle();
	}

	protected static int level(int band) {
		return MyAppication.mEqualizer.getBandLevel((short) band);
	}

	protected int stored(String key) {
		// Defaults to -1 so that a key never written is told apart from a stored 0 or 50.
		return BaseTools.getInt(app, key, -1);
	}

	protected static int background(View view) {
		// The resource id the view's background was inflated from, so tests compare drawables by
		// id.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}
