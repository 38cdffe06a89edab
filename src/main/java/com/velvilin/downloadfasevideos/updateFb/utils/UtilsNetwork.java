package com.velvilin.downloadfasevideos.updateFb.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network helpers.
 */
public class UtilsNetwork {

    /**
     * @param context
     * @return True if network is available, and false otherwise
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts. Whether it is connected or reaches the internet is not
        // checked.
        return activeNetworkInfo != null;
    }
}
