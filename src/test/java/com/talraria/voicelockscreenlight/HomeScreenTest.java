/*
 * Robolectric tests for the launcher path and the home screen. The prefs field reads the same
 * default preferences that testi writes, so assertions check what was really persisted.
 * Robolectric gives each test a fresh application, so every test starts from the default password
 * and the lock switched on. Recognizer replies are fed back through the shadow activity, which
 * routes them to onActivityResult.
 */
package com.talraria.voicelockscreenlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** The launcher, the home screen, the voice password, the lock switch, the font. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void launcherShowsSplashThenOpensHomeScreen() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(splash_screen.class.getName(), launch.getComponent().getClassName());
        // Only onCreate has run at this point, so no time has passed and the splash must not have
        // started anything yet.
        ActivityController<splash_screen> controller = Robolectric.buildActivity(splash_screen.class, launch).create();
        splash_screen splash = controller.get();
        assertNotNull(((ImageView) splash.findViewById(R.id.logo)).getDrawable());
        assertEquals(splash.getString(R.string.app_name), ((TextView) splash.findViewById(R.id.textlogo)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        controller.start().resume().visible();
        // Advances the paused main looper by three seconds so that the splash's delayed start of
        // testi, which must fall inside this window, actually runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(testi.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeScreenStartsServiceUsesFontAndOpensScreens() {
        testi home = Robolectric.buildActivity(testi.class).setup().get();
        // setup() runs create, start and resume; the shadow only records the startService call and
        // does not run the service.
        assertEquals(VoiceLockService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        Typeface font = ((TextView) home.findViewById(R.id.title)).getTypeface();
        assertNotNull(font);
        assertSame(font, font_style.getTypeface("montserrat_light", context)); // loaded once, then cached

        home.findViewById(R.id.open_wallpaper).performClick();
        assertEquals(Wallpaper.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.open_settings).performClick();
        assertEquals(settings_activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void spokenPasswordIsSavedAndShownAndCancelKeepsIt() {
        testi home = Robolectric.buildActivity(testi.class).setup().get();
        TextView shown = home.findViewById(R.id.password);
        assertEquals("my voice lock", shown.getText().toString());

        home.findViewById(R.id.set_password).performClick();
        // The shadow keeps the intent and request code that setPassword used, and receiveResult
        // hands a reply back against that request.
        Intent speech = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // Two candidates are supplied so the assertions show that only the first one, "open
        // sesame", is kept.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("open sesame", "often sesame")));
        shadowOf(home).receiveResult(speech, Activity.RESULT_OK, result);
        assertEquals("open sesame", prefs.getString("pass", null));
        assertEquals("open sesame", shown.getText().toString());

        home.findViewById(R.id.set_password).performClick();
        // A cancel with null data must keep "open sesame" both in preferences and on screen.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("open sesame", prefs.getString("pass", null));
        assertEquals("open sesame", shown.getText().toString());
    }

    @Test
    public void lockSwitchIsSavedAndTurnsTheLockScreenOff() {
        CheckBox lock = Robolectric.buildActivity(testi.class).setup().get().findViewById(R.id.lock);
        // Checked because the "lock" key is still unset and the activity reads it with a default
        // of true.
        assertTrue(lock.isChecked());
        lock.performClick();
        assertFalse(prefs.getBoolean("lock", true));
        // A second home screen reads the stored false, which proves the click was persisted and
        // not merely shown.
        assertFalse(((CheckBox) Robolectric.buildActivity(testi.class).setup().get().findViewById(R.id.lock)).isChecked());
        // With "lock" false, LockScreenActivity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(LockScreenActivity.class).setup().get().isFinishing());
    }
}
