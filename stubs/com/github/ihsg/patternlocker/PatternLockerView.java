/*
 * Stand-in for PatternLocker's PatternLockerView (com.github.ihsg.patternlocker, not served): a 3x3
 * grid of cells, cell i at row i / 3 and column i % 3 of equal thirds of the view. A touch starts
 * a pattern, passing through a cell adds it, lifting the finger completes it; the complete pattern
 * stays shown in its result state for a second, then is cleared.
 */
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockerView extends View {
    private static final long CLEAR_DELAY_MS = 1000;

    private final List<Integer> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ResultState state = ResultState.OK;
    private OnPatternChangeListener listener;
    private float touchX, touchY;
    private boolean drawing;

    private final Runnable clear = new Runnable() {
        @Override
        public void run() {
            pattern.clear();
            state = ResultState.OK;
            invalidate();
            if (listener != null) {
                listener.onClear(PatternLockerView.this);
            }
        }
    };

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the pattern on screen as right or wrong. */
    public void setResultState(ResultState state) {
        this.state = state;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clear);
                pattern.clear();
                state = ResultState.OK;
                drawing = true;
                if (listener != null) {
                    listener.onStart(this);
                }
                hit();
                break;
            case MotionEvent.ACTION_MOVE:
                hit();
                break;
            case MotionEvent.ACTION_UP:
                hit();
                drawing = false;
                if (pattern.isEmpty()) {
                    break;
                }
                if (listener != null) {
                    listener.onComplete(this, new ArrayList<>(pattern));
                }
                postDelayed(clear, CLEAR_DELAY_MS);
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                clear.run();
                break;
        }
        invalidate();
        return true;
    }

    private void hit() {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        int col = (int) (touchX / cellWidth), row = (int) (touchY / cellHeight);
        if (col < 0 || col > 2 || row < 0 || row > 2) {
            return;
        }
        float dx = touchX - (col + 0.5f) * cellWidth, dy = touchY - (row + 0.5f) * cellHeight;
        float radius = radius();
        int index = row * 3 + col;
        if (dx * dx + dy * dy <= radius * radius && !pattern.contains(index)) {
            pattern.add(index);
            if (listener != null) {
                listener.onChange(this, new ArrayList<>(pattern));
            }
        }
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 3f * 0.3f;
    }

    private float cx(int index) {
        return (index % 3 + 0.5f) * getWidth() / 3f;
    }

    private float cy(int index) {
        return (index / 3 + 0.5f) * getHeight() / 3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = radius();
        paint.setStrokeWidth(radius / 6);
        for (int i = 0; i < 9; i++) {
            boolean hit = pattern.contains(i);
            paint.setStyle(hit ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(hit ? state.color : Color.LTGRAY);
            canvas.drawCircle(cx(i), cy(i), radius, paint);
        }
        paint.setColor(state.color);
        for (int i = 1; i < pattern.size(); i++) {
            canvas.drawLine(cx(pattern.get(i - 1)), cy(pattern.get(i - 1)), cx(pattern.get(i)), cy(pattern.get(i)), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            canvas.drawLine(cx(last), cy(last), touchX, touchY, paint);
        }
    }
}
