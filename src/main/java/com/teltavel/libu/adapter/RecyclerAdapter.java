/*
 * RecyclerView adapter that inflates every row from one layout and leaves filling it to the
 * subclass. onCreateViewHolder builds a RecyclerViewHolder. onBindViewHolder casts the holder back
 * to that type and calls convert with the item at that position. It then installs click and
 * long-click handlers that report the view and position to an optional ItemSelectionListener.
 */
package com.teltavel.libu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.teltavel.libu.api.ItemSelectionListener;
import com.teltavel.libu.util.ListUtils;

import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter {
    private Context  mContext;
    private List<T> data;
    private int layoutId;

    /**
     * May be null; both click handlers check it before each call.
     */
    private ItemSelectionListener listener;

    public RecyclerAdapter(Context context, List<T> data, int layoutId, ItemSelectionListener listener) {
        this.listener = listener;
        this.layoutId = layoutId;
        this.mContext = context;
        this.data = data;
    }

    public abstract void convert(RecyclerViewHolder holder, T item, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds as long as onCreateViewHolder keeps returning createRecyclerViewHolder's
        // result.
        bindViewHolder((RecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecyclerViewHolder(parent, viewType);
    }

    public RecyclerViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(mContext, parent, layoutId);
    }

    public void bindViewHolder(final RecyclerViewHolder holder, final int position) {
        convert(holder, data.get(position), position);

        // The handlers are replaced on every bind, so a recycled row reports the position it was
        // last bound to: a row rebound from position 3 to 7 reports 7.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onItemSelected(view, position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                if (null != listener) {
                    listener.onItemLongClicked(view, position);
                }
                // Returning true consumes the long press, so onItemSelected does not also fire
                // when the finger lifts.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(data);
    }

}
