/*
 * Checks the screens' behaviour around the gift area, the interstitial's log and the library that
 * complains of a missing app key. The last of these runs on another thread, so its test polls
 * stderr.
 */
package com.lorrefen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorredor.equalizermusic.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class OutsideServicesTest extends AppTestBase {

	@Test
	public void giftAreaIsHiddenOnBothScreensWithoutPromotions() {
		Effect_custom_Activity custom = launch().get();
		assertEquals(View.GONE, custom.findViewById(R.id.gift_area).getVisibility());
		Effect_MainActivity presets = presets(custom).get();
		assertEquals(View.GONE, presets.findViewById(R.id.gift_area).getVisibility());
	}

	@Test
	public void interstitialLoadsOnFirstLaunchButIsNotShownUnlessAdmobConfigIsOn() {
		ShadowLog.clear();
		launch();
		launch();
		int loaded = 0;
		// Every entry under this tag must be a load, and there must be exactly one, so the second
		// launch loads nothing.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
			assertEquals("loaded", item.msg);
			loaded++;
		}
		assertEquals(1, loaded);
	}

	@Test
	public void umengHearsEachScreenResume() throws Exception {
		ActivityController<Effect_custom_Activity> custom = launch();
		ActivityController<Effect_MainActivity> presets = presets(custom.get());
		PrintStream err = System.err;
		ByteArrayOutputStream complaints = new ByteArrayOutputStream();
		// Autoflush is on, so each complaint reaches the buffer as soon as it is printed.
		System.setErr(new PrintStream(complaints, true));
		try {
			presets.pause().resume();
			custom.pause().resume();
			// Without an app key the real library complains from its own thread at every resume.
			long end = System.currentTimeMillis() + 10000;
			// Waits up to ten seconds, checking every 50 ms, for two complaints: one per screen
			// resume.
			while (count(complaints.toString(), "Appkey is null") < 2 && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
		} finally {
			// Restored in finally, so a failed wait cannot leave later tests printing into the
			// buffer.
			System.setErr(err);
		}
		assertTrue(count(complaints.toString(), "Appkey is null") >= 2);
	}

	static int count(String text, String part) {
		// The -1 limit keeps trailing empty pieces, so a match at the very end still counts:
		// "aXbX" split on X gives three pieces, meaning two matches. part is read as a regular
		// expression.
		return text.split(part, -1).length - 1;
	}
}
