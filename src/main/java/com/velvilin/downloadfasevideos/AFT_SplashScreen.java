/*
 * Runs the launch screen: a connectivity check either starts the app's data load or shows a
 * blocking no-internet dialog whose Retry button repeats the check. When online, it arms an
 * 11-second fallback through scheduleRetry and requests app and ad details for this package.
 * proceedAfterAd stores them, then either loads ads or calls navigateToMain, which opens
 * MainActivity after one second. The activity shares the dialog, two handler and runnable pairs,
 * and the static AFT_Application.showAdOnStart flag across these paths. That flag is false while
 * the splash runs and is set true again by navigateToMain and onDestroy.
 */
package com.velvilin.downloadfasevideos;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.velvilin.downloadfasevideos.model.ClientRetrofit;
import com.velvilin.downloadfasevideos.model.DetailAppModel;
import com.velvilin.downloadfasevideos.model.DetailBothModelResponse;
import com.velvilin.downloadfasevideos.model.InterfaceApiData;
import com.velvilin.downloadfasevideos.updateFb.ConnectionTestAsync;
import com.velvilin.downloadfasevideos.updateFb.ConnectionTestListner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.onesignal.OneSignal;
import app.ads.AppOpenAdManager;

import kotlin.text.StringsKt;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class AFT_SplashScreen extends AppCompatActivity {
    public Dialog dialog;
    /**
     * Read once when the activity object is built; the static proceedAfterAd reads it back through
     * the screen.
     */
    public AFT_Application app = AFT_Application.AppInstanceHolder.getInstance();

    /**
     * Starts at creation time, so Retry clicks in the first 1700 ms after launch are ignored as
     * well.
     */
    public long lastClickTime = System.currentTimeMillis();
    public final long minClickIntervalMs = 1700;

    public Handler retryHandler;
    public Runnable retryRunnable;
    public Handler navigateHandler;
    public Runnable navigateRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // avoid a second splash when the launcher reopens an already running task
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        AFT_Application.showAdOnStart = false;

        setContentView(R.layout.activity_splash);

        // internet check on start
        new ConnectionTestAsync(new ConnectionTestListner() {
            @Override
            public void onInternetChecked(Boolean result) {
                if (result) {
                    // hide and dispose existing dialog
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    } catch (Exception ignored) {}

                    // fallback that continues after 11 seconds
                    scheduleRetry();

                    // proceed with your flow when internet available
                    fetchAppDetails();
                } else {
                    // hide and dispose existing dialog
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    } catch (Exception ignored) {}
                    showNoInternetDialog();
                }
            }
        });
    }

    /**
     * Schedule a single check after 11 seconds: with internet it hands over to the ad helper
     * and then opens the main screen, without internet it shows the no-internet dialog.
     */
    public void scheduleRetry() {
        // A check that answers after the splash closed schedules nothing.
        if (isFinishing() || isDestroyed()) return;
        AFT_Application.showAdOnStart = false;
        try {
            // Removing the old runnable first keeps at most one delayed check pending, even when
            // scheduleRetry runs again from the Retry button.
            if (retryHandler != null && retryHandler != null) {
                retryHandler.removeCallbacks(retryRunnable);
            }
        }catch (Exception e){

        }

        retryRunnable = new Runnable() {
            @Override
            public void run() {
                new ConnectionTestAsync(new ConnectionTestListner() {
                    @Override
                    public void onInternetChecked(Boolean result) {
                        if (result) {

                            // hide and dispose existing dialog
                            try {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                            } catch (Exception ignored) {}
                            // continue to main once the ad helper calls back
                            AppOpenAdManager.showIfAvailable(new AppOpenAdManager.OnCloseListener() {
                                @Override
                                public void onClosed() {
                                    navigateToMain();
                                }
                            });
                        } else {
                            // hide and dispose existing dialog
                            try {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                            } catch (Exception ignored) {}
                            showNoInternetDialog();
                        }
                    }
                });
            }
        };

        // A no-argument Handler posts to the looper of the thread that calls scheduleRetry.
        retryHandler = new Handler();
        if (retryHandler != null) {
            retryHandler.postDelayed(retryRunnable, 11000);
        }
    }

    @Override
    public void onDestroy() {
        // cleanup handlers
        try {
            // Both pending runnables are removed so no delayed check or navigation runs against a
            // destroyed activity.
            if (navigateHandler != null && navigateHandler != null) {
                navigateHandler.removeCallbacks(navigateRunnable);
            }
        } catch (Exception e){

        }

        try {
            if (retryHandler != null && retryHandler != null) {
                retryHandler.removeCallbacks(retryRunnable);
            }
        }catch (Exception e){

        }

        // hide and dispose existing dialog
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        } catch (Exception ignored) {}

        AFT_Application.showAdOnStart = true;
        super.onDestroy();
    }

    public void fetchAppDetails() {
        Retrofit retrofit = ClientRetrofit.getClient();
        Call<DetailBothModelResponse> call;
        if (retrofit != null) {
            // same validation as creating the service through the client
            if (!InterfaceApiData.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            ArrayDeque<Class<?>> toCheck = new ArrayDeque<>(1);
            toCheck.add(InterfaceApiData.class);
            while (!toCheck.isEmpty()) {
                Class<?> candidate = toCheck.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(candidate.getName());
                    if (candidate != InterfaceApiData.class) {
                        message.append(" which is an interface of ");
                        message.append(InterfaceApiData.class.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                Collections.addAll(toCheck, candidate.getInterfaces());
            }
            InterfaceApiData service = retrofit.create(InterfaceApiData.class);
            // The request is keyed by this app's package name.
            call = service != null ? service.getAll(getPackageName()) : null;
        } else {
            call = null;
        }
        // With no call, no callback runs; only the fallback from scheduleRetry continues the flow.
        if (call != null) {
            call.enqueue(new Callback<DetailBothModelResponse>() {
                @Override
                public void onResponse(Call<DetailBothModelResponse> call, Response<DetailBothModelResponse> r) {
                    // Details are stored only when r.isSuccessful() holds, but proceedAfterAd runs
                    // either way, also from onFailure.
                    if (r != null && r.isSuccessful()) {
                        if (app != null) {
                            DetailAppModel appDetail = r.body() != null ? r.body().getAppdetail() : null;
                            // Written even when appDetail is null, so a missing appdetail overwrites
                            // earlier stored details.
                            AFT_Application.preferences.edit().putString("app_details", new Gson().toJson(appDetail)).apply();
                        }

                        if (app != null) {
                            ArrayList<?> adsDetail = r.body() != null ? r.body().getAdsdetail() : null;
                            // The ad list is stored as JSON under its own key and, like
                            // app_details, is overwritten with a JSON null when the body lacks it.
                            AFT_Application.preferences.edit().putString("ads_details", new Gson().toJson(adsDetail)).apply();
                        }

                        if (app != null && app.getAppDetails() != null) {
                            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
                            OneSignal.initWithContext(app);
                            DetailAppModel details = app.getAppDetails();
                            // String.valueOf turns a null getBannerurl result into the text
                            // "null", and that text is passed as the app id.
                            OneSignal.setAppId(String.valueOf(details != null ? details.getBannerurl() : null));
                        }
                    }

                    proceedAfterAd(AFT_SplashScreen.this);
                }

                @Override
                public void onFailure(Call<DetailBothModelResponse> call, Throwable t) {
                    proceedAfterAd(AFT_SplashScreen.this);
                }
            });
        }
    }

    /**
     * Static and given the screen explicitly, so it runs the same from both onResponse and
     * onFailure. Each call replaces the static adHelper with a new AppOpenAdManager. The status
     * check ignores case, so "1" enables ads and any other value, or missing details, navigates at
     * once. The app-open ad loads only when admobnew is non-empty and an ad helper exists.
     */
    public static void proceedAfterAd(AFT_SplashScreen screen) {
        AFT_Application app = screen.app;

        if (app != null) AFT_Application.adHelper = new AppOpenAdManager(app);

        if (app != null && app.getAppDetails() != null && app.getAppDetails().getAdmobadstatus() != null && StringsKt.equals(app.getAppDetails().getAdmobadstatus(), "1", true)) {
            if (app != null) app.loadInterstitialAd();
            if (app != null && app.getAppDetails() != null && app.getAppDetails().getAdmobnew() != null && !TextUtils.isEmpty(app != null ? app.getAppDetails().getAdmobnew() : null) && AFT_Application.getAdHelper() != null) {
                AppOpenAdManager.loadAd();
            }
        } else {
            screen.navigateToMain();
        }
    }

    public void navigateToMain() {
        // An answer that arrives after the splash closed opens nothing.
        if (isFinishing() || isDestroyed()) return;

        // Raising the flag here, and not only in onDestroy, marks the moment the splash hands over
        // to the main screen.
        AFT_Application.showAdOnStart = true;


        // hide and dispose existing dialog
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        } catch (Exception ignored) {}

        // remove pending retry callbacks
        try {
            // Cancelling the fallback keeps it from running a second check after navigation has
            // begun.
            if (retryHandler != null && retryHandler != null) {
                retryHandler.removeCallbacks(retryRunnable);
            }
        }catch (Exception e){

        }

        // remove pending navigate callbacks
        try {
            if (navigateHandler != null){
                // navigateToMain can be reached both from proceedAfterAd and from the fallback's
                // ad callback. Removing the earlier runnable means only the latest post runs. Once
                // that runnable has finished the activity, the isFinishing guard stops later
                // calls.
                navigateHandler.removeCallbacks(navigateRunnable);
            }
        }catch (Exception e){

        }

        // prepare navigate runnable and keep reference
        navigateRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AFT_SplashScreen.this, MainActivity.class);
                startActivity(intent);
                // Passing 0 for both animations switches off the transition, and finish removes
                // the splash from the back stack.
                overridePendingTransition(0, 0);
                finish();
            }
        };

        // open the main screen after 1 second; cancelled in onDestroy
        navigateHandler = new Handler();
        navigateHandler.postDelayed(navigateRunnable, 1000);
    }


    @Override
    public void onBackPressed() {
        // disable back button on splash screen
    }

    public void showNoInternetDialog() {

        // A new dialog replaces the field's reference on each call; the callers dismiss the
        // previous one first.
        dialog = new Dialog(AFT_SplashScreen.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog != null) {
            dialog.setContentView(R.layout.internet_con_dialog_splash);
        }

        if (dialog != null) {
            dialog.setCancelable(false);
        }

        Window window = dialog != null ? dialog.getWindow() : null;
        // Full width, content height and a transparent background, so only the inflated layout's
        // own shape is drawn; the window behind is dimmed to 0.82.
        if (window != null) window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        WindowManager.LayoutParams lp = null;
        if (window != null) lp = window.getAttributes();
        if (lp != null) lp.gravity = Gravity.CENTER;
        if (window != null) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (window != null) window.setDimAmount(0.82f);
        if (window != null) window.setAttributes(lp);

        TextView setnointerneQ = null;
        TextView setnointerneR = null;
        if (dialog != null) setnointerneQ = dialog.findViewById(R.id.clickQuit);
        if (dialog != null) setnointerneR = dialog.findViewById(R.id.clickRetry);

        // Cancels the pending fallback so that nothing moves on in the background while offline;
        // only the Retry button re-arms it.
        try {
            if (retryHandler != null){
                retryHandler.removeCallbacks(retryRunnable);
            }
        }catch (Exception e){

        }
        if (setnointerneQ != null) {
            setnointerneQ.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // finishAffinity closes this activity and any below it in the task that share
                    // its affinity.
                    finishAffinity();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }


        if (setnointerneR != null) {
            setnointerneR.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {

                    long now = System.currentTimeMillis();

                    // ignore clicks if too soon
                    if (now - lastClickTime < minClickIntervalMs) {
                        return;
                    }

                    lastClickTime = now;

                    try {
                        // Clears any fallback left by an earlier successful retry before this
                        // check can arm a new one.
                        if (retryHandler != null){
                            retryHandler.removeCallbacks(retryRunnable);
                        }
                    }catch (Exception e){

                    }

                    new ConnectionTestAsync(new ConnectionTestListner() {
                        @Override
                        public void onInternetChecked(Boolean result) {
                            if (result) {
                                // Repeats the onCreate online sequence: close the dialog, arm the
                                // fallback, then request details.
                                AFT_Application.showAdOnStart = false;
                                // hide and dispose existing dialog
                                try {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }

                                } catch (Exception ignored) {}
                                scheduleRetry();

                                fetchAppDetails();
                            } else {
                                // The dialog stays open when still offline, so the user can retry
                                // again after the debounce interval.
                                Toast.makeText(AFT_SplashScreen.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }

        // Showing a dialog for a finishing or destroyed activity can throw BadTokenException.
        if (!isFinishing() && !isDestroyed()) {
            if (dialog != null) dialog.show();
        }
    }
}
