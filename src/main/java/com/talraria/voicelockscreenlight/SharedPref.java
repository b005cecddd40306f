/*
 * Saves and reads the chosen wallpaper key in a private preferences file named "ScreenVoiceLock".
 * WallpaperAdapter writes the key and LockScreenActivity reads it.
 */
package com.talraria.voicelockscreenlight;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private static final String PREF_NAME = "ScreenVoiceLock";
    private static final String KEY_BUTTON = "Screenlockscreen";

    private static SharedPreferences pref;
    private static SharedPreferences.Editor editor;

    public static void setButton(Context context, String name) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();

        editor.putString(KEY_BUTTON, name);
        // apply writes to disk in the background, but a later getButton already sees the new
        // value.
        editor.apply();
    }

    public static String getButton(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // With nothing saved, the key is "image4", which LockScreenActivity maps to s5.
        return pref.getString(KEY_BUTTON, "image4");
    }

}
