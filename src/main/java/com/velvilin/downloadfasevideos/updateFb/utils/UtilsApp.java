package com.velvilin.downloadfasevideos.updateFb.utils;

import android.content.Context;

import com.velvilin.downloadfasevideos.updateFb.receivers.UpdateWorker;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * Helpers for the periodic update check and for application info.
 */
public class UtilsApp {

    /**
     * Checks if periodic notification is running.
     *
     * @param mContext
     * @return Returns true if the periodic work tagged "job" is enqueued or running, and false otherwise
     */
    public static Boolean isNotificationRunning(final Context mContext) {
        WorkManager manager;
        try {
            manager = WorkManager.getInstance(mContext);
            // Blocks until the status list is ready and looks only at its first entry. If no work
            // matches, get(0) throws and the catch returns false.
            WorkInfo.State state = manager.getWorkInfosByTag("job").get().get(0).getState();
            if (state == WorkInfo.State.ENQUEUED || state == WorkInfo.State.RUNNING)
                return true;
        } catch (Exception exception) {
            return false;
        }
        return false;
    }

    /**
     * Sets or stops periodic notification.
     *
     * @param mContext
     * @param enable   Whether to start or stop the periodic check
     * @param period   Time period between checking for an update and notifying
     */
    public static void setNotification(Context mContext, final Boolean enable, final Integer period) {
        // The interval is in hours, so a period of 24 gives one check a day. A null period throws
        // when it is unboxed.
        PeriodicWorkRequest.Builder builder =
                new PeriodicWorkRequest.Builder(UpdateWorker.class,
                        period, TimeUnit.HOURS);
        builder.addTag("job");
        final PeriodicWorkRequest myWork = builder.build();
        WorkManager manager = WorkManager.getInstance(mContext);
        if (enable) {
            // REPLACE keeps a single unique work named "job". Enabling again swaps the old
            // schedule for one with the new period.
            manager.enqueueUniquePeriodicWork("job", ExistingPeriodicWorkPolicy.REPLACE, myWork);
        } else {
            manager.cancelUniqueWork("job");
        }
    }

    /**
     * @param context
     * @return Version name of the application
     */
    public static String getAppVersionName(Context context) {
        // Returned unchanged when the package lookup fails.
        String versionName = "0.0.0.0";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
