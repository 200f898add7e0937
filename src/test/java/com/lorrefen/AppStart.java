/*
 * Boots the app from its own manifest: the launcher intent names the activity class, which is
 * loaded by name and driven through setup. The first service the application was asked to start is
 * then built by reflection and started. Only the screen's visible text is printed; nothing is
 * asserted.
 */
package com.lorrefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowView;

/**
 * Starts the app as Android does: the application from the manifest, then its launcher activity
 * and the service that activity starts; prints what the screen shows. Run it with README's start
 * command; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity is looked up by the class name in the intent, so renaming the launcher
		// activity needs no change here.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(launcher, launch).setup();
		Intent service = shadowOf(app).getNextStartedService();
		// The service is created, then started with flags 0 and start id 1, as on a first start.
		ServiceController.of(
				(android.app.Service) Class.forName(service.getComponent().getClassName()).getDeclaredConstructor().newInstance(),
				service).create().startCommand(0, 1);
		System.out.println(ShadowView.innerText(screen.get().getWindow().getDecorView()));
	}
}
