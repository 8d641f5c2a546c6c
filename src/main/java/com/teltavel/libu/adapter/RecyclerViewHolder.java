/*
 * Holds one row inflated from a layout and caches child views by id, so findViewById runs only
 * once for each id found in each holder. setText reads through that cache and returns the holder
 * so calls can be chained.
 */
package com.teltavel.libu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views;


    public RecyclerViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the row gets the parent's layout params without being added to
        // it; RecyclerView attaches rows itself.
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        views = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public RecyclerViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
