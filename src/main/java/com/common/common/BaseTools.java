/*
 * Reads and writes int, boolean and float settings in one private preferences file, fetched again
 * by name on every call, and reports the device's SDK level. Each put uses commit, so the value is
 * written before the call returns and the next get sees it.
 */
package com.common.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Small helpers over the app's one SharedPreferences file, plus the device's SDK level.
 */
public class BaseTools {

	/**
	 * Every key in the app lives in this one file, so two callers using the same key read and
	 * overwrite the same value.
	 */
	private static final String PREFERENCES = "equalizer_settings";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static int getInt(Context context, String key, int defValue) {
		return preferences(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		preferences(context).edit().putInt(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return preferences(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		preferences(context).edit().putBoolean(key, value).commit();
	}

	public static float getFloat(Context context, String key, float defValue) {
		return preferences(context).getFloat(key, defValue);
	}

	public static void putFloat(Context context, String key, float value) {
		preferences(context).edit().putFloat(key, value).commit();
	}

	public static int getSystemVersion() {
		return Build.VERSION.SDK_INT;
	}
}
