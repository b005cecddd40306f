/*
 * Caches typefaces in a static map keyed by name, so each name is loaded from assets only once per
 * process. Whatever the name is, the file loaded is font/montserrat_light.ttf, and the name serves
 * only as the cache key.
 */
package com.talraria.voicelockscreenlight;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class font_style  {
    private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

    public static Typeface getTypeface(String fontname, Context context) {
        Typeface typeface = fontCache.get(fontname);

        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(),"font/montserrat_light.ttf");
            } catch (Exception e) {
                // On a load failure it returns null and caches nothing, so the next call tries
                // again.
                return null;
            }


            fontCache.put(fontname, typeface);
        }

        return typeface;
    }
}
