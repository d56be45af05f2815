/*
 * Gathers small helpers behind one shared instance: a status-bar colour taken from the theme, the
 * default shared preferences, a random id kept per install, a network check and UTF-8 Base64 text.
 * getUserId reads and writes the same preferences that getPreferences returns, so the id stays the
 * same across launches. EstatutosManeraTest shows the id and encode being used together to build
 * the stored purchase line.
 */
package biblia.de.estudios.dios.habla.hoy.gratis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Window;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class BillingHelper {
    public static final BillingHelper instance = new BillingHelper();

    // Colours the status bar with the theme's colorPrimaryDark
    public void setupWindow(Activity activity, Window window) {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so typedValue.data holds the colour itself and not a
        // resource id.
        activity.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        window.setStatusBarColor(typedValue.data);
    }

    public SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // An id made at random once and kept in the preferences
    public String getUserId(Context context) {
        SharedPreferences prefs = this.getPreferences(context);
        String userId = prefs.getString("userId", null);
        // A missing key gives null, so only the first call makes and stores an id. apply writes to
        // disk later, but reads in this process see the new value at once.
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("userId", userId).apply();
        }
        return userId;
    }

    public boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null and so false; a network that exists but is not connected
        // also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public String encode(String text) {
        // NO_WRAP keeps the output on one line with no newline added. For example, "ab" gives
        // "YWI=".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
