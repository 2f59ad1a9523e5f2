package com.main.beyondthegame.interfaces;

/**
 * Called by School_adapter when the list is scrolled near its end.
 */
public interface OnLoadMoreListener {
    /**
     * Takes no arguments; the listener must track which page to fetch next.
     */
    void onLoadMore();
}
