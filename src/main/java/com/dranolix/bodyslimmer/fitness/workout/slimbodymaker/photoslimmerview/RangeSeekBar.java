package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker.photoslimmerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs, index 0 and 1, dragged by touch along its length over 0 to
 * scaleRangeMax. Thumb 0 starts at 1 and thumb 1 at the maximum less 1. The thumbs stay 1 from
 * either end and 1 apart, so each of the three strips that the editors cut keeps a pixel.
 */
public class RangeSeekBar extends View {

	public interface RangeChangeListener {
		void onRangeCreated(RangeSeekBar view, int index, float currentValue);

		void onRangeChanged(RangeSeekBar view, int index, float currentValue);

		void onRangeChangeStarted(RangeSeekBar view, int index, float currentValue);

		void onRangeChangeStopped(RangeSeekBar view, int index, float currentValue);
	}

	private float scaleRangeMax = 100;
	private final float[] values = { 1, 99 };
	private int dragged;
	private RangeChangeListener listener;
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RangeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		trackPaint.setColor(Color.LTGRAY);
		rangePaint.setColor(Color.rgb(21, 101, 192));
		thumbPaint.setColor(Color.rgb(255, 143, 0));
	}

	public void setScaleRangeMax(float scaleRangeMax) {
		this.scaleRangeMax = scaleRangeMax;
		values[0] = 1;
		values[1] = scaleRangeMax - 1;
	}

	public void setListener(RangeChangeListener listener) {
		this.listener = listener;
		for (int index = 0; index < 2; index++) {
			listener.onRangeCreated(this, index, values[index]);
		}
	}

	private float toX(float value) {
		return value / scaleRangeMax * getWidth();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float middle = getHeight() / 2f;
		trackPaint.setStrokeWidth(getHeight() / 6f);
		rangePaint.setStrokeWidth(getHeight() / 6f);
		canvas.drawLine(0, middle, getWidth(), middle, trackPaint);
		canvas.drawLine(toX(values[0]), middle, toX(values[1]), middle, rangePaint);
		for (float value : values) {
			canvas.drawCircle(toX(value), middle, getHeight() / 3f, thumbPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float value = Math.max(1, Math.min(scaleRangeMax - 1, event.getX() * scaleRangeMax / getWidth()));
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// the nearest thumb is dragged
			dragged = Math.abs(value - values[0]) < Math.abs(value - values[1]) ? 0 : 1;
			listener.onRangeChangeStarted(this, dragged, values[dragged]);
			// the thumb moves to the touch as well
		case MotionEvent.ACTION_MOVE:
			values[dragged] = dragged == 0 ? Math.min(value, values[1] - 1) : Math.max(value, values[0] + 1);
			listener.onRangeChanged(this, dragged, values[dragged]);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			listener.onRangeChangeStopped(this, dragged, values[dragged]);
			break;
		}
		return true;
	}
}
