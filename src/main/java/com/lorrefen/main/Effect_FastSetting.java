/*
 * Runs a screen where the user shapes all ten bands on a custom curve view and then confirms,
 * reverts or closes. Confirm takes the view's ten y values and multiplies each by 100. It stores
 * them under the keys MyAppication.loadeffectvalue reads and pushes them into the static seek bars
 * of Effect_hoteffect and Effect_loweffect before finishing. Cancel asks the view to restore its
 * values and keeps the screen open; close finishes without storing anything.
 */
package com.lorrefen.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.common.common.BaseTools;
import com.lorrefen.view.Effect_Fastsetting_MyView;
import com.dorredor.equalizermusic.R;

public class Effect_FastSetting extends Activity {

	Effect_Fastsetting_MyView effect_Fastsetting_MyView;
	Button effect_fastsetting_sure;
	public static Effect_FastSetting effect_FastSetting = null;
	/**
	 * Static so code outside this class can reach the cancel button; cleared again in onDestroy.
	 */
	public static Button effect_fastsetting_cancal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.effect_fastsetting);
		// Published statically, until onDestroy, so other classes can reach this activity and its
		// cancel button.
		effect_FastSetting = this;
		effect_Fastsetting_MyView = (Effect_Fastsetting_MyView) findViewById(R.id.effect_fastsetting_myview);
		effect_fastsetting_sure = (Button) findViewById(R.id.effect_fastsetting_sure);
		effect_fastsetting_cancal = (Button) findViewById(R.id.effect_fastsetting_cancal);

		// Leaves without saving, so storage and the seek bars keep their previous values.
		findViewById(R.id.effect_fastsetting_close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		effect_fastsetting_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Ten entries: indexes 0 to 4 hold 31 Hz to 500 Hz and 5 to 9 hold 1k to 16k. Each
				// is multiplied by 100 and truncated by the int cast, so 0.734 becomes 73.
				double[] tempvalue = effect_Fastsetting_MyView.getYvalue();

				// Storing under these keys lets the setting survive a restart, since MyAppication
				// reads them at start-up.
				BaseTools.putInt(getApplicationContext(), "effect1k", (int) (tempvalue[5] * 100));
				BaseTools.putInt(getApplicationContext(), "effect2k", (int) (tempvalue[6] * 100));
				BaseTools.putInt(getApplicationContext(), "effect4k", (int) (tempvalue[7] * 100));
				BaseTools.putInt(getApplicationContext(), "effect8k", (int) (tempvalue[8] * 100));
				BaseTools.putInt(getApplicationContext(), "effect16k", (int) (tempvalue[9] * 100));
				BaseTools.putInt(getApplicationContext(), "effect31", (int) (tempvalue[0] * 100));
				BaseTools.putInt(getApplicationContext(), "effect63", (int) (tempvalue[1] * 100));
				BaseTools.putInt(getApplicationContext(), "effect125", (int) (tempvalue[2] * 100));
				BaseTools.putInt(getApplicationContext(), "effect250", (int) (tempvalue[3] * 100));
				BaseTools.putInt(getApplicationContext(), "effect500", (int) (tempvalue[4] * 100));

				// These seek bars are static fields of the other two screens, so they must already
				// be set before this click, or it throws NullPointerException. The high bars take
				// indexes 5 to 9 and the low bars 0 to 4, in the same order as the stored keys.
				Effect_hoteffect.effect_custom_seekbar1K.setProgress((int) (tempvalue[5] * 100));
				Effect_hoteffect.effect_custom_seekbar1K.onSeekBarChanged();
				Effect_hoteffect.effect_custom_seekbar2K.setProgress((int) (tempvalue[6] * 100));
				Effect_hoteffect.effect_custom_seekbar2K.onSeekBarChanged();
				Effect_hoteffect.effect_custom_seekbar4K.setProgress((int) (tempvalue[7] * 100));
				Effect_hoteffect.effect_custom_seekbar4K.onSeekBarChanged();
				Effect_hoteffect.effect_custom_seekbar8K.setProgress((int) (tempvalue[8] * 100));
				Effect_hoteffect.effect_custom_seekbar8K.onSeekBarChanged();
				Effect_hoteffect.effect_custom_seekbar16K.setProgress((int) (tempvalue[9] * 100));
				Effect_hoteffect.effect_custom_seekbar16K.onSeekBarChanged();

				Effect_loweffect.effect_custom_seekbar31.setProgress((int) (tempvalue[0] * 100));
				Effect_loweffect.effect_custom_seekbar31.onSeekBarChanged();
				Effect_loweffect.effect_custom_seekbar63.setProgress((int) (tempvalue[1] * 100));
				Effect_loweffect.effect_custom_seekbar63.onSeekBarChanged();
				Effect_loweffect.effect_custom_seekbar125.setProgress((int) (tempvalue[2] * 100));
				Effect_loweffect.effect_custom_seekbar125.onSeekBarChanged();
				Effect_loweffect.effect_custom_seekbar250.setProgress((int) (tempvalue[3] * 100));
				Effect_loweffect.effect_custom_seekbar250.onSeekBarChanged();
				Effect_loweffect.effect_custom_seekbar500.setProgress((int) (tempvalue[4] * 100));
				Effect_loweffect.effect_custom_seekbar500.onSeekBarChanged();
				finish();

			}
		});

		// Only resets the curve through the view's returnvalue; nothing is stored and the screen
		// stays open.
		effect_fastsetting_cancal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				effect_Fastsetting_MyView.returnvalue();

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static fields would otherwise keep this finished screen and its views alive.
		effect_FastSetting = null;
		effect_fastsetting_cancal = null;
	}
}
