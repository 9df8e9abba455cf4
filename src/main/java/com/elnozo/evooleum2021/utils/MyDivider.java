/*
 * Item decoration that draws a half-transparent black strip, one density-independent pixel tall,
 * under each row whose adapter view type is 1. getItemOffsets reserves the space and onDraw paints
 * into it.
 */
package com.elnozo.evooleum2021.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyDivider  extends RecyclerView.ItemDecoration {

        /**
         * Despite the name, this holds the height already converted to pixels and truncated by the
         * int cast; at density 2.75, 1 dp becomes 2 px.
         */
        private final int mHeightDp;
        private final Paint mPaint = new Paint();

        public MyDivider(final Context context) {
            this(context, Color.argb(0x7F, 0x00, 0x00, 0x00), 1); // 0x7F = 50%
        }

        private MyDivider(final Context context, final int color, final float heightDp) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(color);
            mHeightDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.getResources().getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            if (parent.getAdapter() == null)
                return;

            if (parent.getAdapter().getItemViewType(position) == 1)
                outRect.set(0, 0, 0, mHeightDp);
            else
                outRect.setEmpty();
        }

        @Override
        public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
            // Paints down from each matching child's bottom edge by mHeightDp, filling the gap
            // that getItemOffsets left; rows of other types get nothing.
            for (int i = 0; i < parent.getChildCount(); i++) {
                final View view = parent.getChildAt(i);
                final int position = parent.getChildAdapterPosition(view);
                if (parent.getAdapter() == null)
                    return;

                if (parent.getAdapter().getItemViewType(position) == 1) {
                    c.drawRect(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom() + mHeightDp, mPaint);
                }
            }
        }
    }
