/*
 * Stand-in for the range bar library's widget (no registry serves that library); written from
 * this app's calls only. The layout gives the range as min_value and max_value; the bar draws the
 * selected part between two thumbs, a drag moves the nearer thumb in whole numbers, and the
 * listener hears of every change.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0;
    private float maxValue = 100;
    private float nextMin, nextMax;
    private int selectedMin, selectedMax;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only min_value and max_value are read here, by attribute name alone; the library's other
        // attributes, such as its bar colours, have no effect.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("min_value".equals(attrs.getAttributeName(i)))
                minValue = attrs.getAttributeFloatValue(i, minValue);
            else if ("max_value".equals(attrs.getAttributeName(i)))
                maxValue = attrs.getAttributeFloatValue(i, maxValue);
        }
        nextMin = minValue;
        nextMax = maxValue;
        selectedMin = Math.round(minValue);
        selectedMax = Math.round(maxValue);
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    public CrystalRangeSeekbar setMinValue(float value) {
        nextMin = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float value) {
        nextMax = value;
        return this;
    }

    /** Takes the range given by setMinValue / setMaxValue and selects all of it. */
    public void apply() {
        minValue = nextMin;
        maxValue = nextMax;
        select(Math.round(minValue), Math.round(maxValue));
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
    }

    private void select(int min, int max) {
        boolean changed = min != selectedMin || max != selectedMax;
        selectedMin = min;
        selectedMax = max;
        invalidate();
        if (changed && listener != null) listener.valueChanged(selectedMin, selectedMax);
    }

    private float radius() {
        return getHeight() / 3f;
    }

    private float toX(float value) {
        float r = radius();
        return r + (value - minValue) / (maxValue - minValue) * (getWidth() - 2 * r);
    }

    private int toValue(float x) {
        float r = radius();
        float fraction = (x - r) / (getWidth() - 2 * r);
        float value = minValue + Math.max(0, Math.min(1, fraction)) * (maxValue - minValue);
        return Math.round(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(getHeight() / 8f);
        // Both colours are fixed in this stub, whereas the library takes its bar and highlight
        // colours from its attributes.
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(minValue), y, toX(maxValue), y, paint);
        paint.setColor(Color.rgb(0x55, 0x6B, 0x2F));
        canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, paint);
        canvas.drawCircle(toX(selectedMin), y, radius(), paint);
        canvas.drawCircle(toX(selectedMax), y, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) return false;
        int value = toValue(event.getX());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            draggingMin = Math.abs(event.getX() - toX(selectedMin))
                    < Math.abs(event.getX() - toX(selectedMax))
                    || (selectedMin == selectedMax && value < selectedMin);
        if (draggingMin) select(Math.min(value, selectedMax), selectedMax);
        else select(selectedMin, Math.max(value, selectedMin));
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }
}
