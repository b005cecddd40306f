/*
 * Shows a full-screen lock screen with a wallpaper, clock, date and battery level, and closes it
 * when the spoken text matches a stored passphrase. onCreate picks the background from the key in
 * SharedPref, reads the default preferences "lock", "time", "date", "charge" and "pass", and wires
 * the mic button to the system speech recognizer. onActivityResult compares the recognizer's first
 * result with the passphrase and finishes on a match. onResume starts the clock refresh and
 * registers callReceiver, and onPause undoes both and asks for this task to come back to the
 * front. The battery receiver lives from onCreate to onDestroy.
 */
package com.talraria.voicelockscreenlight;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LockScreenActivity extends AppCompatActivity {

    protected SharedPreferences prefs;
    protected WindowManager winMan;
    SharedPreferences defaultPrefs;
    String password;
    private SpeechRecognizer speech = null;
    public WindowManager windowManager;
    public WindowManager.LayoutParams params ;
    private static final int REQUEST_RECORD_PERMISSION = 100;
    SharedPreferences.Editor editor;
    TextView timeView,dateView,tapToMicText,battry;
    LinearLayout lockscreen,relparam;
    private Thread.UncaughtExceptionHandler onRunTimeError;
    Boolean flag = false;
    Handler clockHandler;

    /**
     * Runs on each ACTION_BATTERY_CHANGED broadcast and shows the "level" extra, which is 0 if the
     * extra is absent. When "charge" is off (it defaults to on), the text is left as it was. It
     * reads defaultPrefs and battry, so it is registered only after onCreate has set both.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            if (defaultPrefs.getBoolean("charge", true)) {
                battry.setText("Charging: " + level + "%");
            }
        }
    };

    /**
     * Pads to two digits: 7 gives "07", and 12 gives "12".
     */
    private static String twoDigits(int n)
    {
        return n>=10 ? String.valueOf(n) : "0"+String.valueOf(n);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is handled the same way. A cancelled result or one with no data
        // changes nothing, and the lock screen stays.
        if (resultCode == RESULT_OK && data != null) {

            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the recognizer's top guess is used, and equals is exact and case-sensitive, so
            // "My voice lock" does not match the default "my voice lock".
            String text = results.get(0);
            if(text.equals(password)){
                MediaPlayer player = MediaPlayer.create(this, R.raw.password_accepted);
                // Each player releases itself when its clip ends, so no field has to keep a
                // reference to it.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
                // finish dismisses the lock screen, and the accepted sound was started just before
                // it.
                finish();
            }
            else {
                MediaPlayer player = MediaPlayer.create(this, R.raw.invalid_password);
                player.setOnCompletionListener(MediaPlayer::release);
                // On a mismatch the screen stays up, and the user can tap the mic to try again.
                player.start();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        lockscreen = findViewById(R.id.lockscreen); //background
        // Each key "imageN" maps to drawable s(N+1), so "image0" gives s1 and the default "image4"
        // gives s5. This must follow the order in Wallpaper.prepareItems. An unknown key matches
        // no case and keeps the layout's own background.
        String button = SharedPref.getButton(getApplicationContext());
        switch (button)
        {
            case "image0":
            {
                lockscreen.setBackgroundResource(R.drawable.s1);
                break;
            }
            case "image1": {
                lockscreen.setBackgroundResource(R.drawable.s2);
                break;
            }
            case "image2":
            {
                lockscreen.setBackgroundResource(R.drawable.s3);
                break;
            }
            case "image3": {
                lockscreen.setBackgroundResource(R.drawable.s4);
                break;
            }
            case "image4":{
                lockscreen.setBackgroundResource(R.drawable.s5);
                break;
            }
            case "image5":
            {
                lockscreen.setBackgroundResource(R.drawable.s6);
                break;
            }
            case "image6": {
                lockscreen.setBackgroundResource(R.drawable.s7);
                break;
            }
            case "image7":
            {
                lockscreen.setBackgroundResource(R.drawable.s8);
                break;
            }
            case "image8":
            {
                lockscreen.setBackgroundResource(R.drawable.s9);
                break;
            }
            case "image9":
            {
                lockscreen.setBackgroundResource(R.drawable.s10);
                break;
            }
            case "image10":
            {
                lockscreen.setBackgroundResource(R.drawable.s11);
                break;
            }
            case "image11":
            {
                lockscreen.setBackgroundResource(R.drawable.s12);
                break;
            }
        }
        battry = findViewById(R.id.battery_text);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // soon after registering, not only at the next change. onDestroy unregisters it.
        this.registerReceiver(this.mBatInfoReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        // All the XML Declarations
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        timeView = findViewById(R.id.time);
        dateView = findViewById(R.id.date);
        tapToMicText = findViewById(R.id.taptomic);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from zero, so March comes back as 2 and is shown as 3. No fields
        // are zero-padded, so the fifth of March shows as "5-3-" followed by the year.
        month = month + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        editor = defaultPrefs.edit();
        ImageButton image = findViewById(R.id.mic_btn);
        image.startAnimation(AnimationUtils.loadAnimation(this,R.anim.zoom_in));
        // With no saved "pass", the passphrase is "my voice lock".
        password = defaultPrefs.getString("pass","my voice lock"); // by default
        if(defaultPrefs.getBoolean("lock", true)==false)
        {
            // finish only marks the activity to close, so the rest of onCreate still runs and
            // fills in the texts and the mic listener.
            finish();
        }
        if(defaultPrefs.getBoolean("time", true)==true)
        {
            //showtime
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.US);
            // dateView gets the time as HH:mm:ss once here, and the runnable started in onResume
            // keeps it current.
            dateView.setText(formatter.format(Calendar.getInstance().getTime()));
        }
        // timeView gets the day-month-year date.
        if(defaultPrefs.getBoolean("date", true)==true)
        {
            //showdate
            timeView.setText(day + "-" + month + "-" + year);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the system recognizer for free-form US English. The reply comes back to
                // onActivityResult with request code 0.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
                startActivityForResult(intent, 0);
            }
        });
    }
    /**
     * Back does nothing, so it cannot dismiss the lock screen, and onKeyDown also returns false
     * for KEYCODE_BACK.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    public void onResume() {
        // The date is worked out again on each resume, so coming back after midnight shows the new
        // day.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        month = month + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The runnable first fires after 10 ms and then reposts itself every 1000 ms. It stops
        // reposting after "time" turns false, so the clock freezes at its last value. onPause
        // removes it, and the next resume starts it again.
        clockHandler = new Handler(getMainLooper());

        // Refreshes the clock every second while the time is shown
        clockHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if(defaultPrefs.getBoolean("time", true)==true)
                {
                    //showtime
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.US);
                    dateView.setText(formatter.format(new Date()));
                    clockHandler.postDelayed(this, 1000);

                }
            }
        }, 10);
        if(defaultPrefs.getBoolean("date", true)==true) {
            //showdate
            timeView.setText(day + "-" + month + "-" + year);
        }
        // Not exported, so only broadcasts from inside this app reach callReceiver. onPause
        // unregisters it.
        ContextCompat.registerReceiver(this, callReceiver, new IntentFilter("com.lock.call"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        super.onResume();
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // Drops every pending clock tick so that none keeps running while paused, and onResume
        // makes a new handler.
        clockHandler.removeCallbacksAndMessages(null);
        // This pairs with the registration in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay matched.
        unregisterReceiver(callReceiver);
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Each time the activity pauses, it asks the system to bring this activity's task back to
        // the front.
        activityManager.moveTaskToFront(getTaskId(), 0);
    }
    private final BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "com.lock.call" broadcast that reaches this receiver closes the lock screen
            // without the passphrase.
            finish();
        }
    };
    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate.
        unregisterReceiver(mBatInfoReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for back means the key is not handled, so the key event does not close
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Disable back button..............
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
