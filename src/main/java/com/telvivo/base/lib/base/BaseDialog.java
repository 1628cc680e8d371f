/*
 * Stores one listener that subclasses call from their own view clicks. It stays null until
 * setOnClickListener runs, so every caller has to check it first.
 */
package com.telvivo.base.lib.base;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.View;

/** A dialog whose clickable views report to one listener. */
public abstract class BaseDialog extends DialogFragment {
    protected OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick(DialogInterface dialog, View view, int which);
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
}
