// Stands in for Chartbeat's analytics SDK, which no registry serves. Its work is reporting to a remote
// analytics service, which is not rebuilt: this plain stand-in only logs what would be reported.
package com.chartbeat.androidsdk;

import android.content.Context;
import android.util.Log;

public final class Tracker {
    private static final String TAG = "Chartbeat";

    private Tracker() {
    }

    public static void setUserLoggedIn() {
        Log.d(TAG, "user logged in");
    }

    public static void trackView(Context context, String viewId, String viewTitle) {
        Log.d(TAG, "view " + viewId + " (" + viewTitle + ")");
    }

    public static void userLeftView(String viewId) {
        Log.d(TAG, "left view " + viewId);
    }
}
