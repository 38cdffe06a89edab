/*
 * Start screen that makes sure the VelviLin folder read by MyCreationActivity exists, then offers
 * two buttons that open UpdateActivity or DownloadActivity. Each button passes isBigShow=true, so
 * the next screen shows an interstitial.
 */
package com.velvilin.downloadfasevideos;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.velvilin.downloadfasevideos.updateFb.AFT_NativeTop;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        if (getIntent().getBooleanExtra("isBigShow", false)) {
            AFT_Application.showInterstitialAdDefault(AFT_Application.getAppInstance(), this, null, 2);}
        StringBuilder builder = new StringBuilder();
        AFT_NativeTop.callNativeTop(this, findViewById(R.id.framLarge), findViewById(R.id.rlNative), false, findViewById(R.id.rlOffBanner));
        // On API 30 and up the base is the app-specific external files directory plus a slash;
        // earlier versions use the shared storage root. After the next append, both branches end
        // in /VelviLin/.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            builder.append(getExternalFilesDir(""));
            builder.append("/");
        } else {
            builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        builder.append("/VelviLin/");
        File folder = new File(builder.toString());
        if (!folder.exists()) {
            // mkdir creates only the last directory and its result is ignored, so the folder stays
            // missing if its parent does not exist.
            folder.mkdir();
        }
        Log.d("TAG", "FBLITEonCreate: " + folder.getAbsolutePath());
        findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, UpdateActivity.class).putExtra("isBigShow", true));
            }
        });
        findViewById(R.id.videoDownload).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, DownloadActivity.class).putExtra("isBigShow", true));
            }
        });
    }

    @Override 
    public void onBackPressed() {
        finish();
    }
}
