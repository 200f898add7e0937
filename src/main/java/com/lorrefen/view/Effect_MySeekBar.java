/*
 * Remembers its change listener so that onSeekBarChanged can replay the current progress to it,
 * reported as not coming from the user.
 */
package com.lorrefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar that can hand its current progress to its listener on demand, so a value set in code
 * reaches the listener even when it equals the old one.
 */
public class Effect_MySeekBar extends SeekBar {

	private OnSeekBarChangeListener listener;

	public Effect_MySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		super.setOnSeekBarChangeListener(l);
		// Also passed to the superclass, so user drags still reach the listener; with no listener
		// set, onSeekBarChanged does nothing.
		listener = l;
	}

	public void onSeekBarChanged() {
		if (listener != null) {
			listener.onProgressChanged(this, getProgress(), false);
		}
	}
}
