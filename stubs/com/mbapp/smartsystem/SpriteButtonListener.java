package com.mbapp.smartsystem;

/** Stand-in for the promotion service's gift-button callback. */
public interface SpriteButtonListener {
	void onChange(boolean isShow, int newNum);
}
