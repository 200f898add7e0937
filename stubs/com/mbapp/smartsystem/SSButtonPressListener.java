package com.mbapp.smartsystem;

import android.app.Dialog;

/** Stand-in for the promotion service's dialog-button callback. */
public interface SSButtonPressListener {
	void onPress(Dialog dialog);
}
