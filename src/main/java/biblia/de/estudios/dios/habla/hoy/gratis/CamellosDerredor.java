/*
 * The application class, which runs once each time a process starts. It stores the application
 * context in a static field for code that has no Context of its own, forces the overflow menu by
 * clearing a ViewConfiguration flag through reflection, and on Android 9 and later gives WebView a
 * separate data directory in any process other than the main one. It also holds static settings
 * fields and a per-instance counter.
 */
package biblia.de.estudios.dios.habla.hoy.gratis;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import java.lang.reflect.Field;

public class CamellosDerredor
        extends MultiDexApplication {
    private static Context appContext;
    public static Location lastLocation;
    public static int textSize;
    public static int lineSpacing;
    public static int styleIndex;
    public static int texto_rojo;
    public static int texto_rojo_2;
    public static boolean isDarkTheme;
    public static boolean isDebug;
    public static boolean isNightMode;
    public static boolean isPremium;
    public static boolean isTablet;
    public static boolean isTrial;
    private int sequence = 0;
    private int index = 0;

    /**
     * Finds this process's name by scanning the running app processes for the current pid. It
     * returns null when the context or the activity manager is missing, or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid != android.os.Process.myPid()) continue;
            return runningAppProcessInfo.processName;
        }
        return null;
    }

    /**
     * Returns null until onCreate has run in this process.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int n) {
        this.index = n;
    }

    /**
     * This uses post-increment: the first call returns 0, the next returns 1, and so on.
     */
    public int nextSequence() {
        return this.sequence++;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        appContext = this.getApplicationContext();
        // Hide the hardware menu key flag so the overflow menu is always shown
        try {
            ViewConfiguration configuration = ViewConfiguration.get(this);
            Field field = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            // setAccessible lets the write bypass the field's access modifier. Any failure, such
            // as the field not existing, lands in the empty catch and startup continues.
            field.setAccessible(true);
            field.setBoolean(configuration, false);
        }
        catch (Exception exception) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = this.getProcessName(this);
            // The main process is named after the package and keeps the default WebView directory.
            // Other processes pass their own name as the suffix, since on Android 9 and later
            // WebView cannot share one data directory across processes.
            if (!this.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
