/*
 * Activity that shows the intro layout and waits for its single button.
 */
package com.app.kanale24.appintro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.app.kanale24.Splash;
import com.kanale24tv_v4.R;

/**
 * First-run screen. Its button goes back to Splash, which then takes its next step (code screen or
 * loading the app).
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this call comes ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro);
        findViewById(R.id.intro_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntroActivity.this, Splash.class));
                // Finishing here takes the intro off the back stack, so pressing back in Splash
                // does not return to it.
                finish();
            }
        });
    }
}
