/*
 * Opens the fast-setting curve from the custom screen and checks that drags move curve points. OK
 * must write them to the band keys and the custom screen's sliders, while reset and close act
 * separately. open keeps the custom screen in a field so results can be checked on it afterwards.
 */
package com.lorrefen.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.common.BaseTools;
import com.dorredor.equalizermusic.R;
import com.lorrefen.view.Effect_Fastsetting_MyView;

import org.junit.Test;

public class FastSettingTest extends AppTestBase {

	Effect_custom_Activity custom;

	Effect_FastSetting open() {
		custom = launch().get();
		custom.findViewById(R.id.effect_custem_fastsetting).performClick();
		return next(custom, Effect_FastSetting.class).get();
	}

	/** Drags point index of the curve to the height y, given as a share of the view's height. */
	static void dragPoint(View curve, int index, float y) {
		// The same centre as the view's pointX, so truncating x * 10 / width picks exactly this
		// point.
		float x = curve.getWidth() * (index + 0.5f) / 10;
		// Going down at mid-height first sets the point to 0.5; the move then sets it to 1 - y, so
		// y = 0 is the top and y = 1 the bottom.
		drag(curve, x, curve.getHeight() / 2f, x, curve.getHeight() * y);
	}

	@Test
	public void okStoresTheCurveMovesTheSlidersAndCloses() {
		Effect_FastSetting fast = open();
		View curve = fast.findViewById(R.id.effect_fastsetting_myview);
		dragPoint(curve, 1, 0);
		dragPoint(curve, 9, 1);
		fast.findViewById(R.id.effect_fastsetting_sure).performClick();

		// Point 1 at the top gives 1.0, stored as 100; point 9 at the bottom gives 0; untouched
		// point 5 keeps 0.5, stored as 50.
		assertEquals(100, stored("effect63"));
		assertEquals(0, stored("effect16k"));
		assertEquals(50, stored("effect1k"));
		assertEquals(100, ((SeekBar) custom.findViewById(R.id.effect_custom_seekbar63)).getProgress());
		assertEquals("-15", ((TextView) custom.findViewById(R.id.textView_16khz)).getText().toString());
		assertEquals(1500, level(0));
		assertEquals(-1500, level(4));
		assertTrue(fast.isFinishing());
	}

	@Test
	public void resetFlattensTheCurveAndCloseFinishes() {
		Effect_FastSetting fast = open();
		Effect_Fastsetting_MyView curve = (Effect_Fastsetting_MyView) fast.findViewById(R.id.effect_fastsetting_myview);
		dragPoint(curve, 4, 0.1f);
		// Reset flattens the curve but leaves the screen open; only close finishes it.
		fast.findViewById(R.id.effect_fastsetting_cancal).performClick();

		double[] flat = { 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5 };
		assertArrayEquals(flat, curve.getYvalue(), 0);
		assertFalse(fast.isFinishing());
		fast.findViewById(R.id.effect_fastsetting_close).performClick();
		assertTrue(fast.isFinishing());
	}

	@Test
	public void curveStartsFromStoredBandsAndKeepsDragsInsideItsRange() {
		BaseTools.putInt(app, "effect250", 80);
		Effect_FastSetting fast = open();
		Effect_Fastsetting_MyView curve = (Effect_Fastsetting_MyView) fast.findViewById(R.id.effect_fastsetting_myview);
		// A stored 80 for 250 Hz starts point 3 at 0.8, while the unset 125 Hz point starts at
		// 0.5.
		assertEquals(0.8, curve.getYvalue()[3], 1e-9);
		assertEquals(0.5, curve.getYvalue()[2], 1e-9);

		dragPoint(curve, 0, -0.5f);
		assertEquals(1, curve.getYvalue()[0], 0);
		// 40 pixels past the right edge is column 10 or more, clamped to point 9. A target of 1.5
		// heights gives -0.5, clamped to 0.
		drag(curve, curve.getWidth() + 40, curve.getHeight() / 2f, curve.getWidth() + 40, curve.getHeight() * 1.5f);
		assertEquals(0, curve.getYvalue()[9], 0);
		dragPoint(curve, 5, 0.25f);
		assertEquals(0.75, curve.getYvalue()[5], 0.01);
	}
}
