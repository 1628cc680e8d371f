/*
 * Shows the screen made by ConstructionStageEvaluateFragment.newInstance as this activity's only
 * content.
 */
package com.telvivo.qunyanzhujia.activity;

import android.support.v4.app.Fragment;

import com.telvivo.qunyanzhujia.fragment.ConstructionStageEvaluateFragment;

public class ConstructionStageEvaluateActivity extends BaseFragmentActivity {

    @Override
    protected Fragment newFragment() {
        return ConstructionStageEvaluateFragment.newInstance();
    }
}
