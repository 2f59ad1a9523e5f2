// Stand-in for ExoPlayer 2, which no registry here serves: only what the app calls, and it plays nothing.
package com.google.android.exoplayer2.util;

import android.content.Context;

public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        // Lacks ExoPlayer's app and library versions.
        return applicationName + " (Linux; Android " + android.os.Build.VERSION.RELEASE + ")";
    }
}
