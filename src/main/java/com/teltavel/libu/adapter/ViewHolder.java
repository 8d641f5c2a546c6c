/*
 * Row holder for list adapters that inflates a row, tags the row with itself, and caches child
 * views by id. get builds a new holder when there is no row to reuse, otherwise it reads the
 * holder back from the reused row's tag. The tag set in the constructor is what makes that reuse
 * work.
 */
package com.teltavel.libu.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {
    private final SparseArray<View> views;

    private View itemView;

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        views = new SparseArray<>();
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not found stores null, so the next call searches again.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
