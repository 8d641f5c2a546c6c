/*
 * Reserves room for each item's divider in getItemOffsets and paints it in onDraw, both driven by
 * the orientation and the size in pixels.
 */
package com.teltavel.libu.api;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines of one colour: below each item (VERTICAL), right of each item (HORIZONTAL) or
 * both, as between the cells of a grid (GRID).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 2;

    private int orientation;
    private int size;
    private Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The right inset is size unless VERTICAL, and the bottom inset is size unless HORIZONTAL;
        // with GRID and size 2, every item gets the insets (0, 0, 2, 2).
        outRect.set(0, 0, orientation == VERTICAL ? 0 : size, orientation == HORIZONTAL ? 0 : size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation != HORIZONTAL) {
                // The bottom bar extends to right + size, so in a grid it also fills the corner
                // where the right and bottom dividers meet.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
            }
            if (orientation != VERTICAL) {
                // The right bar covers only the item's own height; the corner below it is painted
                // by the bottom bar.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
