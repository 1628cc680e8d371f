package com.telvivo.qunyanzhujia.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvivo.qunyanzhujia.R;

public class ImageDisplayUtil {

    /** Loads an avatar, showing the placeholder avatar while it loads and when it fails. */
    public static void displayAvatarFormUrl(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.ic_avatar_default)
                .error(R.drawable.ic_avatar_default).dontAnimate().into(imageView);
    }
}
