package com.telvivo.base.lib.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivo.base.lib.utils.Glides;

/**
 * A row of a BaseAdapter. Its callbacks bind the row's item and take the clicks of the views
 * registered with setItemChildViewClickListener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final Callbacks2 mCallbacks;

    public interface Callbacks2 {
        void bind(BaseViewHolder holder, Object item);

        void onItemClick(BaseViewHolder holder, View view, int position);
    }

    public BaseViewHolder(View itemView, Callbacks2 callbacks) {
        super(itemView);
        mCallbacks = callbacks;
    }

    void bind(Object item) {
        mCallbacks.bind(this, item);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setNetImage(int id, String url) {
        Glides.loadPicForLocalUrl(url, (ImageView) getView(id));
    }

    /** A click on the row's view with this id, or on the row itself for 0, goes to onItemClick. */
    public void setItemChildViewClickListener(int id) {
        View view = id == 0 ? itemView : getView(id);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallbacks.onItemClick(BaseViewHolder.this, v, getAdapterPosition());
                }
            });
        }
    }
}
