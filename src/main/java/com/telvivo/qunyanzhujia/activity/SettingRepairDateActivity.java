/*
 * Shows the screen made by SettingRepairDateFragment.newInstance as this activity's only content.
 */
package com.telvivo.qunyanzhujia.activity;

import android.support.v4.app.Fragment;

import com.telvivo.qunyanzhujia.fragment.SettingRepairDateFragment;

public class SettingRepairDateActivity extends BaseFragmentActivity {

    @Override
    protected Fragment newFragment() {
        return SettingRepairDateFragment.newInstance();
    }
}
