/*
 * Inflates the share layout and sends taps on its four targets to the listener inherited from
 * BaseDialog, passing the dialog and the tapped view.
 */
package com.telvivo.qunyanzhujia.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.qunyanzhujia.R;

/** The share targets. A tap hands the tapped view to the listener and closes the dialog. */
public class ShareDialog extends BaseDialog implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.tv_pyq).setOnClickListener(this);
        view.findViewById(R.id.tv_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_wb).setOnClickListener(this);
        view.findViewById(R.id.tv_wx).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            // which is always 0 here, so the listener has to tell the targets apart by the view's
            // id.
            mOnClickListener.onClick(getDialog(), v, 0);
        }
        // Runs even when no listener is set, so every tap closes the dialog.
        dismiss();
    }
}
