package com.calsaro.fastmotionvideomaker.videoeditor.Globalclass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * isRate is set once the rating prompt was answered in this run; the stored preference "isRate"
 * keeps a "Rate" answer across runs.
 */
public class Globals {
    /**
     * Lives only as long as the process. The tests reset it to false to make the prompt due again.
     */
    public static boolean isRate = false;

    private static SharedPreferences getPrefs(Context context) {
        // One preference file, named after the package, private to the app.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getPrefBoolean(Context context, String key) {
        // A key never stored reads as false.
        return getPrefs(context).getBoolean(key, false);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        // apply() writes to disk later, but reads made afterwards see the new value at once.
        getPrefs(context).edit().putBoolean(key, value).apply();
    }
}
