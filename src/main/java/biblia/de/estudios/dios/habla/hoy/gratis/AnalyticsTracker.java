/*
 * Writes each screen view and event as an info line under the Analytics tag through one shared
 * instance; the Context argument is never read.
 */
package biblia.de.estudios.dios.habla.hoy.gratis;

import android.content.Context;
import android.util.Log;

// Stands in for the analytics service, which can't be had here: each screen view and event goes to the Android log
public class AnalyticsTracker {
    public static final AnalyticsTracker instance = new AnalyticsTracker();
    private static final String TAG = "Analytics";

    public void sendScreenView(Context context, String screenName) {
        Log.i(TAG, "Screen: " + screenName);
    }

    public void sendEvent(Context context, String category, String action, String label) {
        // The three parts are joined with " / ", and a null label shows as the word null.
        Log.i(TAG, "Event: " + category + " / " + action + " / " + label);
    }
}
