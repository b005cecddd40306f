/*
 * While the service runs, it keeps the system keyguard turned off and listens for screen on and
 * off through a VoiceLockReceiver, which opens the lock screen when the screen turns off.
 * onDestroy undoes both steps.
 */
package com.talraria.voicelockscreenlight;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.view.WindowManager;

public class VoiceLockService extends Service {
    protected WindowManager winMan;
    BroadcastReceiver receiver;
    KeyguardManager.KeyguardLock mLock;
    public VoiceLockService() {
    }

    @Override
    public void onCreate() {
        KeyguardManager mKeyGuardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        mLock = mKeyGuardManager
                .newKeyguardLock("IN");
        // Turns off the system keyguard so that only this app's lock screen appears, until
        // onDestroy turns it back on.
        mLock.disableKeyguard();
        // Screen on and off broadcasts reach only receivers registered in code, so the lock screen
        // appears on screen off only while this service is alive.
        IntentFilter filter = new IntentFilter(
                Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        receiver = new VoiceLockReceiver();
        registerReceiver(receiver, filter);
        winMan = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        // Unregisters the receiver that onCreate registered. The keyguard lock created in onCreate
        // is used to turn the keyguard back on.
        unregisterReceiver(receiver);
        mLock.reenableKeyguard();
        super.onDestroy();
    }
    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }
}
