/*
 * Draws a circular knob around the view's centre and turns drags into a progress value. onMeasure
 * fixes the radius, the centre and the drawable bounds. onDraw moves the origin to the centre and
 * draws, in order, the progress layer, the button and an indicator rotated by sweepAngle, using
 * the enabled or disabled drawables. A move inside the button circle turns the touch point into an
 * angle past startAngle, clamps it to 0..maxSweepAngle, drops jumps over 60 degrees and reports
 * sweepAngle / maxSweepAngle to the listener. setProgress sets the same angle from a fraction.
 */
package com.lorrefen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VolumnBar extends View {

	/**
	 * When false, touches are consumed without effect and the invalidate drawables are shown.
	 */
	private boolean enable = true;
	private int inset = 0;

	/**
	 * Gap between the outer radius and the button; touches count only within radius - spacing.
	 */
	private int spacing = 15;
	private int radius = 0;

	private float translateOffsetX = 0;
	private float translateOffsetY = 0;
	private Drawable drawableInvalidateProgress = null;
	private Drawable drawableProgress = null;
	private Path path = new Path();

	/**
	 * Degrees in canvas convention, clockwise from 3 o'clock because y grows downward; 130 lies to
	 * the lower left.
	 */
	private int startAngle = 130;
	/**
	 * Current position in degrees past startAngle, kept within 0..maxSweepAngle by dragging and by
	 * setProgress.
	 */
	private int sweepAngle = 150;
	private int lastSweepAngle = sweepAngle;
	private int maxSweepAngle = 280;
	private int startValue = 0;
	private int endValue = 20;

	private Drawable button = null;
	private Drawable buttonPressed = null;
	private Rect buttonBounds = new Rect();
	private Drawable indicator = null;
	private Drawable invalidateIndicator = null;
	private Drawable blackpoint = null;
	/**
	 * True only while a move inside the button circle is under way; cleared on ACTION_UP and
	 * ACTION_CANCEL.
	 */
	private boolean isInTouchMode = false;

	private Rect bounds = new Rect();
	private RectF rectF = new RectF();
	private OnVolumnBarRotatedListener onRotatedListener = null;

	public interface OnVolumnBarRotatedListener {
		void onVolumnUpdate(float progress);
	}

	public void setOnVolumnBarRotatedListener(OnVolumnBarRotatedListener listener) {
		onRotatedListener = listener;
	}

	public VolumnBar(Context context) {
		this(context, null);
	}

	@SuppressLint("NewApi")
	public VolumnBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The progress layer is clipped with a Path, so above HONEYCOMB_MR2 the view draws on a
		// software layer.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * For example, 300 by 200 with inset 0 gives size 200, radius 100, centre (150, 100), bounds
	 * of ±100 and buttonBounds of ±85.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// 直径取控件宽高的最小值
		int size = Math.min(widthSize, heightSize);
		setMeasuredDimension(widthSize, heightSize);
		radius = (size) / 2 - inset;
		translateOffsetX = widthSize / 2 ;
		translateOffsetY = heightSize / 2;
		bounds.set(-radius , -radius , radius , radius);
		rectF.set(bounds);

		buttonBounds.set(-radius + spacing, -radius + spacing, radius - spacing, radius - spacing);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 以控件中心为原点绘制
		canvas.translate(translateOffsetX, translateOffsetY);

		if (enable)
			drawProgress(canvas);
		else
			drawInvalidateProgress(canvas);

		// The pressed button shows only while dragging and enabled.
		if (isInTouchMode && enable) {
			drawPressedButton(canvas);
		} else {
			drawButton(canvas);
		}
		if (enable)
			drawIndicator(canvas);
		else
			drawInvalidateIndicator(canvas);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enable)
			return true;

		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		// ACTION_DOWN does nothing itself; the pressed state starts with the first move inside the
		// button circle.
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			caculateSweepAngle(x, y);
			break;
		case MotionEvent.ACTION_UP:
			isInTouchMode = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			isInTouchMode = false;
			break;
		}

		// Redrawing after every event lets ACTION_UP restore the normal button.
		invalidate();

		return true;
	}

	/**
	 * @param x
	 *            点的x坐标
	 * @param y
	 *            点的y坐标
	 */
	private void caculateSweepAngle(float x, float y) {

		// caculateDis measures from the centre in view coordinates, the same space as
		// translateOffsetX and translateOffsetY.
		if (caculateDis(x, y) < radius - spacing) {
			isInTouchMode = true;

			float angle = 0;
			// caculateAngleByPoint gives 0 to 90 degrees from the horizontal. Each branch turns
			// that into the canvas angle and subtracts startAngle, adding a full turn for the
			// lower right. With startAngle 130, a touch straight left gives 50, up gives 140,
			// right gives 230 and down gives -40.
			if (y < translateOffsetY) {
				if (x > translateOffsetX) { // 第一象限

					angle = 360 - startAngle - caculateAngleByPoint(x, y);
				} else { // 第二象限
					angle = (180 - startAngle) + caculateAngleByPoint(x, y);
				}
			} else {
				if (x > translateOffsetX) {// 第四象限
					angle = (360 - startAngle) + caculateAngleByPoint(x, y);
				} else {// 第三象限

					angle = 180 - startAngle - caculateAngleByPoint(x, y);
				}
			}
			lastSweepAngle = sweepAngle;

			// Rounds to the nearest degree, then clamps, so -40 becomes 0 and 300 becomes 280 with
			// the default maximum.
			sweepAngle = (int) (0.5f + angle);
			sweepAngle = sweepAngle > maxSweepAngle ? maxSweepAngle : sweepAngle;
			sweepAngle = sweepAngle < 0 ? 0 : sweepAngle;
			// For example, a drag across the gap below the arc, from 275 to a clamped 0, leaves
			// the knob at 275.
			if (Math.abs(sweepAngle - lastSweepAngle) > 60) // ignore jumps larger than 60 degrees
				sweepAngle = lastSweepAngle;
			if (onRotatedListener != null) {
				// Reports a fraction: 140 of 280 gives 0.5.
				onRotatedListener.onVolumnUpdate(sweepAngle / (float) maxSweepAngle);
			}
			invalidate();
		}
	}

	/**
	 * 求中心点与给定点的连线与水平的角度
	 * 
	 * @param x
	 * @param y
	 * @return 角度（度）
	 */
	private float caculateAngleByPoint(float x, float y) {
		// asin of |dy| / distance gives the angle to the horizontal, in the range 0 to 90.
		float reverseAngle = Math.abs(y - translateOffsetY);
		float sinAngle = reverseAngle / caculateDis(x, y);

		return (float) Math.toDegrees(Math.asin(sinAngle));
	}

	/**
	 * 计算给定点与中心点之间的距离
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private float caculateDis(float x, float y) {
		return (float) (Math.sqrt(Math.pow(x - translateOffsetX, 2) + Math.pow(y - translateOffsetY, 2)));
	}

	private void drawProgress(Canvas canvas) {
		// Nothing is drawn without a drawable, or before onMeasure has set non-empty bounds.
		if (drawableProgress == null || bounds.isEmpty()) {
			return;
		}
		drawableProgress.setBounds(bounds);
		canvas.save();
		path.reset();
		// 画扇形
		path.addArc(rectF, startAngle, sweepAngle);
		path.moveTo(0, 0);

		// 画起点的半径
		PointF startPoint = getPointByAngle(startAngle);
		path.lineTo(startPoint.x , startPoint.y );

		// 画终点的半径
		PointF endPoint = getPointByAngle(startAngle + sweepAngle);
		path.lineTo(endPoint.x , endPoint.y);
		path.close();

		// 剪切画布
		canvas.clipPath(path);
		drawableProgress.setBounds(bounds);
		drawableProgress.draw(canvas);

		canvas.restore();
	}

	private void drawInvalidateProgress(Canvas canvas) {
		if (drawableInvalidateProgress == null || bounds.isEmpty()) {
			return;
		}
		canvas.save();

		drawableInvalidateProgress.setBounds(bounds);
		drawableInvalidateProgress.draw(canvas);

		canvas.restore();
	}

	private void drawButton(Canvas canvas) {
		if (button == null || buttonBounds.isEmpty()) {
			return;
		}

		canvas.save();
		button.setBounds(buttonBounds);
		button.draw(canvas);
		canvas.restore();
	}

	private void drawPressedButton(Canvas canvas) {
		if (buttonPressed == null || buttonBounds.isEmpty()) {
			return;
		}
		canvas.save();
		buttonPressed.setBounds(buttonBounds);
		buttonPressed.draw(canvas);
		canvas.restore();
	}

	private void drawIndicator(Canvas canvas) {
		if (indicator == null || buttonBounds.isEmpty()) {
			return;
		}
		canvas.save();
		indicator.setBounds(buttonBounds);
		// Rotation is about the centre because the origin was moved there; a sweep of 0 draws the
		// indicator unrotated.
		canvas.rotate(sweepAngle);
		indicator.draw(canvas);
		canvas.restore();
	}
	
	private void drawInvalidateIndicator(Canvas canvas) {
		if (invalidateIndicator == null || buttonBounds.isEmpty()) {
			return;
		}
		canvas.save();
		invalidateIndicator.setBounds(buttonBounds);
		canvas.rotate(sweepAngle);
		invalidateIndicator.draw(canvas);
		canvas.restore();
	}

	// 根据角度获取圆上点的坐标
	private PointF getPointByAngle(double angDeg) {
		// Uses canvas coordinates with y downward, so 90 degrees gives (0, radius), below the
		// centre.
		double radian = Math.toRadians(angDeg);

		double x = radius * Math.cos(radian);
		double y = radius * Math.sin(radian);

		return new PointF((float) x, (float) y);
	}

	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
		invalidate();
	}

	public void setMaxSweepAngle(int maxSweepAngle) {
		// A non-positive maximum becomes a full 360-degree turn.
		this.maxSweepAngle = (maxSweepAngle <= 0) ? 360 : maxSweepAngle;
		invalidate();
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
		invalidate();
	}

	/**
	 * @param progress
	 *            0~1.0f
	 */
	public void setProgress(float progress) {
		// Clamps to 0..1 and rounds, so 0.5 with the default 280 gives 140; unlike a drag, this
		// does not call the listener.
		progress = progress > 1 ? 1 : progress;
		progress = progress < 0 ? 0 : progress;

		this.sweepAngle = (int) (0.5 + maxSweepAngle * progress);
		invalidate();
	}

	/**
	 * Each drawable setter also has a resource-id form, and each requests a redraw; a null
	 * drawable makes its draw method return early.
	 */
	public void setPressedButtonDrawable(Drawable buttonPressed) {
		this.buttonPressed = buttonPressed;
		invalidate();
	}

	public void setPressedButtonRes(int resid) {
		this.buttonPressed = getResources().getDrawable(resid);
		invalidate();
	}

	public void setNormalButtonDrawable(Drawable button) {
		this.button = button;
		invalidate();
	}

	public void setNormalButtonRes(int resid) {
		this.button = getResources().getDrawable(resid);
		invalidate();
	}

	public void setValidateProgressDrawable(Drawable drawableProgress) {
		this.drawableProgress = drawableProgress;
		invalidate();
	}

	public void setValidateProgressRes(int resid) {
		this.drawableProgress = getResources().getDrawable(resid);
		invalidate();
	}

	public void setInvalidateProgressDrawable(Drawable drawableInvalidateProgress) {
		this.drawableInvalidateProgress = drawableInvalidateProgress;
		invalidate();
	}

	public void setInvalidateProgressRes(int resid) {
		this.drawableInvalidateProgress = getResources().getDrawable(resid);
		invalidate();
	}
	
	public void setIndicatorDrawable(Drawable indicator) {
		this.indicator = indicator;
		invalidate();
	}

	public void setIndicatorRes(int resid) {
		this.indicator = getResources().getDrawable(resid);
		invalidate();
	}
	
	public void setInvalidateIndicatorDrawable(Drawable invalidateIndicator) {
		this.invalidateIndicator = invalidateIndicator;
		invalidate();
	}

	public void setInvalidateIndicatorRes(int resid) {
		this.invalidateIndicator = getResources().getDrawable(resid);
		invalidate();
	}
}
