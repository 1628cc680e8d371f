/*
 * Shows the screen made by DeliveryFragment.newInstance as this activity's only content.
 */
package com.telvivo.qunyanzhujia.activity;

import android.support.v4.app.Fragment;

import com.telvivo.qunyanzhujia.fragment.DeliveryFragment;

public class DeliveryActivity extends BaseFragmentActivity {

    @Override
    protected Fragment newFragment() {
        return DeliveryFragment.newInstance();
    }
}
