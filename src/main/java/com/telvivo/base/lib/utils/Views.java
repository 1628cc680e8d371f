/*
 * Finds a child view by id, cast to whatever view type the caller assigns the result to.
 */
package com.telvivo.base.lib.utils;

import android.view.View;

public class Views {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
