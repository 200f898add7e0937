/*
 * Sets up, at app start, one equalizer and one virtualizer on the global output mix and keeps them
 * in static fields so other code can reach them. onCreate reads the ten stored band settings
 * through loadeffectvalue, converts each from a 0 to 100 scale into the equalizer's level range
 * and applies it. userEffect applies the same conversion to an array the caller supplies. The ten
 * values go to bands 0 to 4, two per band, in the order 31, 63, 125, 250, 500, 1k, 2k, 4k, 8k,
 * 16k.
 */
package com.lorrefen.appcation;

import android.app.Application;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

import com.common.common.BaseTools;

public class MyAppication extends Application {

	public static MyAppication instance = null;
	public static Equalizer mEqualizer;
	public static Virtualizer mVirtualizer;
	/**
	 * Lowest and highest band level the equalizer accepts, in millibels, read once in onCreate;
	 * Equalizer_value holds their span.
	 */
	public static short minEqualizer;
	public static short maxEqualizer;
	public static int Equalizer_value;

	/**
	 * Stored band settings on a 0 to 100 scale, filled by loadeffectvalue before onCreate applies
	 * them.
	 */
	int effect1k;
	int effect2k;
	int effect4k;
	int effect8k;
	int effect16k;
	int effect31;
	int effect63;
	int effect125;
	int effect250;
	int effect500;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Priority 0 on audio session 0 attaches the equalizer to the global output mix rather
		// than to a single player.
		mEqualizer = new Equalizer(0, 0);
		mEqualizer.setEnabled(true);
		mEqualizer.getNumberOfBands();
		minEqualizer = mEqualizer.getBandLevelRange()[0];
		maxEqualizer = mEqualizer.getBandLevelRange()[1];
		Equalizer_value = maxEqualizer - minEqualizer;
		mVirtualizer = new Virtualizer(0, 0);
		// Strength is on the Virtualizer's 0 to 1000 scale, so 100 is a tenth of full strength.
		mVirtualizer.setStrength((short) 100);
		mVirtualizer.setEnabled(true);
		// Must run before the setBandLevel calls below, which read the fields it fills.
		loadeffectvalue();

		// Each value v becomes v * (span / 100) + min, and the integer division happens first; for
		// a range of -1500 to 1500, the span of 3000 gives 30 per step, so the default 50 yields 0
		// and 100 yields 1500.
		mEqualizer.setBandLevel((short) 0, (short) (effect31 * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 0, (short) (effect63 * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 1, (short) (effect125 * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 1, (short) (effect250 * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 2, (short) (effect500 * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 2, (short) (effect1k * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 3, (short) (effect2k * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 3, (short) (effect4k * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 4, (short) (effect8k * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 4, (short) (effect16k * (Equalizer_value / 100) + minEqualizer));

	}

	public static MyAppication getInstance() {
		if (instance == null)
			instance = new MyAppication();
		return instance;
	}

	/**
	 * Reads each band from BaseTools storage under the same keys Effect_FastSetting writes; a
	 * missing key gives 50, the middle of the scale.
	 */
	public void loadeffectvalue() {
		effect1k = BaseTools.getInt(getApplicationContext(), "effect1k", 50);
		effect2k = BaseTools.getInt(getApplicationContext(), "effect2k", 50);
		effect4k = BaseTools.getInt(getApplicationContext(), "effect4k", 50);
		effect8k = BaseTools.getInt(getApplicationContext(), "effect8k", 50);
		effect16k = BaseTools.getInt(getApplicationContext(), "effect16k", 50);
		effect31 = BaseTools.getInt(getApplicationContext(), "effect31", 50);
		effect63 = BaseTools.getInt(getApplicationContext(), "effect63", 50);
		effect125 = BaseTools.getInt(getApplicationContext(), "effect125", 50);
		effect250 = BaseTools.getInt(getApplicationContext(), "effect250", 50);
		effect500 = BaseTools.getInt(getApplicationContext(), "effect500", 50);
	}

	//用户自定义音效设置
	public void userEffect(int[] effect) {
		mEqualizer.setBandLevel((short) 0, (short) (effect[0] * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 0, (short) (effect[1] * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 1, (short) (effect[2] * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 1, (short) (effect[3] * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 2, (short) (effect[4] * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 2, (short) (effect[5] * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 3, (short) (effect[6] * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 3, (short) (effect[7] * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 4, (short) (effect[8] * (Equalizer_value / 100) + minEqualizer));
		mEqualizer.setBandLevel((short) 4, (short) (effect[9] * (Equalizer_value / 100) + minEqualizer));

	}
}
