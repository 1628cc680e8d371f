/*
 * Shows the screen made by CommissionRebateFragment.newInstance as this activity's only content.
 */
package com.telvivo.qunyanzhujia.activity;

import android.support.v4.app.Fragment;

import com.telvivo.qunyanzhujia.fragment.CommissionRebateFragment;

public class CommissionRebateActivity extends BaseFragmentActivity {

    @Override
    protected Fragment newFragment() {
        return CommissionRebateFragment.newInstance();
    }
}
