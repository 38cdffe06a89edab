/*
 * Wraps one private SharedPreferences file with a typed getter and setter for each setting. Every
 * getter supplies a default when its key was never written, and every setter writes a single key.
 * Several AppPreferences objects share state only through that file, so they all see the same
 * values.
 */
package com.velvilin.downloadfasevideos.updateFb.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

/**
 * The updater's settings, kept in SharedPreferences.
 */
public class AppPreferences {
    private static final String KEY_SHOW_APP_UPDATES = "prefShowAppUpdates";
    private static final String KEY_ENABLE_NOTIFICATIONS = "prefEnableNotifications";
    private static final String KEY_HOURS_NOTIFICATION = "prefHoursNotification";
    private static final String KEY_SOUND_NOTIFICATION = "prefSoundNotification";

    private final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only under this app's user id.
        this.sharedPreferences = context.getSharedPreferences("updater_prefs", Context.MODE_PRIVATE);
    }

    public Boolean getShowAppUpdates() {
        // Defaults to true, so updates are shown until the user turns them off.
        return sharedPreferences.getBoolean(KEY_SHOW_APP_UPDATES, true);
    }

    public void setShowAppUpdates(Boolean showAppUpdates) {
        sharedPreferences.edit().putBoolean(KEY_SHOW_APP_UPDATES, showAppUpdates).apply();
    }

    public Boolean getEnableNotifications() {
        return sharedPreferences.getBoolean(KEY_ENABLE_NOTIFICATIONS, true);
    }

    public void setEnableNotifications(Boolean enableNotifications) {
        sharedPreferences.edit().putBoolean(KEY_ENABLE_NOTIFICATIONS, enableNotifications).apply();
    }

    public Integer getHoursNotification() {
        // Twelve hours until a value has been saved.
        return sharedPreferences.getInt(KEY_HOURS_NOTIFICATION, 12);
    }

    public void setHoursNotification(Integer hoursNotification) {
        // The Integer is unboxed here, so callers must not pass null. The same applies to the
        // Boolean setters.
        sharedPreferences.edit().putInt(KEY_HOURS_NOTIFICATION, hoursNotification).apply();
    }

    /**
     * The stored sound, by default the system's notification sound.
     */
    public Uri getSoundNotification() {
        // Stored as the URI's string form and parsed again on every read. Any text saved through
        // setSoundNotification comes back as a Uri.
        return Uri.parse(sharedPreferences.getString(KEY_SOUND_NOTIFICATION,
                Settings.System.DEFAULT_NOTIFICATION_URI.toString()));
    }

    public void setSoundNotification(Uri soundNotification) {
        // apply updates the in-memory copy at once and writes to disk later, so the next getter
        // already sees the new value.
        sharedPreferences.edit().putString(KEY_SOUND_NOTIFICATION, soundNotification.toString()).apply();
    }
}
