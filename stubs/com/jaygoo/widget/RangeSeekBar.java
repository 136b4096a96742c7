// Stand-in for the seek bar library's RangeSeekBar (com.jaygoo.widget), written from the app's calls:
// a bar that draws a value within a range.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0;
    private float max = 100;
    private float progress;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        invalidate();
    }

    public void setProgress(float value) {
        progress = Math.max(min, Math.min(max, value));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Only one round thumb is drawn, in fixed colours, and the XML attributes are ignored; the
     * library draws thumb drawables set by its attributes, and two thumbs in its range mode.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 3f;
        float left = radius;
        float right = getWidth() - radius;
        float y = getHeight() / 2f;
        float x = max > min ? left + (right - left) * (progress - min) / (max - min) : left;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(0xFFE5E5E5);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFFD79C34);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, radius, paint);
    }
}
