/*
 * Robolectric tests for VoiceLockService and VoiceLockReceiver. Creating the service registers a
 * screen receiver and disables the keyguard, and destroying it undoes both. Screen-off and boot
 * start LockScreenActivity in a new task, while screen-on does nothing.
 */
package com.talraria.voicelockscreenlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The lock service with the keyguard and the screen and boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void assertLockScreenStartedAsNewTask() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
        // The flag is required because the lock screen is started from a service or receiver
        // context, not from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private boolean keyguardEnabled() {
        // Reads the enabled state through a new lock, so these assertions depend on the service's
        // disable and re-enable being visible through this one.
        return shadowOf(app.getSystemService(KeyguardManager.class).newKeyguardLock("test")).isEnabled();
    }

    @Test
    public void serviceListensForTheScreenOnlyWhileItExists() {
        ServiceController<VoiceLockService> service = Robolectric.buildService(VoiceLockService.class).create();
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
        assertFalse(keyguardEnabled());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertLockScreenStartedAsNewTask();

        // After destroy, the keyguard is back on and a screen-off broadcast reaches no receiver,
        // so nothing is started.
        service.destroy();
        assertTrue(keyguardEnabled());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void screenOffAndBootStartTheLockScreenAndScreenOnDoesNot() {
        // Calling onReceive directly skips registration and tests only how the receiver handles
        // each action.
        new VoiceLockReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(shadowOf(app).getNextStartedActivity());
        new VoiceLockReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertLockScreenStartedAsNewTask();

        // Sent to the package so that it reaches the receiver declared in the manifest, not one
        // registered at run time.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertLockScreenStartedAsNewTask();
    }
}
