/*
 * Both calls only write a debug log line.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the page-visit statistics SDK that the app reports to, which cannot be had here:
 * it only logs each page's start and end.
 */
public final class d {

    private static final String TAG = "PageStat";

    /** Page start. */
    public static void a(Context context, String page) {
        Log.d(TAG, "start " + page);
    }

    /** Page end. */
    public static void b(Context context, String page) {
        Log.d(TAG, "end " + page);
    }
}
