/*
 * Launches the custom-effect activity under Robolectric, takes the spectrum view out of its
 * layout, and swaps the view's visualizer data for a fake FFT source through the shadow. Two
 * forced captures check that a loud frame moves every bar straight to 10 and a silent frame lowers
 * each bar by only one. Tearing the activity down then checks that the visualizer was released.
 */
package com.lorrefen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.media.audiofx.Visualizer;
import android.widget.LinearLayout;

import com.dorredor.equalizermusic.R;
import com.lorrefen.main.AppTestBase;
import com.lorrefen.main.Effect_custom_Activity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVisualizer;

public class SpectrumTest extends AppTestBase {

	@Test
	public void captureRaisesTheBarsAtOnceAndQuietLowersThemOneLevelAtATime() {
		ActivityController<Effect_custom_Activity> screen = launch();
		LinearLayout holder = (LinearLayout) screen.get().findViewById(R.id.effect_custem_linearlayout);
		BaseVisualizerView spectrum = (BaseVisualizerView) holder.getChildAt(0);
		ShadowVisualizer visualizer = Shadow.extract(spectrum.mVisualizer);
		// A one-element array lets the anonymous source read a loudness that the test changes
		// between captures.
		final byte[] loudness = { 90 };
		visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
			@Override
			public int getFft(byte[] fft) {
				// Real parts at the loudness, imaginary parts 0; fft[1] feeds the first bar.
				for (int i = 0; i < fft.length; i++) {
					fft[i] = (i % 2 == 0 || i == 1) ? loudness[0] : 0;
				}
				return Visualizer.SUCCESS;
			}
		});

		visualizer.triggerDataCapture();
		for (int i = 0; i < BaseVisualizerView.CYLINDER_NUM; i++) {
			assertEquals(10, spectrum.mData[i]);
		}
		// The source reads this value on every capture, so the next frame is silent; the expected
		// 9 shows the bars fall by one step rather than to zero.
		loudness[0] = 0;
		visualizer.triggerDataCapture();
		for (int i = 0; i < BaseVisualizerView.CYLINDER_NUM; i++) {
			assertEquals(9, spectrum.mData[i]);
		}

		// Leaving the screen frees the global visualizer, so the next screen can make its own.
		screen.pause().stop().destroy();
		// A released Visualizer throws on getEnabled, so this passes only if destroying the
		// activity released it.
		assertThrows(IllegalStateException.class, () -> spectrum.mVisualizer.getEnabled());
	}
}
