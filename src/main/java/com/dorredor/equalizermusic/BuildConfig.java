package com.dorredor.equalizermusic;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
