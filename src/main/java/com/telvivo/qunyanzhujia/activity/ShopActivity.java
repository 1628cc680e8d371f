/*
 * Shows the screen made by ShopFragment.newInstance as this activity's only content.
 */
package com.telvivo.qunyanzhujia.activity;

import android.support.v4.app.Fragment;

import com.telvivo.qunyanzhujia.fragment.ShopFragment;

public class ShopActivity extends BaseFragmentActivity {

    @Override
    protected Fragment newFragment() {
        return ShopFragment.newInstance();
    }
}
