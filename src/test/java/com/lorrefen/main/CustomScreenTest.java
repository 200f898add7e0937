/*
 * Drives the custom screen's ten sliders, spread over two pages, with real taps and drags, then
 * checks the equalizer bands, the preferences, the labels and the other screens. The assertions
 * follow one mapping: progress p becomes p * 30 - 1500 millibels, halved for the first slider of a
 * pair. Each label shows the unhalved value in whole decibels.
 */
package com.lorrefen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.common.BaseTools;
import com.dorredor.equalizermusic.R;
import com.lorrefen.appcation.MyAppication;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class CustomScreenTest extends AppTestBase {

	static String label(Effect_custom_Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void launchAppliesStoredBandsRestoresBothPagesAndPostsTheNotificationOnPause() {
		BaseTools.putInt(app, "effect31", 0);
		BaseTools.putInt(app, "effect63", 100);
		BaseTools.putInt(app, "effect2k", 80);
		BaseTools.putInt(app, "effect16k", 0);
		// Runs application setup again, because the sandbox created the application before these
		// values were stored.
		app.onCreate();
		// Each pair of sliders shares one band; the second of the pair is applied last.
		assertEquals(1500, level(0));
		// No key written above reaches band 1, so it sits at 50 * 30 - 1500 = 0.
		assertEquals(0, level(1));
		// effect16k = 0 gives 0 * 30 - 1500 = -1500.
		assertEquals(-1500, level(4));
		assertEquals(100, MyAppication.mVirtualizer.getRoundedStrength());

		ActivityController<Effect_custom_Activity> screen = launch();
		Effect_custom_Activity custom = screen.get();
		assertSame(app, custom.myAppication);
		assertEquals(100, ((SeekBar) custom.findViewById(R.id.effect_custom_seekbar63)).getProgress());
		// Labels use each slider's own value: 100 becomes 1500 millibels, shown as 15. The 31 Hz
		// slider at 0 shows -15 even though 63 Hz decided its band.
		assertEquals("15", label(custom, R.id.textView_63hz));
		assertEquals("-15", label(custom, R.id.textView_31hz));
		// 80 * 30 - 1500 = 900 millibels, shown as 9; the unset 1 kHz slider at 50 shows 0.
		assertEquals("9", label(custom, R.id.textView_2khz));
		assertEquals("0", label(custom, R.id.textView_1khz));
		assertNotNull(service);

		// Pausing the screen is what posts the notification, built on the app's notification
		// layout.
		screen.pause();
		assertEquals(R.layout.notification_layout, notices().getNotification(0).contentView.getLayoutId());
	}

	@Test
	public void draggingASliderSetsItsBandAndLabelAndIsStoredOnPause() {
		ActivityController<Effect_custom_Activity> screen = launch();
		SeekBar bar = (SeekBar) screen.get().findViewById(R.id.effect_custom_seekbar4K);
		float y = bar.getHeight() / 2f;
		// The finger goes down mid-bar and ends at the right edge, so progress reaches its
		// maximum, 100.
		drag(bar, bar.getWidth() / 2f, y, bar.getWidth() * 0.75f, y, bar.getWidth(), y);

		assertEquals(100, bar.getProgress());
		assertEquals("15", label(screen.get(), R.id.textView_4khz));
		// The 4 kHz slider at 100 sets band 3 to 1500, overriding its partner at 50.
		assertEquals(1500, level(3));
		screen.pause();
		// Slider values are written when the screen pauses; the fresh launch below reads them back
		// into the slider.
		assertEquals(100, stored("effect4k"));

		Effect_custom_Activity again = launch().get();
		assertEquals(100, ((SeekBar) again.findViewById(R.id.effect_custom_seekbar4K)).getProgress());
	}

	@Test
	public void resetPutsEverySliderAndBandToTheMiddleAndStoresIt() {
		BaseTools.putInt(app, "effect1k", 90);
		BaseTools.putInt(app, "effect31", 10);
		Effect_custom_Activity custom = launch().get();
		custom.findViewById(R.id.effect_custom_resetting).performClick();

		int[] bars = { R.id.effect_custom_seekbar31, R.id.effect_custom_seekbar63, R.id.effect_custom_seekbar125,
				R.id.effect_custom_seekbar250, R.id.effect_custom_seekbar500, R.id.effect_custom_seekbar1K,
				R.id.effect_custom_seekbar2K, R.id.effect_custom_seekbar4K, R.id.effect_custom_seekbar8K,
				R.id.effect_custom_seekbar16K };
		for (int id : bars) {
			assertEquals(50, ((SeekBar) custom.findViewById(id)).getProgress());
		}
		// Progress 50 is 0 millibels, so every band must read 0.
		for (int band = 0; band < 5; band++) {
			assertEquals(0, level(band));
		}
		// Reset writes 50 over the 90 and 10 stored before launch.
		assertEquals(50, stored("effect1k"));
		assertEquals(50, stored("effect31"));
		assertEquals("Reset", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchingPagesSwapsTheTabUnderlines() {
		Effect_custom_Activity custom = launch().get();
		ViewPager pager = (ViewPager) custom.findViewById(R.id.effect_custom_viewpager);
		TextView line1 = (TextView) custom.findViewById(R.id.effect_custem_viewpaper_line1);
		TextView line2 = (TextView) custom.findViewById(R.id.effect_custem_viewpaper_line2);

		pager.setCurrentItem(1);
		// Each page change swaps the two underline drawables: on page 1, line1 gets the line1
		// drawable; on page 0, it gets the line2 drawable.
		assertEquals(R.drawable.effect_seekbar_bg_line1, background(line1));
		assertEquals(R.drawable.effect_seekbar_bg_line2, background(line2));
		pager.setCurrentItem(0);
		assertEquals(R.drawable.effect_seekbar_bg_line2, background(line1));
		assertEquals(R.drawable.effect_seekbar_bg_line1, background(line2));
	}

	@Test
	public void fastSettingButtonOpensTheFastSettingScreenForAResult() {
		Effect_custom_Activity custom = launch().get();
		custom.findViewById(R.id.effect_custem_fastsetting).performClick();

		org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(custom).getNextStartedActivityForResult();
		assertEquals(Effect_FastSetting.class.getName(), next.intent.getComponent().getClassName());
		// Started for a result with request code 100, not as a plain activity.
		assertEquals(100, next.requestCode);
	}

	@Test
	public void musicButtonPostsTheNotificationAndStartsTheMusicApp() {
		Effect_custom_Activity custom = launch().get();
		custom.findViewById(R.id.start_musicapp).performClick();

		// The music button posts the notification itself, without any pause.
		assertEquals(1, notices().size());
		Intent music = shadowOf(custom).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, music.getAction());
		assertTrue(music.hasCategory(Intent.CATEGORY_APP_MUSIC));
	}

	@Test
	public void closeTapAndBackKeyPostTheNotificationAndAskToRateBeforeMovingToTheBack() {
		Effect_custom_Activity custom = launch().get();
		custom.findViewById(R.id.effect_close).performClick();
		assertEquals(1, notices().size());
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		// idle lets the dialog's queued click work run; the positive answer leaves the task moved
		// to the back.
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(shadowOf(custom).isTaskMovedToBack());

		// A second launch makes a new screen whose back key raises a fresh dialog. Its negative
		// answer closes the dialog and still moves the task back, so both answers end the same
		// way.
		Effect_custom_Activity second = launch().get();
		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(again != rate && again.isShowing());
		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(!again.isShowing());
		assertTrue(shadowOf(second).isTaskMovedToBack());
	}

	@Test
	public void closeLongPressCancelsTheNotificationFinishesBothScreensAndEndsTheProcess() {
		Effect_custom_Activity custom = launch().get();
		Effect_MainActivity presets = presets(custom).get();
		// The music button posts a notification for the long press to cancel. The slider value set
		// next is not stored yet.
		custom.findViewById(R.id.start_musicapp).performClick();
		assertEquals(1, notices().size());
		((SeekBar) custom.findViewById(R.id.effect_custom_seekbar4K)).setProgress(80);

		// Unlike a tap, a long press saves the sliders, cancels the notification, finishes the
		// presets screen too and records this process as killed.
		custom.findViewById(R.id.effect_close).performLongClick();
		assertEquals(80, stored("effect4k"));
		assertEquals(0, notices().size());
		assertTrue(custom.isFinishing());
		assertTrue(presets.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backControlOpensThePresetsScreen() {
		Effect_custom_Activity custom = launch().get();
		custom.findViewById(R.id.soundeffect_custom_back).performClick();

		// peek leaves the start request in place, so next below can still build the presets screen
		// from it.
		Intent next = shadowOf(custom).peekNextStartedActivity();
		assertEquals(Effect_MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(R.anim.fade, shadowOf(custom).getPendingTransitionEnterAnimationResourceId());
		assertNotNull(next(custom, Effect_MainActivity.class).get().findViewById(R.id.volumnbar));
	}

	@Test
	public void seekbarvalueTurnsPercentIntoMillibelsAndHalvesTheFirstSliderOfAPair() {
		Effect_custom_Activity custom = launch().get();
		// Called directly with a null bar. Band 1, progress 100, not first of a pair: 100 * 30 -
		// 1500 = 1500.
		custom.seekbarvalue(null, 1, 100, false);
		assertEquals(1500, level(1));
		// As the first of a pair, the same 1500 is halved to 750. Progress 0 gives -1500, halved
		// to -750; 7 gives 210 - 1500 = -1290.
		custom.seekbarvalue(null, 1, 100, true);
		assertEquals(750, level(1));
		custom.seekbarvalue(null, 1, 0, true);
		assertEquals(-750, level(1));
		custom.seekbarvalue(null, 1, 7, false);
		assertEquals(7 * 30 - 1500, level(1));
	}

	@Test
	public void decibelLabelsTruncateTowardZero() {
		Effect_custom_Activity custom = launch().get();
		// The slider fields are static on the page fragments. onSeekBarChanged replays the
		// progress even when setProgress changed nothing.
		Effect_loweffect.effect_custom_seekbar31.setProgress(44);
		Effect_loweffect.effect_custom_seekbar31.onSeekBarChanged();
		// 44 * 30 - 1500 = -180 millibels, or -1.8 dB, cut to -1 rather than rounded to -2; 56
		// gives 180, shown as 1.
		assertEquals("-1", label(custom, R.id.textView_31hz));
		Effect_hoteffect.effect_custom_seekbar16K.setProgress(56);
		Effect_hoteffect.effect_custom_seekbar16K.onSeekBarChanged();
		assertEquals("1", label(custom, R.id.textView_16khz));
		Effect_hoteffect.effect_custom_seekbar16K.setProgress(100);
		Effect_hoteffect.effect_custom_seekbar16K.onSeekBarChanged();
		assertEquals("15", label(custom, R.id.textView_16khz));
	}
}
