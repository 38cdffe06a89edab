/*
 * Runs as a WorkManager worker, scheduled by UtilsApp.setNotification, that compares the installed
 * Facebook app's version with the latest one and posts a notification when the comparison comes
 * back negative. doWork starts a NotifyVersion check with the installed version from UtilsFBApp
 * and passes an UpdaterCallback whose onFinished forwards to the static onFinished. That method
 * builds the notification on NotificationUtils' default channel, opens UpdateActivity on tap and
 * takes an optional sound from the shared AppPreferences. The loading and error callbacks do
 * nothing, so a failed check posts nothing.
 */
package com.velvilin.downloadfasevideos.updateFb.receivers;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velvilin.downloadfasevideos.AFT_Application;
import com.velvilin.downloadfasevideos.R;
import com.velvilin.downloadfasevideos.UpdateActivity;
import com.velvilin.downloadfasevideos.updateFb.asyncs.NotifyVersion;
import com.velvilin.downloadfasevideos.updateFb.callback.UpdaterCallback;
import com.velvilin.downloadfasevideos.updateFb.enums.UpdaterError;
import com.velvilin.downloadfasevideos.updateFb.models.Update;
import com.velvilin.downloadfasevideos.updateFb.utils.AppPreferences;
import com.velvilin.downloadfasevideos.updateFb.utils.UtilsFBApp;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.Utils;

import java.util.Arrays;

public final class UpdateWorker extends Worker {
    /**
     * Set at construction and read through getContext by the callbacks, so calling setContext
     * changes which context later notifications are built with.
     */
    private Context context;

    public UpdateWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }


    /**
     * Posts the update notification when the result is negative.
     */
    public static final ListenableWorker.Result onFinished(final Context context, final Update update, int result) {
        // Any negative value posts the notification. UtilsFBApp.isUpdateAvailable also returns -1
        // when either version is null or cannot be parsed, so a null installed version still leads
        // to a post.
        if (result < 0) {
            NotificationUtils.ChannelConfig channels = NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG;
            // NotificationUtils.getNotification runs this consumer below on the builder it
            // prepares for the default channel, and every visible field is filled in here.
            Utils.Consumer<NotificationCompat.Builder> func = new Utils.Consumer<NotificationCompat.Builder>() {
                @Override
                public final void accept(NotificationCompat.Builder builder) {
                    AppPreferences pref = AFT_Application.getAppPreferencesInstance();
                    String titleFormat = context.getResources().getString(R.string.notification);
                    Object[] titleArgs = new Object[]{update.getLatestVersion()};
                    // Puts the latest version into the title format; the description gets the app
                    // name the same way.
                    String title = String.format(titleFormat, Arrays.copyOf(titleArgs, titleArgs.length));
                    String descriptionFormat = context.getResources().getString(R.string.notification_description);
                    Object[] descriptionArgs = new Object[]{context.getResources().getString(R.string.app_name)};
                    String description = String.format(descriptionFormat, Arrays.copyOf(descriptionArgs, descriptionArgs.length));

                    Intent intent = new Intent(context, UpdateActivity.class);
                    // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching pending
                    // intent, so each post carries a fresh one.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                    // style holding the description text
                    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                    style.bigText(description);
                    // content intent, small icon, title, text and style
                    builder.setContentIntent(pendingIntent);
                    builder.setSmallIcon(R.mipmap.logo_round);
                    builder.setContentTitle(title);
                    builder.setContentText(description);
                    builder.setStyle(style);
                    builder.setWhen(System.currentTimeMillis());
                    // The notification is dismissed when tapped, and a repeat post under the same
                    // id does not alert again while it is still shown.
                    builder.setAutoCancel(true);
                    builder.setOnlyAlertOnce(true);
                    // attach the logo bitmap
                    NotificationCompat.WearableExtender extender = new NotificationCompat.WearableExtender();
                    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_round);
                    extender.setBackground(icon);
                    builder.extend(extender);
                    // A sound is set only when the stored value's string form is not the text
                    // "null"; otherwise the builder gets no sound.
                    if (!pref.getSoundNotification().toString().equals("null"))
                        builder.setSound(pref.getSoundNotification());
                }
            };

            Application application = Utils.getApp();
            NotificationManagerCompat manager = NotificationManagerCompat.from(application);
            Notification notification = NotificationUtils.getNotification(channels, func);
            // A null tag with id 0 makes each new post replace the previous notification instead
            // of stacking.
            manager.notify(null, 0, notification);

        }
        Result success = new Result.Success();
        return success;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Every branch starts a check, and each passes getInstalledFBVersion's result, which is
        // null when that package is absent.
        if (AppUtils.isAppInstalled("com.facebook.katana")) {
            (new NotifyVersion("com.facebook.katana", getContext(),
                    UtilsFBApp.getInstalledFBVersion(getContext()),
                    new UpdaterCallback() {
                        @Override
                        public void onLoading() {
                        }

                        @Override
                        public void onFinished(Update update, Integer result) {
                            // Forwards the comparison result to the static onFinished with the
                            // worker's current context.
                            UpdateWorker.onFinished(UpdateWorker.this.getContext(), update, result);
                        }

                        @Override
                        public void onError(UpdaterError error) {
                        }
                    })).execute(new Void[0]);

        } else if (AppUtils.isAppInstalled("")) {
            (new NotifyVersion("", getContext(),
                    UtilsFBApp.getInstalledFBVersion(getContext()),
                    new UpdaterCallback() {
                        @Override
                        public void onLoading() {
                        }

                        @Override
                        public void onFinished(Update update, Integer result) {
                            UpdateWorker.onFinished(UpdateWorker.this.getContext(), update, result);
                        }

                        @Override
                        public void onError(UpdaterError error) {
                        }
                    })).execute(new Void[0]);

        } else {
            (new NotifyVersion("com.facebook.katana", getContext(),
                    UtilsFBApp.getInstalledFBVersion(getContext()),
                    new UpdaterCallback() {
                        @Override
                        public void onLoading() {
                        }

                        @Override
                        public void onFinished(Update update, Integer result) {
                            UpdateWorker.onFinished(UpdateWorker.this.getContext(), update, result);
                        }

                        @Override
                        public void onError(UpdaterError error) {
                        }
                    })).execute(new Void[0]);
        }

        // Success is reported right after the check starts and does not depend on what the
        // callback later receives.
        Result success = new Result.Success();
        return success;
    }


}
