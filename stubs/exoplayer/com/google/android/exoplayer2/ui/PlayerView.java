// Stand-in for ExoPlayer 2, which no registry here serves: only what the app calls, and it plays nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * A plain black frame once a player is set.
 */
public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws no video or controls, unlike ExoPlayer's view.
     */
    public void setPlayer(Player player) {
        this.player = player;
        setBackgroundColor(Color.BLACK);
        setMinimumHeight(getResources().getDisplayMetrics().heightPixels / 3);
    }

    public Player getPlayer() {
        return player;
    }
}
