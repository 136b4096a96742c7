package com.dorvinia.adapter;

import java.util.List;

/**
 * The app's usual list adapter: a BaseQuickAdapter whose rows are RecyclerViewHolders. The list
 * handed to the constructor is used as is, so later changes to it show after a notify.
 */
public abstract class CommonRecyclerAdapter<T> extends BaseQuickAdapter<T, RecyclerViewHolder> {

    public CommonRecyclerAdapter() {
    }

    public CommonRecyclerAdapter(List<T> data) {
        super(data);
    }
}
