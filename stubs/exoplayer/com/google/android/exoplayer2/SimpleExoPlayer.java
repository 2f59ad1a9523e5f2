// Stand-in for ExoPlayer 2, which no registry here serves: only what the app calls, and it plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the media source it is given; prepare reports buffering, then ready, to its listeners.
 * release drops the source and the listeners and leaves the player idle.
 */
public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /**
     * Does nothing, unlike ExoPlayer, which seeks.
     */
    public void seekTo(int windowIndex, long positionMs) {
    }

    /**
     * Ready at once, unlike ExoPlayer, which loads and reports asynchronously.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        playbackState = STATE_BUFFERING;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, STATE_BUFFERING);
        }
        playbackState = STATE_READY;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, STATE_READY);
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    public void release() {
        listeners.clear();
        mediaSource = null;
        playbackState = STATE_IDLE;
    }
}
