/*
 * Draws a dark ring centred in the view, with an accent-coloured arc over it whose sweep is the
 * progress out of 100. Progress is clamped to 0..100 by setProgress, which redraws the view. When
 * touch is enabled, each touch event turns the touched point's angle about the centre into a
 * progress value. The angle runs clockwise from the top, so the arc ends under the finger.
 */
package com.dorletec.audiocompressor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ring with the arc of its progress out of 100, starting at the top and running clockwise.
 * When touch is enabled, touching the ring moves the progress to the touched angle.
 */
public class CircularSeekBar extends View {
    private static final int MAX = 100;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;
    private boolean isTouchEnabled = true;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8 dp stroke converted to pixels with the screen density.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.DKGRAY);
        // Copies the ring's style and stroke width so both circles line up, then only the colour
        // differs.
        progressPaint.set(ringPaint);
        progressPaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    public void setProgress(int progress) {
        // Clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setIsTouchEnabled(boolean isTouchEnabled) {
        this.isTouchEnabled = isTouchEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole stroke inside the view, since a stroke is
        // drawn centred on the oval's edge.
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The ring fits the shorter side and is centred along the longer one.
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        ring.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(ring, ringPaint);
        // Starts at -90 degrees (the top) and sweeps clockwise; progress 25 gives 360 * 25 / 100 =
        // 90 degrees.
        canvas.drawArc(ring, -90, 360f * progress / MAX, false, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled) {
            // Not consuming the event lets it pass on to other handlers.
            return false;
        }
        // atan2 of (dx, -dy) measures clockwise from the top: a touch right of centre gives 90,
        // one below gives 180, one left gives -90.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        // Adding 360 and taking the remainder maps -90 to 270, which gives 270 * 100 / 360 = 75.
        setProgress((int) Math.round((angle + 360) % 360 * MAX / 360));
        return true;
    }
}
