/*
 * Robolectric tests for the wallpaper grid and the settings screen. The grid holds 12 thumbnails
 * in two columns; tapping one stores its name through SharedPref, returns to testi, and changes
 * the lock screen background. The settings screen has three checkboxes, stored under "time",
 * "date" and "charge", which default to checked and are kept across instances.
 */
package com.talraria.voicelockscreenlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a wallpaper, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperAndSettingsTest {

    @Test
    public void tappedWallpaperIsSavedShownOnTheLockAndOpensHome() throws InterruptedException {
        Wallpaper wallpaper = Robolectric.buildActivity(Wallpaper.class).setup().get();
        RecyclerView grid = wallpaper.findViewById(R.id.recyclerview);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Adapter position 2 is stored as "image2", yet the lock screen then shows R.drawable.s3,
        // so stored names and drawable numbers are offset by one.
        View item = grid.findViewHolderForAdapterPosition(2).itemView;
        ImageView thumbnail = item.findViewById(R.id.wallpaperimage);
        // The thumbnail arrives asynchronously, so this loop sleeps to let background work run and
        // then idles the looper to apply posted results, giving up after about ten seconds.
        for (int i = 0; i < 1000 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(thumbnail.getDrawable());

        item.performClick();
        assertEquals("image2", SharedPref.getButton(wallpaper));
        assertEquals(testi.class.getName(), shadowOf(wallpaper).getNextStartedActivity().getComponent().getClassName());
        View lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get().findViewById(R.id.lockscreen);
        assertEquals(R.drawable.s3, shadowOf(lock.getBackground()).getCreatedFromResId());
    }

    @Test
    public void settingsBoxesPersistAndBackControlsClose() {
        settings_activity settings = Robolectric.buildActivity(settings_activity.class).setup().get();
        int[] boxes = {R.id.showlocktime, R.id.showdata, R.id.show_charging};
        String[] keys = {"time", "date", "charge"};
        for (int i = 0; i < boxes.length; i++) {
            CheckBox box = settings.findViewById(boxes[i]);
            assertTrue(box.isChecked());
            box.performClick();
            assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean(keys[i], true));
        }
        // A new settings instance shows all three boxes unchecked, which proves the clicks were
        // stored and not merely shown.
        settings_activity again = Robolectric.buildActivity(settings_activity.class).setup().get();
        for (int box : boxes) {
            assertFalse(((CheckBox) again.findViewById(box)).isChecked());
        }
        // Both the on-screen back button and the hardware back key must close the settings screen.
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());

        settings_activity third = Robolectric.buildActivity(settings_activity.class).setup().get();
        third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(third.isFinishing());
    }
}
