/*
 * Generic RecyclerView adapter base. Subclasses supply a layout id per view type and bind each
 * row; the base inflates rows, wraps them in RecyclerViewHolder, wires item clicks and shows the
 * empty view in place of rows when the list is empty. mData is shared by every method and is never
 * null. getItemCount and getItemViewType apply the same empty test, so they always agree on the
 * single placeholder row. Each data change calls notifyDataSetChanged, which redraws the whole
 * list.
 */
package com.dorvinia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter of the app: rows from setLayoutId, filled by onBind; item clicks go to the
 * OnItemClickListener; an empty view, if set, shows while there is no data; currentItem is the
 * selected row (-1: none) that onBind may highlight.
 */
public abstract class BaseQuickAdapter<T, VH extends RecyclerViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * View type of the placeholder row, distinct from the 0 that getItemViewType returns for data
     * rows.
     */
    private static final int EMPTY_VIEW = -1;
    protected List<T> mData;
    protected int currentItem = -1;
    private View emptyView;
    private OnItemClickListener<T> onItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(BaseQuickAdapter adapter, View view, int position, T item);
    }

    public BaseQuickAdapter() {
        this(null);
    }

    public BaseQuickAdapter(List<T> data) {
        // A null list becomes an empty one, so no later call needs a null check. A non-null list
        // is kept as given, not copied.
        mData = data == null ? new ArrayList<>() : data;
    }

    public abstract int setLayoutId(int viewType);

    protected abstract void onBind(VH holder, int position, T item);

    @Override
    public int getItemCount() {
        // Example: empty data with an empty view gives 1 row, empty data without one gives 0, and
        // three items give 3 whether or not an empty view is set.
        return mData.isEmpty() && emptyView != null ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.isEmpty() && emptyView != null ? EMPTY_VIEW : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            // The same View object serves every placeholder holder, so it is detached from any
            // earlier parent first; adding a view that still has a parent throws.
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (VH) new RecyclerViewHolder(emptyView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(setLayoutId(viewType), parent, false);
        return (VH) new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The placeholder row has no item to bind and gets no click listener.
        if (getItemViewType(position) == EMPTY_VIEW) {
            return;
        }
        onBind(holder, position, mData.get(position));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than taken from the bind, because rows can
            // shift after binding. The bounds check ignores clicks while the holder has no
            // position (-1) or after the data has shrunk.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos >= 0 && pos < mData.size()) {
                onItemClickListener.onItemClick(this, v, pos, mData.get(pos));
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> items) {
        mData.addAll(items);
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setCurrentItem(int position) {
        // Only stores the index; the caller must notify the adapter for onBind to redraw the
        // highlight.
        currentItem = position;
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
