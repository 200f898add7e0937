/*
 * Gives fixed answers to Visualizer and Equalizer queries whenever these shadows are configured
 * for a test run. Each nested class replaces only the methods marked @Implementation.
 */
package com.lorrefen;

import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * The host's part: answers a device gives and Robolectric's stand-in lacks.
 */
public class DeviceShadows {

	@Implements(Visualizer.class)
	public static class DeviceVisualizer extends ShadowVisualizer {
		@Implementation
		protected static int[] getCaptureSizeRange() {
			return new int[] { 128, 1024 };
		}

		@Implementation
		protected static int getMaxCaptureRate() {
			return 20000;
		}
	}

	@Implements(Equalizer.class)
	public static class DeviceEqualizer extends ShadowEqualizer {
		@Implementation
		protected short[] getBandLevelRange() {
			// Band levels in millibels, so slider extremes map to -1500 and 1500, which the tests
			// show as -15 and 15 labels.
			return new short[] { -1500, 1500 };
		}
	}
}
