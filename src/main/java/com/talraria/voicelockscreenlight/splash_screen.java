/*
 * Plays a three-second fade on the logo and slide on the title. After 3000 ms it opens testi and
 * finishes, so back does not return to the splash.
 */
package com.talraria.voicelockscreenlight;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class splash_screen extends AppCompatActivity {

    ImageView logo;
    TextView text;
    /**
     * Created while the activity is being constructed, so it posts to the main thread's looper.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        logo = findViewById(R.id.logo);
        text = findViewById(R.id.textlogo);
        // repeat(0) plays each animation once.
        YoYo.with(Techniques.FadeIn).duration(3000).repeat(0).playOn(logo);
        YoYo.with(Techniques.SlideInLeft).duration(3000).repeat(0).playOn(text);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(splash_screen.this, testi.class);
                startActivity(intent);
                finish();
            }
        },3000);
    }
    @Override
    protected void onDestroy() {
        // Leaving before the 3 s are up opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
