/*
 * Holds ten values from 0 to 1, starting from stored band percentages, and draws them as joined
 * dots across ten equal columns. A touch sets the value of the column under the finger. Callers
 * read the live array with getYvalue and flatten it with returnvalue; drawing and touch both need
 * the view to have been laid out with a size.
 */
package com.lorrefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.common.common.BaseTools;

/**
 * Curve of ten points, left to right 31, 63, 125, 250, 500 Hz, then 1k to 16k. Each value runs
 * from 0 at the bottom to 1 at the top; a drag moves the point nearest the finger to its height.
 */
public class Effect_Fastsetting_MyView extends View {

	private static final int POINT_NUM = 10;
	private static final String[] KEYS = { "effect31", "effect63", "effect125", "effect250", "effect500",
			"effect1k", "effect2k", "effect4k", "effect8k", "effect16k" };

	private double[] yvalue = new double[POINT_NUM];
	private Paint paint = new Paint();

	public Effect_Fastsetting_MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Starts from the stored band percentages, so OK without a drag keeps the current curve.
		for (int i = 0; i < POINT_NUM; i++) {
			// A stored 80 gives 0.8; an unset key falls back to 50, which gives 0.5.
			yvalue[i] = BaseTools.getInt(context, KEYS[i], 50) / 100.0;
		}
		paint.setAntiAlias(true);
		paint.setColor(0xFF00F6FF);
		paint.setStrokeWidth(4);
	}

	private float pointX(int i) {
		// Centre of column i: on a 500-pixel width, point 2 sits at 500 * 2.5 / 10 = 125.
		return getWidth() * (i + 0.5f) / POINT_NUM;
	}

	private float pointY(int i) {
		return (float) (getHeight() * (1 - yvalue[i]));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < POINT_NUM; i++) {
			canvas.drawCircle(pointX(i), pointY(i), 8, paint);
			if (i > 0) {
				canvas.drawLine(pointX(i - 1), pointY(i - 1), pointX(i), pointY(i), paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			// The column under the finger, truncated: x = 130 on a 500-pixel width gives 2.6, so
			// point 2. The next line clamps fingers left of or beyond the view to points 0 and 9.
			int index = (int) (event.getX() * POINT_NUM / getWidth());
			index = Math.max(0, Math.min(POINT_NUM - 1, index));
			double value = 1 - event.getY() / getHeight();
			// Height above the bottom edge as a share, clamped, so a finger above or below the
			// view pins the point at 1 or 0.
			yvalue[index] = Math.max(0, Math.min(1, value));
			invalidate();
		}
		// Returning true for every event, DOWN included, keeps the move events of a drag coming to
		// this view.
		return true;
	}

	public double[] getYvalue() {
		// Returns the view's own array, not a copy, so later drags and returnvalue change what the
		// caller holds.
		return yvalue;
	}

	/**
	 * Flattens the curve: every point back to the middle.
	 */
	public void returnvalue() {
		for (int i = 0; i < POINT_NUM; i++) {
			yvalue[i] = 0.5;
		}
		invalidate();
	}
}
