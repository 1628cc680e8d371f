package com.telvivo.qunyanzhujia.activity;

import android.app.Activity;

/** A page of the larger program, not in this code: an empty page, titled in the manifest. */
public class MyWalletActivity extends Activity {
}
