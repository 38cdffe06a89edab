package com.velvilin.downloadfasevideos.updateFb.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velvilin.downloadfasevideos.updateFb.models.Version;

/**
 * Helpers for the installed Facebook app.
 */
public class UtilsFBApp {

    /**
     * @param context
     * @return True if the Facebook app is installed on a user's device, and false otherwise
     */
    public static Boolean isFBInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Only whether the package exists matters; the lookup throws NameNotFoundException
            // when it is absent.
            packageManager.getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @param context
     * @return Version name of the Facebook app installed on device, or null if it is not installed
     */
    public static String getInstalledFBVersion(Context context) {
        String packageName = "com.facebook.katana";
        // Stays null when the package is not installed.
        String version = null;
        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * @param installedVersion
     * @param latestVersion
     * @return Result of comparing installedVersion with latestVersion, or -1 if either is missing or cannot be compared
     */
    public static Integer isUpdateAvailable(String installedVersion, String latestVersion) {
        // -1 is also returned for null or unparseable input, so callers cannot tell it apart from
        // a negative comparison.
        Integer result = -1;
        if (installedVersion != null && latestVersion != null) {
            try {
                Version installed = new Version(installedVersion);
                Version latest = new Version(latestVersion);
                // Any exception from parsing either version is swallowed and leaves the result at
                // -1.
                result = installed.compareTo(latest);
            } catch (Exception ignored) {
            }
        }
        return result;
    }


}
