/*
 * Makes a new bitmap the size of the source and paints a rounded rectangle on it as a mask. It
 * then draws the source through that mask, so the source bitmap is never changed and every call
 * returns a fresh copy.
 */
package com.common.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Copies a bitmap into a rounded rectangle; outside the corners the copy is transparent.
 */
public class RoundBitmap {

	/**
	 * Radius in pixels, used for both x and y, so each corner is a quarter circle.
	 */
	private static final float CORNER_RADIUS = 12f;

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		// ARGB_8888 has an alpha channel, which is what lets the cut-off corners stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(rect), CORNER_RADIUS, CORNER_RADIUS, paint);
		// Keeps the picture only where the rounded rectangle was drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
