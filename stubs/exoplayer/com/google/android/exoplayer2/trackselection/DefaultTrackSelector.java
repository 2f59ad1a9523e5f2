// Stand-in for ExoPlayer 2, which no registry here serves: only what the app calls, and it plays nothing.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
