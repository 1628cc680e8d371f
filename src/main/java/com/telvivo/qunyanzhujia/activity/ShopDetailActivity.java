/*
 * Shows the screen made by ShopDetailFragment.newInstance as this activity's only content.
 */
package com.telvivo.qunyanzhujia.activity;

import android.support.v4.app.Fragment;

import com.telvivo.qunyanzhujia.fragment.ShopDetailFragment;

public class ShopDetailActivity extends BaseFragmentActivity {

    @Override
    protected Fragment newFragment() {
        return ShopDetailFragment.newInstance();
    }
}
