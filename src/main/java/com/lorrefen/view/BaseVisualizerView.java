/*
 * Draws 30 vertical bars of stacked horizontal strokes that follow FFT data from an Android
 * Visualizer. setVisualizer registers the view as the FFT capture listener. Each call to
 * onFftDataCapture turns byte pairs into magnitudes and maps them to levels 0 to MAX_LEVEL. It
 * then updates mData, where a bar rises at once and falls one level per capture, and asks for a
 * redraw. onLayout scales a 480 by 160 design to the real size, and onDraw draws mData with that
 * geometry.
 */
package com.lorrefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.view.View;

public class BaseVisualizerView extends View implements Visualizer.OnDataCaptureListener {
	private static final int DN_SW = 8;
	private static final int DN_SL = 14;
	/**
	 * Design width and height; onLayout divides the real size by these to scale stroke length and
	 * width.
	 */
	private static final int DN_W = 480;
	private static final int DN_H = 160;
	/**
	 * Bar count; mData and each color array need at least this many entries.
	 */
	protected static final int CYLINDER_NUM = 30;
	protected static final int MAX_LEVEL = 13;
	private int hgap = 0;
	private int vgap = 0;
	private int levelStep = 0;
	private float strokeWidth = 0;
	private float strokeLength = 0;
	protected Visualizer mVisualizer = null;
	protected Paint mPaint = null;
	protected byte[] mData = new byte[CYLINDER_NUM];
	/**
	 * Per-bar colors: color is for the body strokes, color2 for the top stroke and color3 for the
	 * one below it.
	 */
	private int[] color =  new int[]{
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF}; 
	private int[] color2 = new int[]{
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF};
	private int[] color3 = new int[]{
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF,
		0xFF00F6FF, 0xFF00F6FF, 0xFF00F6FF};
	boolean mDataEn = true;
	
	public BaseVisualizerView(Context context) {
		super(context);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(0xFFD60D25);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left;
		int height = bottom - top;
		// With a 960 by 160 view, strokeLength is 28, strokeWidth 8, hgap (960 - 840) / 31 = 3 and
		// vgap 160 / 15 = 10.
		float xRatio = width / (float)DN_W;
		float yRatio = height / (float)DN_H;
		strokeWidth = DN_SW * yRatio;
		strokeLength = DN_SL * xRatio;
		hgap = (int)((width-strokeLength*CYLINDER_NUM)/(CYLINDER_NUM+1));
		vgap = height/(MAX_LEVEL+2);
		mPaint.setStrokeWidth(strokeWidth);
	}
	
	protected void drawCylinder(Canvas canvas, float xoff, byte val, int index) {
		if (val < 0)
			val = 0;
		// A level val draws val + 2 strokes upward, starting one gap above the bottom; at
		// MAX_LEVEL that is 15 strokes, which fit because vgap is height / 15.
		for (int i=0; i<val+2; i++) {
			if(i==val+1){
				mPaint.setColor(color2[index]);
			}else if(i==val){
				mPaint.setColor(color3[index]);
			}else{
				mPaint.setColor(color[index]);
			}
			float y = getHeight() - vgap*i - vgap;
			canvas.drawLine(xoff, y, xoff + strokeLength, y, mPaint);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		for (int i=0; i<CYLINDER_NUM; i++) {
			mPaint.setColor(color[i]);
			drawCylinder(canvas, strokeWidth/2 + hgap + i*(hgap+strokeLength), mData[i], i);
		}
	}

	public void setVisualizer(Visualizer visualizer) {
		if (visualizer != null) {
			if (!visualizer.getEnabled()) {
				// Capture size can only be set while the visualizer is disabled; the smallest
				// allowed size is chosen.
				int[] range = Visualizer.getCaptureSizeRange();
				visualizer.setCaptureSize(range[0]);
			}
			levelStep = 9;
			// Waveform capture is off and FFT capture is on, at half the highest rate.
			visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate()/2, false, true);
		} else {
			if (mVisualizer != null) {
				mVisualizer.setEnabled(false);
				mVisualizer.release();
			}
		}
		mVisualizer = visualizer;
	}

	@Override
	public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
		
	}

	@Override
	public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
		// model[0] takes the absolute value of fft[1], and each later pair fft[i], fft[i+1] fills
		// one entry, so a 128-byte capture fills model[0] to model[63].
		byte[] model = new byte[fft.length/2+1];
		
		int i = 0;
		int j = 0;
		
		if (mDataEn) {
			// A byte of -128 has absolute value 128, which the cast stores as -128; the later
			// Math.abs turns it back to 128, and that caps at level 13.
			model[0] = (byte) Math.abs(fft[1]);
			for (i = 2, j = 1; i < fft.length; ) {
				// Gives the magnitude of one bin; for example, 3 and 4 give 5. Up to 181 is possible, so
				// it is capped at 127 before the cast to byte.
				model[j] = (byte) Math.min(Math.hypot(fft[i], fft[i+1]), Byte.MAX_VALUE);
				i += 2;
				j += 1;
			}
		} else {
			for (i=0; i<CYLINDER_NUM; i++)
				model[i] = 0;
		}
		
		// Only the first 30 entries are read, so fft must hold at least 58 bytes.
		for (i=0; i<CYLINDER_NUM; i++) {
			// levelStep is set only by setVisualizer with a non-null visualizer. With step 9, a
			// magnitude of 45 gives level 5, and no level goes past MAX_LEVEL.
			byte idx = (byte) Math.min(Math.abs(model[i])/levelStep, MAX_LEVEL);
			byte old = mData[i];

			// A zero level becomes 0 or 1 at random, so quiet bars flicker.
			idx = (idx == 0) ? ((byte)(Math.random()*2)) : idx;
			
			// For example, old 8 with idx 3 gives 7, while idx 10 gives 10 at once.
			if (idx > old) {
				mData[i] = idx;
			} else {
				if (old > 0)
					--mData[i];
			}
		}

		// postInvalidate requests onDraw from whichever thread delivers the capture.
		postInvalidate();
	}

	public void enableDataProcess(boolean en) {
		// When false, every capture feeds zeros, so the bars sink one level per capture.
		mDataEn = en;
	}
}
