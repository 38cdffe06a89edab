/*
 * Wires the two buttons of the exit screen. One ends this activity together with the activities
 * below it in the task. The other ends only this screen.
 */
package com.velvilin.downloadfasevideos;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Exit screen opened by Back on the home screen: Exit leaves the app, Stay goes back home.
 */
public class CloseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close);
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and the ones beneath it that share its
                // affinity, so home closes with it.
                finishAffinity();
            }
        });
        findViewById(R.id.stay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing only this activity uncovers the screen that launched it.
                finish();
            }
        });
    }
}
