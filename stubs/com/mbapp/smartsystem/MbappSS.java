package com.mbapp.smartsystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the promotion service (gift button, rate dialog, remote config); the service itself
 * is not rebuilt. There are no promotions and no remote config here.
 */
public class MbappSS {

	private static MbappSS instance;

	public static MbappSS getInstance() {
		if (instance == null)
			instance = new MbappSS();
		return instance;
	}

	public void init(Activity activity) {
	}

	/** No promotion to open. */
	public void clickSpriteButton(Activity activity) {
	}

	/** No promotions, so the gift button is hidden. */
	public void spriteButtonResume(SpriteButtonListener listener) {
		listener.onChange(false, 0);
	}

	public void spriteButtonPause() {
	}

	/**
	 * A plain dialog with two buttons; each closes it and calls the first or the second listener.
	 */
	public void showRate(Context context, boolean cancelable, final SSButtonPressListener first,
			final SSButtonPressListener second, SSButtonPressListener third) {
		final AlertDialog dialog = new AlertDialog.Builder(context).setMessage("Rate this app?")
				.setCancelable(cancelable).create();
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Rate", press(first));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Later", press(second));
		dialog.show();
	}

	private static DialogInterface.OnClickListener press(final SSButtonPressListener listener) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (listener != null)
					listener.onPress((Dialog) dialog);
			}
		};
	}

	/** No remote config: every key reads as empty. */
	public String getConfig(Context context, String key) {
		return "";
	}
}
