/*
 * Shows the installed version reported by UtilsFBApp and checks for a newer one, acting as the
 * UpdaterCallback for those checks. onCreate may start an app-version check through
 * UtilsAsync.LatestAppVersion and forwards its result to this activity's onFinished. onResume
 * starts a GetLatestVersion check each time the screen comes back. onStart schedules the
 * notification from stored preferences when none is running. The callbacks post their view work
 * through runOnUiThread, so it runs on the main thread whichever thread calls them.
 */
package com.velvilin.downloadfasevideos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilin.downloadfasevideos.updateFb.AFT_BannerBottom;
import com.velvilin.downloadfasevideos.updateFb.asyncs.GetLatestVersion;
import com.velvilin.downloadfasevideos.updateFb.callback.UpdaterCallback;
import com.velvilin.downloadfasevideos.updateFb.enums.UpdaterError;
import com.velvilin.downloadfasevideos.updateFb.models.Update;
import com.velvilin.downloadfasevideos.updateFb.utils.AppPreferences;
import com.velvilin.downloadfasevideos.updateFb.utils.UtilsApp;
import com.velvilin.downloadfasevideos.updateFb.utils.UtilsAsync;
import com.velvilin.downloadfasevideos.updateFb.utils.UtilsFBApp;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateActivity extends AppCompatActivity implements UpdaterCallback {
    
    public static final int DEFAULT_CODE = 0;
    
    public ImageView fabView;
    
    public TextView installedVersionView;
    
    public AppPreferences preferences;

    @Override 
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        if (getIntent().getBooleanExtra("isBigShow", false)) {
            AFT_Application.showInterstitialAdDefault(AFT_Application.getAppInstance(), this, null, 2);
        }
        AFT_BannerBottom.callBannerBottom(this, findViewById(R.id.framSmall), findViewById(R.id.rlBanner));
        this.installedVersionView = findViewById(R.id.installed_version);
        this.fabView = findViewById(R.id.fab);
        // onStart runs after onCreate and reads preferences, so this must be set here before that
        // first use.
        this.preferences = AFT_Application.getAppPreferencesInstance();
        if (this.preferences.getShowAppUpdates()) {
            // Runs only when the stored preference allows update checks. The anonymous callback
            // passes through onFinished alone; errors and loading events from this check are
            // dropped.
            new UtilsAsync.LatestAppVersion(this, UtilsApp.getAppVersionName(this), new UpdaterCallback() {
                @Override 
                public void onError(UpdaterError error) {
                }

                @Override 
                public void onFinished(Update update, Integer errorCode) {
                    UpdateActivity.this.onFinished(update, errorCode);
                }

                @Override 
                public void onLoading() {
                }
            }).execute(new Void[0]);
        }
        findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                UpdateActivity.this.startActivity(new Intent(UpdateActivity.this, SettingsActivity.class).putExtra("isBigShow", true));
            }
        });
        this.fabView.setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                // Opens a fixed store listing through ACTION_VIEW.
                Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana"));
                if (intent != null) {
                    // If no app can handle the intent, startActivity throws and the empty catch
                    // swallows it, so the tap does nothing.
                    try {
                        UpdateActivity.this.startActivity(intent);
                    } catch (Exception ex) {
                    }
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override 
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from settings or the store triggers a fresh check
        // against the version installed at that moment.
        new GetLatestVersion(this, UtilsFBApp.getInstalledFBVersion(this), this).execute(new Void[0]);
    }

    @Override 
    public void onStart() {
        super.onStart();
        // The notification is set up only when none is running, which avoids scheduling it again
        // on every start; the enable flag and the hour interval both come from preferences.
        if (!UtilsApp.isNotificationRunning(this)) {
            Boolean enable = this.preferences.getEnableNotifications();
            UtilsApp.setNotification(this, enable, this.preferences.getHoursNotification());
        }
    }

    @Override 
    public void onLoading() {
        runOnUiThread(new Runnable() {
            @Override 
            public void run() {
                // Shows the installed version when UtilsFBApp reports the app as installed,
                // otherwise the not_installed string.
                UpdateActivity.this.installedVersionView.setText(UtilsFBApp.isFBInstalled(UpdateActivity.this) ? UtilsFBApp.getInstalledFBVersion(UpdateActivity.this) : UpdateActivity.this.getResources().getString(R.string.not_installed));
            }
        });
    }

    @Override 
    public void onError(UpdaterError error) {
        runOnUiThread(new Runnable() {
            @Override 
            public void run() {
                if (error == UpdaterError.NO_INTERNET_CONNECTION) {
                }
            }
        });
    }

    @Override 
    public void onFinished(final Update update, Integer errorCode) {
        UtilsFBApp.isFBInstalled(this).booleanValue();
        runOnUiThread(new Runnable() {
            @Override 
            public void run() {
                // The Runnable reads update later on the main thread, which is why the parameter
                // is declared final.
                Log.d("TAG", "run: " + update.getUpdateData());
            }
        });
    }

    @Override 
    public void onBackPressed() {
        finish();
    }
}
