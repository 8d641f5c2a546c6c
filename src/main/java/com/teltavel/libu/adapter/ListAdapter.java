/*
 * Base adapter for ListView-style widgets that binds a list of items to rows inflated from one
 * layout. getView gets a ViewHolder, either inflating a new row or reusing the one tagged on
 * convertView, passes it with the item to the subclass's convert, and returns the holder's row
 * view. Item ids are positions.
 */
package com.teltavel.libu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltavel.libu.util.ListUtils;

import java.util.List;

public abstract class ListAdapter<T> extends BaseAdapter {
    protected final int layoutId;
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * The caller's list is kept by reference, so its later changes show once the adapter is told
     * to refresh.
     */
    protected List<T> data;

    public ListAdapter(Context context, List<T> data, int layoutId) {
        mInflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return ListUtils.size(data);
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = createViewHolder(convertView, parent);
        convert(holder, getItem(position));
        return holder.getItemView();
    }

    public abstract void convert(ViewHolder holder, T item);

    private ViewHolder createViewHolder(View convertView, ViewGroup parent) {
        return ViewHolder.get(mContext, convertView, parent, layoutId);
    }
}
