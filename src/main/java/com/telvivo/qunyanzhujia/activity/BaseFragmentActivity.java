/*
 * Puts the fragment made by the subclass into the window's content area when the activity is first
 * created.
 */
package com.telvivo.qunyanzhujia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/** Hosts one screen: the fragment that newFragment makes fills the content. */
public abstract class BaseFragmentActivity extends FragmentActivity {

    protected abstract Fragment newFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restore the fragment manager re-adds the saved fragment by itself, so adding
        // another one here would stack two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, newFragment()).commit();
        }
    }
}
