/*
 * Reacts to screen and boot broadcasts. Screen off sets screenOn to false and opens
 * LockScreenActivity, screen on sets it to true, and boot completed opens LockScreenActivity as
 * well.
 */
package com.talraria.voicelockscreenlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class VoiceLockReceiver extends BroadcastReceiver {
    /**
     * Static, so its value is shared by every instance of the receiver in the process.
     */
    public static boolean screenOn = true;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
        {
            screenOn = false;
            Intent intents = new Intent(context, LockScreenActivity.class);
            // A receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intents);
            Log.v("off","off");
        }
        else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON))
        {
            Log.v("on","on");
            screenOn = true;
        }
        if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Intent lockscreen = new Intent(context, LockScreenActivity.class);
            lockscreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lockscreen);
        }

    }


}
