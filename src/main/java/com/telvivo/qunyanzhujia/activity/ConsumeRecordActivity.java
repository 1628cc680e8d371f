/*
 * Shows the screen made by ConsumeRecordFragment.newInstance as this activity's only content.
 */
package com.telvivo.qunyanzhujia.activity;

import android.support.v4.app.Fragment;

import com.telvivo.qunyanzhujia.fragment.ConsumeRecordFragment;

public class ConsumeRecordActivity extends BaseFragmentActivity {

    @Override
    protected Fragment newFragment() {
        return ConsumeRecordFragment.newInstance();
    }
}
