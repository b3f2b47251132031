/*
 * Draws a grey full ring with a green round-ended arc over it whose sweep is progress / max of 360
 * degrees; the setters request a redraw, and showAnimation drives setProgress upward from 0.
 */
package com.melvidor.gps365.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * A ring that fills clockwise from the top in proportion to progress / max (max defaults to 100).
 */
public class CircleProgressView extends View {

    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private int mProgress;
    private ValueAnimator mAnimator;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints get one stroke width, so the arc lies exactly on the ring.
        float stroke = ConvertUtils.dp2px(8);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(stroke);
        mBackPaint.setColor(Color.parseColor("#E6E6E6"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#01C94B"));
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * Fills the ring from 0 up to progress over one second.
     */
    public void showAnimation(int progress) {
        if (mAnimator != null) {
            // Cancels a running fill so two animators do not both set the progress.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(0, progress);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(animation -> setProgress((int) animation.getAnimatedValue()));
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke, because a stroke is centred on its path and would
        // otherwise be cut at the view's edges.
        float half = mBackPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mOval, 0, 360, false, mBackPaint);
        // Skips the arc when max is 0 or less, so there is no division by zero, and caps progress
        // above max at a full ring; for 25 of 100 the sweep is 90 degrees, from -90 (twelve
        // o'clock) to 0 (three o'clock).
        if (mMax > 0) {
            float sweep = 360f * Math.min(mProgress, mMax) / mMax;
            canvas.drawArc(mOval, -90, sweep, false, mProgressPaint);
        }
    }
}
