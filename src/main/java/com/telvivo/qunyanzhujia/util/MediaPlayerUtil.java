/*
 * Keeps at most one MediaPlayer alive through a shared instance. Each start releases the current
 * player, then builds a new one and prepares it asynchronously. The new player starts once
 * prepared, and when it reaches its end it is released before the callback runs.
 */
package com.telvivo.qunyanzhujia.util;

import android.media.MediaPlayer;

import java.io.IOException;

/** Plays one voice at a time. */
public class MediaPlayerUtil {
    private static final MediaPlayerUtil INSTANCE = new MediaPlayerUtil();
    /**
     * Null whenever nothing is preparing or playing, so a second stop does nothing.
     */
    private MediaPlayer mPlayer;

    public interface OnPlayerComplete {
        void playerComplete();
    }

    public static MediaPlayerUtil getInstance() {
        return INSTANCE;
    }

    /** Stops what is playing, plays url, and calls back when it has played to its end. */
    public void startPlayerV2(String url, final OnPlayerComplete onPlayerComplete) {
        stopPlayerV2();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Release comes before the callback so that a callback starting another voice
                // keeps its new player; in the other order, this line would release that new
                // player.
                stopPlayerV2();
                onPlayerComplete.playerComplete();
            }
        });
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            // On an unreadable source the player is released and playerComplete is never called.
            stopPlayerV2();
        }
    }

    public void stopPlayerV2() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
