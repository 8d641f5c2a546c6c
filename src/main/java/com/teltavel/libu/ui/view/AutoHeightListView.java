/*
 * A ListView that measures to the full height of its items instead of a bounded viewport.
 */
package com.teltavel.libu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoHeightListView extends ListView {
  public AutoHeightListView(Context context) {
    super(context);
  }

  public AutoHeightListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AutoHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Integer.MAX_VALUE >> 2 fits within the 30 size bits a MeasureSpec holds. With AT_MOST,
    // ListView sums its children's heights up to that cap.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
