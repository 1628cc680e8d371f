/*
 * Loads the image at a URL into the given view with Glide, tied to that view's context.
 */
package com.telvivo.base.lib.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class Glides {

    public static void loadPicForLocalUrl(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
