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

import f.i.b.NotificationManagerCompat;
import f.i.b.k_2;
import f.i.b.l;
import f.i.b.p;
import f.s.a;

import g.b.a.a.c;
import g.b.a.a.g_2;

import java.util.Arrays;

/**
 * Worker that starts a version check on the installed com.facebook.katana app through
 * NotifyVersion; the callback passes the check's result to onFinished.
 */
public final class UpdateWorker extends Worker {
    /**
     * Can be replaced through setContext. The callbacks read it when they fire, not when the check
     * starts.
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
        // Only a negative result posts a notification; zero and positive return without one.
        // isUpdateAvailable also yields -1 when a version is missing or cannot be compared.
        if (result < 0) {
            c channels = c.b;
            g_2<l> func = new g_2<l>() {
                @Override
                public final void accept(l builder) {
                    AppPreferences pref = AFT_Application.requireAppPreferences();
                    String titleFormat = context.getResources().getString(R.string.notification);
                    Object[] titleArgs = new Object[]{update.getLatestVersion()};
                    // The latest version is the only format argument. Arrays.copyOf hands the
                    // varargs call a copy of the same one-element array.
                    String title = String.format(titleFormat, Arrays.copyOf(titleArgs, titleArgs.length));
                    String descriptionFormat = context.getResources().getString(R.string.notification_description);
                    Object[] descriptionArgs = new Object[]{context.getResources().getString(R.string.app_name)};
                    String description = String.format(descriptionFormat, Arrays.copyOf(descriptionArgs, descriptionArgs.length));

                    Intent intent = new Intent(context, UpdateActivity.class);
                    // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent
                    // for UpdateActivity and creates a new one on every post.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    NotificationManagerCompat notificationManager = new NotificationManagerCompat(context);
                    // style holding the description text
                    k_2 style = new k_2();
                    style.d(description);
                    // content intent, small icon, title, text and style
                    builder.g = pendingIntent;
                    builder.v.icon = R.mipmap.logo_round;
                    builder.f(title);
                    builder.e(description);
                    builder.k(style);
                    builder.v.when = System.currentTimeMillis();
                    builder.h(Notification.FLAG_AUTO_CANCEL, true);
                    builder.h(Notification.FLAG_ONLY_ALERT_ONCE, true);
                    // attach the logo bitmap
                    p extender = new p();
                    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_round);
                    extender.e = icon;
                    builder.b(extender);
                    // Sound is set only when the preference's string form is not the literal
                    // "null".
                    if (!pref.getSoundNotification().toString().equals("null"))
                        builder.j(pref.getSoundNotification());
                }
            };

            Application application = a.g();
            NotificationManagerCompat manager = new NotificationManagerCompat(application);
            Notification notification = a.j(channels, func);
            // A null tag with the fixed id 0 means each post replaces the previous update
            // notification instead of adding another.
            manager.notify(null, 0, notification);

        }
        // Success is returned whether or not a notification was posted.
        Result success = new Result.Success();
        return success;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // All three branches build the same check on the installed com.facebook.katana version and
        // send its result through onFinished. Only the package name given to NotifyVersion
        // differs.
        if (a.s("com.facebook.katana")) {
            (new NotifyVersion("com.facebook.katana", getContext(),
                    UtilsFBApp.getInstalledFBVersion(getContext()),
                    new UpdaterCallback() {
                        @Override
                        public void onLoading() {
                        }

                        @Override
                        public void onFinished(Update update, Integer result) {
                            // A null result would throw here when it is unboxed to int.
                            UpdateWorker.onFinished(UpdateWorker.this.getContext(), update, result);
                        }

                        @Override
                        public void onError(UpdaterError error) {
                        }
                    })).execute(new Void[0]);

        } else if (a.s("")) {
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

        // The work result is always success; none of the callbacks can change it.
        Result success = new Result.Success();
        return success;
    }


}
