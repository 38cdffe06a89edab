/*
 * Copies the shared AppPreferences into two check boxes and two text fields in onCreate, and
 * writes them back in onPause. After saving, it reschedules the update notification from the
 * stored switch and hours. onPause reads the widget fields that onCreate assigned, so it relies on
 * onCreate having run first.
 */
package com.velvilin.downloadfasevideos;

import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.velvilin.downloadfasevideos.updateFb.utils.AppPreferences;
import com.velvilin.downloadfasevideos.updateFb.utils.UtilsApp;

/**
 * Edits the updater's preferences; they are saved, and the periodic check set anew, when the
 * screen is left.
 */
public class SettingsActivity extends AppCompatActivity {
    public AppPreferences preferences;
    public CheckBox showAppUpdates;
    public CheckBox enableNotifications;
    public EditText hoursNotification;
    public EditText soundNotification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // This is the application-wide instance, so the updater reads the same values that this
        // screen edits.
        preferences = AFT_Application.getAppPreferencesInstance();
        showAppUpdates = findViewById(R.id.showAppUpdates);
        enableNotifications = findViewById(R.id.enableNotifications);
        hoursNotification = findViewById(R.id.hoursNotification);
        soundNotification = findViewById(R.id.soundNotification);
        showAppUpdates.setChecked(preferences.getShowAppUpdates());
        enableNotifications.setChecked(preferences.getEnableNotifications());
        hoursNotification.setText(String.valueOf(preferences.getHoursNotification()));
        soundNotification.setText(preferences.getSoundNotification().toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        preferences.setShowAppUpdates(showAppUpdates.isChecked());
        preferences.setEnableNotifications(enableNotifications.isChecked());
        String hours = hoursNotification.getText().toString();
        // A blank hours field leaves the stored hours as they were, for example the default 12.
        if (!hours.isEmpty()) {
            preferences.setHoursNotification(Integer.parseInt(hours));
        }
        preferences.setSoundNotification(Uri.parse(soundNotification.getText().toString()));
        // The hours come back from preferences rather than from the field, so a blank field
        // reschedules with the hours already stored.
        UtilsApp.setNotification(this, preferences.getEnableNotifications(), preferences.getHoursNotification());
    }
}
