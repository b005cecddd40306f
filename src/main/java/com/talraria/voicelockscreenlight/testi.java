/*
 * Starts VoiceLockService every time the screen is created, then shows and edits two values in the
 * default shared preferences: the spoken password under "pass" and the lock switch under "lock".
 * The password is changed by launching the system speech recognizer, whose reply comes back
 * through onActivityResult, which stores it and refreshes the label. The checkbox writes its state
 * back on every change. The three public methods taking a View act as button handlers.
 */
package com.talraria.voicelockscreenlight;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: starts the lock service, turns the lock on or off, sets the voice password and
 * opens the wallpapers and the settings.
 */
public class testi extends AppCompatActivity {

    SharedPreferences defaultPrefs;
    TextView passwordView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testi);
        // Runs on every onCreate, including re-creation; Android does not build a second instance
        // of a service that is already running.
        startService(new Intent(this, VoiceLockService.class));
        TextView title = findViewById(R.id.title);
        title.setTypeface(font_style.getTypeface("montserrat_light", this));
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        passwordView = findViewById(R.id.password);
        // Same default as LockScreenActivity
        passwordView.setText(defaultPrefs.getString("pass","my voice lock"));
        CheckBox lock = findViewById(R.id.lock);
        // Defaults to true, so on a fresh install the switch shows checked and the lock screen
        // stays active.
        lock.setChecked(defaultPrefs.getBoolean("lock",true));
        lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                defaultPrefs.edit().putBoolean("lock",isChecked).apply();
            }
        });
    }
    /**
     * The first recognizer candidate becomes the password. A cancelled recognition changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition or a reply with no data leaves both the stored password and the
        // label as they were.
        if (resultCode == RESULT_OK && data != null) {
            String text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            defaultPrefs.edit().putString("pass",text).apply();
            passwordView.setText(text);
        }
    }
    /**
     * Request code 0 is never checked in onActivityResult, so any OK result delivered to this
     * activity is treated as a spoken password.
     */
    public void setPassword(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Recognition is fixed to US English whatever the device locale.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        startActivityForResult(intent, 0);
    }
    public void openWallpaper(View view) {
        startActivity(new Intent(this, Wallpaper.class));
    }
    public void openSettings(View view) {
        startActivity(new Intent(this, settings_activity.class));
    }
}
