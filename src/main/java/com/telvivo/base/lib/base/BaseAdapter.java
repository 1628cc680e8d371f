/*
 * Keeps the rows' items in one list that the adapter owns, and both getItemCount and
 * onBindViewHolder read that list, so a row's position indexes straight into it. setData replaces
 * the contents and addItems appends to them, and each then redraws every row. Subclasses build
 * rows through getViewHolder. They set spacing by overriding the getItemOffsets hook, which takes
 * effect only once the decoration from getItemDecoration is added to the RecyclerView.
 */
package com.telvivo.base.lib.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items: getViewHolder makes the rows, and each row's item is handed
 * to its holder's callbacks.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Filled only by copying the elements of the caller's list. getData() still hands out this
     * same list, so changes made through it reach the screen only after a notify call.
     */
    private final List<T> mData = new ArrayList<>();

    /** The rows are made by getViewHolder, in the context its parent gives. */
    public BaseAdapter(Context context) {
    }

    public abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public T getData(int position) {
        return mData.get(position);
    }

    public void setData(List<T> data) {
        // Clearing first means setData(empty list) leaves no rows at all, while addItems with an
        // empty list changes nothing but still redraws.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addItems(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Forwards to the adapter's protected hook, so a subclass changes spacing by
                // overriding that one method instead of writing its own decoration.
                BaseAdapter.this.getItemOffsets(outRect, view, parent, state);
            }
        };
    }
}
