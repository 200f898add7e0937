/*
 * Exercises the presets screen, opened through the custom screen's back control: preset taps, the
 * on/off switch, the surround knob, replay gain and reset. A preset counts as chosen when its
 * image has the blue background. The stored effectnumber is its 1-based place in IMAGES: normal is
 * 1, dance 4, custom 12. Several tests call open again to check what a newly created presets
 * screen restores.
 */
package com.lorrefen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.common.common.BaseTools;
import com.dorredor.equalizermusic.R;
import com.lorrefen.appcation.MyAppication;
import com.lorrefen.view.VolumnBar;

import org.junit.Test;

public class PresetsScreenTest extends AppTestBase {

	static final int[] IMAGES = { R.id.effect_select_normal_imageview, R.id.effect_select_smooth_imageview,
			R.id.effect_select_rock_imageview, R.id.effect_select_dance_imageview, R.id.effect_select_popular_imageview,
			R.id.effect_select_intelligence_imageview, R.id.effect_select_latin_imageview,
			R.id.effect_select_hiphop_imageview, R.id.effect_select_metal_imageview,
			R.id.effect_select_classic_imageview, R.id.effect_select_none_imageview,
			R.id.effect_select_custom_imageview };

	Effect_custom_Activity custom;

	/** The presets screen, opened from the custom screen's back control. */
	Effect_MainActivity open() {
		// The custom screen is launched once per test and reused, so each call opens a new presets
		// screen over the same custom screen.
		if (custom == null) {
			custom = launch().get();
		}
		return presets(custom).get();
	}

	/** Only the preset image given is highlighted; 0 for none. */
	static void assertHighlighted(Effect_MainActivity presets, int image) {
		for (int id : IMAGES) {
			// Resource ids are never 0, so passing 0 expects every image on the black background.
			int expected = id == image ? R.drawable.effect_select_layoutbg_bule : R.drawable.effect_select_layoutbg_black;
			assertEquals(expected, background(presets.findViewById(id)));
		}
	}

	static int image(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** A finger on the knob, at clockwise screen angles from the right. */
	static void turn(VolumnBar knob, int... degrees) {
		float cx = knob.getWidth() / 2f, cy = knob.getHeight() / 2f;
		// The finger sits half way between the centre and the knob's radius less 15 pixels.
		float d = (Math.min(knob.getWidth(), knob.getHeight()) / 2f - 15) / 2;
		// The finger goes down at the first angle and then moves through every angle given.
		float[] xy = new float[degrees.length * 2 + 2];
		for (int i = 0; i < xy.length / 2; i++) {
			// Pair i uses angle i - 1, floored at 0, so 180, 225, 270 give points at 180, 180, 225
			// and 270: one down, then three moves. With y pointing down, angles grow clockwise: 0
			// is right, 90 down, 180 left, 270 up.
			double a = Math.toRadians(degrees[Math.max(0, i - 1)]);
			xy[2 * i] = cx + d * (float) Math.cos(a);
			xy[2 * i + 1] = cy + d * (float) Math.sin(a);
		}
		drag(knob, xy);
	}

	static int strength() {
		return MyAppication.mVirtualizer.getRoundedStrength();
	}

	@Test
	public void tappingAPresetHighlightsStoresAndAppliesItAndASecondTapOnlyUnhighlights() {
		Effect_MainActivity presets = open();
		presets.findViewById(R.id.effect_select_normal).performClick();

		assertHighlighted(presets, R.id.effect_select_normal_imageview);
		assertTrue(MyAppication.mEqualizer.getEnabled());
		assertTrue(BaseTools.getBoolean(app, "effect_onandoff", false));
		assertEquals(1, stored("effectnumber"));
		assertEquals(70, stored("effect31"));
		assertEquals(50, stored("effect1k"));
		// Normal stores 70 for 31 Hz, so band 0 gets 70 * 30 - 1500 = 600; 57 gives 210 and 50
		// gives 0.
		assertEquals(70 * 30 - 1500, level(0));
		assertEquals(0, level(2));
		assertEquals(57 * 30 - 1500, level(3));

		// A second tap on the same preset only clears the highlight; the stored number and the
		// levels stay.
		presets.findViewById(R.id.effect_select_normal).performClick();
		assertHighlighted(presets, 0);
		assertEquals(1, stored("effectnumber"));
		assertEquals(70 * 30 - 1500, level(0));
	}

	@Test
	public void customPresetAndBackControlSwitchOnAndOpenTheCustomScreen() {
		int[] controls = { R.id.effect_select_custom, R.id.soundeffect_back };
		for (int control : controls) {
			// Cleared for each control, so each one starts from a fresh custom screen, which it
			// must then finish.
			custom = null;
			Effect_MainActivity presets = open();
			if (MyAppication.mEqualizer.getEnabled()) {
				// Switched off first, so that the control's own switching on can be seen.
				presets.findViewById(R.id.soundeffect_onandoff).performClick();
			}
			assertFalse(custom.isFinishing());
			assertFalse(MyAppication.mEqualizer.getEnabled());
			presets.findViewById(control).performClick();

			assertEquals(12, stored("effectnumber"));
			assertTrue(MyAppication.mEqualizer.getEnabled());
			assertEquals(Effect_custom_Activity.class.getName(),
					shadowOf(presets).getNextStartedActivity().getComponent().getClassName());
			assertTrue(presets.isFinishing());
			assertTrue(custom.isFinishing());
		}
	}

	@Test
	public void onOffSwitchDisablesAndReenablesTheEffectsAndReopeningRestoresThePresetWhenOn() {
		Effect_MainActivity presets = open();
		presets.findViewById(R.id.effect_select_rock).performClick();
		ImageView onoff = (ImageView) presets.findViewById(R.id.soundeffect_onandoff);

		onoff.performClick();
		assertFalse(MyAppication.mEqualizer.getEnabled());
		assertFalse(MyAppication.mVirtualizer.getEnabled());
		assertHighlighted(presets, 0);
		assertEquals(R.drawable.bt_soundeffect_onoff_off, image(onoff));
		assertFalse(BaseTools.getBoolean(app, "effect_onandoff", true));
		// Switching off dims this window to 100 of 255; switching on sets 200 of 255.
		assertEquals(100 / 255f, presets.getWindow().getAttributes().screenBrightness, 1e-6);
		assertHighlighted(open(), 0);

		onoff.performClick();
		assertTrue(MyAppication.mEqualizer.getEnabled());
		assertTrue(MyAppication.mVirtualizer.getEnabled());
		assertEquals(R.drawable.bt_soundeffect_onoff_on, image(onoff));
		assertEquals(200 / 255f, presets.getWindow().getAttributes().screenBrightness, 1e-6);
		assertHighlighted(open(), R.id.effect_select_rock_imageview);
	}

	@Test
	public void surroundKnobSetsTheVirtualizerAndComesBackOnReopenWhileOn() {
		Effect_MainActivity presets = open();
		presets.findViewById(R.id.effect_select_latin).performClick();
		turn((VolumnBar) presets.findViewById(R.id.volumnbar), 180, 225, 270);

		// Knob degrees are the screen angle less 130, over a 280-degree travel. 270 gives 140, and
		// 140 / 280 of 1000 is 500, stored as 0.5.
		assertEquals(500, strength());
		assertEquals(0.5f, BaseTools.getFloat(app, "volumebar_progress", 0), 1e-6);
		// Reopened at 140 degrees, a move to 155 is a small step, not a refused jump from 0.
		turn((VolumnBar) open().findViewById(R.id.volumnbar), 285);
		// 285 gives 155 knob degrees, and (short) (155 / 280 * 1000) = 553.
		assertEquals((short) (155 / 280f * 1000), strength());
	}

	@Test
	public void knobClampsAtBothEndsAndRefusesJumpsOverSixtyDegrees() {
		VolumnBar knob = (VolumnBar) open().findViewById(R.id.volumnbar);
		// At 100, short of the knob's start, strength stays 0. From 0, a move to 270 (knob 140) is
		// a 140-degree jump, so it is refused.
		turn(knob, 100);
		assertEquals(0, strength());
		turn(knob, 270);
		assertEquals(0, strength());
		// From 0 the finger steps to knob 50, then by 45 or 40 degrees, wrapping from 315 through
		// 0 (knob 230) to 40 (knob 270). That gives (short) (270 / 280 * 1000) = 964.
		turn(knob, 180, 225, 270, 315, 0, 40);
		assertEquals((short) (270 / 280f * 1000), strength());
		// 60 is knob 290, past the 280 end, so strength clamps to 1000.
		turn(knob, 60);
		assertEquals(1000, strength());
	}

	@Test
	public void replayGainSwapsItsIconResetClearsOnlyHighlightsAndThePanelIsRounded() {
		Effect_MainActivity presets = open();
		ImageView gain = (ImageView) presets.findViewById(R.id.soundequal_image);
		presets.findViewById(R.id.sound_equal).performClick();
		assertEquals(R.drawable.bt_soundeffect_replaygain_on, image(gain));
		presets.findViewById(R.id.sound_equal).performClick();
		assertEquals(R.drawable.bt_soundeffect_replaygain_off, image(gain));

		presets.findViewById(R.id.effect_select_dance).performClick();
		presets.findViewById(R.id.effect_main_resetting).performClick();
		// Reset clears only the highlights: dance stays stored as 4 and the equalizer stays on.
		assertHighlighted(presets, 0);
		assertEquals(4, stored("effectnumber"));
		assertTrue(MyAppication.mEqualizer.getEnabled());

		View panel = presets.findViewById(R.id.effect_mainactivity_linearlayout_bg);
		Bitmap art = ((BitmapDrawable) presets.getResources().getDrawable(R.drawable.effect_bg)).getBitmap();
		Bitmap rounded = ((BitmapDrawable) panel.getBackground()).getBitmap();
		// The panel holds a new bitmap of exactly the art's size, not the art bitmap itself.
		assertNotSame(art, rounded);
		assertEquals(art.getWidth(), rounded.getWidth());
		assertEquals(art.getHeight(), rounded.getHeight());
	}
}
