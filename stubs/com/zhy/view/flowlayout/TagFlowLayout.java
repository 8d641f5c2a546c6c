// Stand-in for zhy's TagFlowLayout (com.zhy:flowlayout-lib, not served): a FlowLayout of the
// adapter's tags, one of which a tap selects (a tap on the selected tag clears it).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        adapter.layout = this;
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.getPreset());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setSelected(selected.contains(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps at most one tag selected. In the library the limit comes from the
                    // max_select attribute, which defaults to -1 and allows any number.
                    boolean select = !selected.contains(position);
                    selected.clear();
                    for (int j = 0; j < getChildCount(); j++) getChildAt(j).setSelected(false);
                    if (select) selected.add(position);
                    v.setSelected(select);
                }
            });
            addView(tag);
        }
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }
}
