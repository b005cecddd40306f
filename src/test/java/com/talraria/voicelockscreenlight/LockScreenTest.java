/*
 * Robolectric tests for LockScreenActivity. Before each test, both raw sounds are registered with
 * fake durations so the shadow media player can load them, every player the activity creates is
 * captured in played, and a sticky battery broadcast at level 57 is posted so that the lock
 * screen's battery receiver gets it as soon as it registers. The helpers speak and result press
 * the mic button and build recognizer replies, and assertPlayedOnly checks that exactly one sound
 * was created and started.
 */
package com.talraria.voicelockscreenlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** What the lock screen shows, unlocking by voice, and staying up. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for every test method, so this list starts empty each time.
     */
    private final List<ShadowMediaPlayer> played = new ArrayList<>();

    private DataSource sound(int id) {
        // Builds an android.resource URI from the package and resource id; it must equal the data
        // source the activity gives the player, or the comparison in assertPlayedOnly fails.
        return DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id);
    }

    @Before
    public void registerSounds() {
        // MediaInfo takes the duration in milliseconds and a preparation delay of 0; without an
        // entry, the shadow player rejects the data source.
        ShadowMediaPlayer.addMediaInfo(sound(R.raw.password_accepted), new ShadowMediaPlayer.MediaInfo(1440, 0));
        ShadowMediaPlayer.addMediaInfo(sound(R.raw.invalid_password), new ShadowMediaPlayer.MediaInfo(1330, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        // Because the broadcast is sticky, it is delivered to a receiver registered later, and
        // level 57 is expected to appear as "Charging: 57%".
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
    }

    @Test
    public void showsWallpaperTickingClockDateAndBattery() {
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        assertFalse(lock.isFinishing());
        assertEquals(R.drawable.s5, shadowOf(lock.findViewById(R.id.lockscreen).getBackground()).getCreatedFromResId());
        TextView clock = lock.findViewById(R.id.date);
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // Blanking the clock and then idling one second proves the activity redraws it on a timer,
        // not only during creation.
        clock.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        Calendar now = Calendar.getInstance();
        // Day and month are not zero-padded and the month is shifted by one because Calendar
        // months start at 0; for example, month index 2 and day 5 give "5-3-" followed by the
        // year.
        assertEquals(now.get(Calendar.DAY_OF_MONTH) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR),
                ((TextView) lock.findViewById(R.id.time)).getText().toString());
        assertEquals("Charging: 57%", ((TextView) lock.findViewById(R.id.battery_text)).getText().toString());
    }

    @Test
    public void settingsHideClockDateAndBattery() {
        // apply() updates the in-memory preferences at once, so the activity built next already
        // sees all three keys as false.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("time", false).putBoolean("date", false).putBoolean("charge", false).apply();
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // Idling past a clock tick shows that the ticking also leaves the hidden fields blank.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int id : new int[] {R.id.date, R.id.time, R.id.battery_text}) {
            assertEquals("", ((TextView) lock.findViewById(id)).getText().toString());
        }
    }

    private Intent speak(LockScreenActivity lock) {
        lock.findViewById(R.id.mic_btn).performClick();
        Intent speech = shadowOf(lock).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        return speech;
    }

    private Intent result(String text) {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList(text)));
    }

    private void assertPlayedOnly(int id) {
        // Exactly one player must exist, so a wrong guess never also creates the accepted sound,
        // nor the other way round.
        assertEquals(1, played.size());
        assertEquals(sound(id), played.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, played.get(0).getState());
    }

    @Test
    public void onlyTheExactPasswordUnlocks() {
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class).create();
        LockScreenActivity lock = controller.get();
        // Checked right after create, before start, so the mic button's animation must be set in
        // onCreate.
        assertNotNull(lock.findViewById(R.id.mic_btn).getAnimation());
        controller.start().resume().visible();

        // A cancelled recognition plays nothing and keeps the lock up.
        shadowOf(lock).receiveResult(speak(lock), Activity.RESULT_CANCELED, null);
        assertTrue(played.isEmpty());
        assertFalse(lock.isFinishing());

        // The only difference from the default password "my voice lock" is the capital M, so the
        // comparison is case-sensitive.
        shadowOf(lock).receiveResult(speak(lock), Activity.RESULT_OK, result("My voice lock"));
        assertPlayedOnly(R.raw.invalid_password);
        assertFalse(lock.isFinishing());

        // Clears the first wrong-password player so that assertPlayedOnly counts only the next
        // attempt.
        played.clear();
        shadowOf(lock).receiveResult(speak(lock), Activity.RESULT_OK, result("my voice lock"));
        assertPlayedOnly(R.raw.password_accepted);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void backAndLeavingKeepItUpAndCallBroadcastClosesIt() {
        // The pause/resume cycle checks that leaving and returning does not close the lock screen.
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().pause().resume().get();
        lock.onBackPressed();
        lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(lock.isFinishing());

        // setPackage limits the broadcast to this app's receivers; the "com.lock.call" action is
        // what closes the lock.
        context.sendBroadcast(new Intent("com.lock.call").setPackage(context.getPackageName()));
        // The broadcast is only delivered when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void pauseStopsTheClockAndDestroyReleasesTheReceivers() {
        ActivityController<LockScreenActivity> controller =
                Robolectric.buildActivity(LockScreenActivity.class).setup().pause().resume().pause();
        TextView clock = controller.get().findViewById(R.id.date);
        clock.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", clock.getText().toString());

        controller.stop().destroy();
        // Neither action matching a registered receiver after destroy shows that both the call and
        // battery receivers were unregistered.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.lock.call")));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
    }
}
