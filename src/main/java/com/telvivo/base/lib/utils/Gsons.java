package com.telvivo.base.lib.utils;

import com.google.gson.Gson;

/** The one Gson that the app reads and writes JSON with. */
public class Gsons {
    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }
}
