/*
 * Image view whose measured height follows its measured width at a 300:209 ratio, ignoring
 * whatever height the layout requests.
 */
package com.elnozo.evooleum2021.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PackImageView extends AppCompatImageView {
    public PackImageView(Context context) {
        super(context);
    }

    public PackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PackImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Multiplying before dividing keeps precision, and integer division truncates: a width of
        // 1080 gives 1080*209/300 = 752.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth()*209/300);
    }
}
