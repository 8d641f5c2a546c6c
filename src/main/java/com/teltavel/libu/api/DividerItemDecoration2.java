/*
 * Draws a drawable as a horizontal divider under every visible RecyclerView child. getItemOffsets
 * reserves the drawable's intrinsic height below each item, and onDraw paints into that gap across
 * the parent's width inside its left and right padding.
 */
package com.teltavel.libu.api;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    /**
     * Its intrinsic height sets both the reserved gap and the drawn height. The one instance is
     * re-bounded and drawn once per child.
     */
    private Drawable mDrawable;
    
    public DividerItemDecoration2(Context context, int drawableId) {
        mDrawable = context.getResources().getDrawable(drawableId);
    }

    // Draws the divider below each child
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting after the bottom margin puts the divider in the extra space that
            // getItemOffsets reserved, below the item's margin.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDrawable.getIntrinsicHeight();
            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(c);
        }
    }

    // Reserves space for the divider below each item
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        outRect.set(0, 0, 0, mDrawable.getIntrinsicHeight());
    }
}
