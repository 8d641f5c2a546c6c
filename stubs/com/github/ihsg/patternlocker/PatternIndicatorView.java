/*
 * Stand-in for PatternLocker's PatternIndicatorView (com.github.ihsg.patternlocker, not served): a
 * small 3x3 grid that shows the pattern being drawn, in its state's colour.
 */
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternIndicatorView extends View {
    private final List<Integer> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ResultState state = ResultState.OK;

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the pattern (none when null) in the state's colour. */
    public void a(List<Integer> pattern, ResultState state) {
        this.pattern.clear();
        if (pattern != null) {
            this.pattern.addAll(pattern);
        }
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        float radius = Math.min(cellWidth, cellHeight) * 0.3f;
        for (int i = 0; i < 9; i++) {
            paint.setColor(pattern.contains(i) ? state.color : Color.LTGRAY);
            canvas.drawCircle((i % 3 + 0.5f) * cellWidth, (i / 3 + 0.5f) * cellHeight, radius, paint);
        }
    }
}
