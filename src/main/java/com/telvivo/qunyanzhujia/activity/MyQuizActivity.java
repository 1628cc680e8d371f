/*
 * Shows the screen made by MyQuizFragment.newInstance as this activity's only content.
 */
package com.telvivo.qunyanzhujia.activity;

import android.support.v4.app.Fragment;

import com.telvivo.qunyanzhujia.fragment.MyQuizFragment;

public class MyQuizActivity extends BaseFragmentActivity {

    @Override
    protected Fragment newFragment() {
        return MyQuizFragment.newInstance();
    }
}
