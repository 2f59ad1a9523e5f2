// Stand-in for ExoPlayer 2, which no registry here serves: only what the app calls, and it plays nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
}
