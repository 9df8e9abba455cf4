/*
 * Image view that is always as tall as its measured width, giving a square box whatever height the
 * layout requests.
 */
package com.elnozo.evooleum2021.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareNormalImage extends AppCompatImageView {
    public SquareNormalImage(Context context) {
        super(context);
    }

    public SquareNormalImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareNormalImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so the width the parent granted is known before the height is
        // copied from it.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
