package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad service's interstitial: it fetches nothing, reports the ad as loaded on the
 * main looper, and shows nothing but a log line.
 */
public class InterstitialAd {

	private static final String TAG = "InterstitialAd";
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Loading always succeeds here; the real ad can report a load failure instead.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "loaded");
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public void show() {
		Log.i(TAG, "shown");
	}
}
