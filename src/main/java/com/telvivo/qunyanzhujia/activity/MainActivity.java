/*
 * Shows the screen made by NavigationMineFragment.newInstance as this activity's only content.
 */
package com.telvivo.qunyanzhujia.activity;

import android.support.v4.app.Fragment;

import com.telvivo.qunyanzhujia.fragment.NavigationMineFragment;

public class MainActivity extends BaseFragmentActivity {

    @Override
    protected Fragment newFragment() {
        return NavigationMineFragment.newInstance();
    }
}
