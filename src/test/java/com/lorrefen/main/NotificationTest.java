/*
 * Checks the ongoing notification the custom screen posts on pause. Tapping it reopens the custom
 * screen and its exit button broadcast shuts the app down, while a button broadcast without a
 * button id changes nothing. posted opens both screens first, so the exit path has two screens to
 * finish.
 */
package com.lorrefen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.widget.SeekBar;

import com.dorredor.equalizermusic.R;
import com.lorrefen.service.NoticeService;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowProcess;

public class NotificationTest extends AppTestBase {

	Effect_custom_Activity custom;
	Effect_MainActivity presets;

	ShadowNotificationManager posted() {
		ActivityController<Effect_custom_Activity> screen = launch();
		custom = screen.get();
		presets = presets(custom).get();
		screen.pause();
		return notices();
	}

	static Intent exit() {
		// Only the button action, with no button id; tests add the extra when they want the
		// broadcast acted on.
		return new Intent(NoticeService.ACTION_BUTTON);
	}

	@Test
	public void tappingOpensTheCustomScreenAndExitEndsEverything() throws Exception {
		ShadowNotificationManager notices = posted();
		Notification notice = notices.getNotification(0);
		assertTrue((notice.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		notice.contentIntent.send();
		idle();
		assertEquals(Effect_custom_Activity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		((SeekBar) custom.findViewById(R.id.effect_custom_seekbar4K)).setProgress(80);

		// The slider value set just above is not stored yet, so the exit path must save it before
		// the process is recorded as killed.
		app.sendBroadcast(exit().putExtra(NoticeService.INTENT_BUTTONID_TAG, NoticeService.BUTTON_NEXT_ID));
		idle();
		assertEquals(0, notices.size());
		assertEquals(80, stored("effect4k"));
		// After exit, the receiver for the button action is gone and the notice service has been
		// stopped.
		assertFalse(shadowOf(app).hasReceiverForIntent(exit()));
		assertEquals(NoticeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(custom.isFinishing());
		assertTrue(presets.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void aButtonBroadcastWithoutAButtonIdIsIgnored() {
		ShadowNotificationManager notices = posted();
		app.sendBroadcast(exit());
		idle();
		assertEquals(1, notices.size());
		// The receiver stays registered, so a later broadcast carrying a button id would still be
		// heard.
		assertTrue(shadowOf(app).hasReceiverForIntent(exit()));
		assertFalse(custom.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}
}
