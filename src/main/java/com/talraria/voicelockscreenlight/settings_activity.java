/*
 * A settings screen whose three checkboxes store the "time", "date" and "charge" booleans in the
 * default preferences. LockScreenActivity reads these to decide whether to show the clock, the
 * date and the battery text. Each box starts from its stored value, which defaults to true as it
 * does on the lock screen. The screen also loads a banner ad and makes the privacy policy text's
 * links tappable.
 */
package com.talraria.voicelockscreenlight;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class settings_activity extends AppCompatActivity {

    TextView privacy_policy;
    SharedPreferences.Editor editor;
    AdView mAdView1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_activity);
        admobbanner();

        //registering button id
        privacy_policy = findViewById(R.id.privacy_policy);
        // LinkMovementMethod makes the links inside this TextView respond to taps.
        privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
        CheckBox showdate = findViewById(R.id.showdata);
        CheckBox showtime = findViewById(R.id.showlocktime);
        CheckBox showcharge = findViewById(R.id.show_charging);
        // shared preferences
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();
        // The boxes are checked before their listeners are attached, so setting the starting state
        // writes nothing back.
        showtime.setChecked(pref.getBoolean("time",true));
        showdate.setChecked(pref.getBoolean("date",true));
        showcharge.setChecked(pref.getBoolean("charge",true));
        //showtime

        showtime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The lock screen checks "time" on each clock tick, so turning it off stops the
                // clock at once.
                if(b){
                    editor.putBoolean("time",true);
                    editor.apply();
                }else
                {
                    editor.putBoolean("time",false);
                    editor.apply();
                }
            }
        });

        //showdate
        showdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // if check box check show date
                if(isChecked){
                    editor.putBoolean("date",true);
                    editor.apply();
                }else
                {
                    editor.putBoolean("date",false);
                    editor.apply();
                }
            }
        });

        showcharge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // "charge" is read on each battery broadcast, so the change shows at the next
                // battery update.
                if(isChecked){
                    editor.putBoolean("charge",true);
                    editor.apply();
                }else
                {
                    editor.putBoolean("charge",false);
                    editor.apply();
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
         finish();
        super.onBackPressed();

    }
    /**
     * Public with a single View parameter, the signature that an XML android:onClick handler
     * needs.
     */
    public void goback(View view) {
        finish();
    }
    public void admobbanner(){
        mAdView1 = findViewById(R.id.adView);
        // Requests one banner into adView each time the screen is created.
        mAdView1.loadAd(new AdRequest.Builder().build());
    }
}
