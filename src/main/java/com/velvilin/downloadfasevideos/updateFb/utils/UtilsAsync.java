/*
 * Looks up the latest published version in the background and reports it to an UpdaterCallback.
 * doInBackground checks the network and calls getLatestAppVersion, which parses the tags page at
 * Config.GITHUB_TAGS and stores any failure in mError. onPostExecute then either compares versions
 * through UtilsFBApp.isUpdateAvailable and calls onFinished, or calls onError with the stored
 * error.
 */
package com.velvilin.downloadfasevideos.updateFb.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.velvilin.downloadfasevideos.updateFb.Config;
import com.velvilin.downloadfasevideos.updateFb.callback.UpdaterCallback;
import com.velvilin.downloadfasevideos.updateFb.enums.UpdaterError;
import com.velvilin.downloadfasevideos.updateFb.models.Update;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Background lookup of the latest app version.
 */
public class UtilsAsync {

    public static class LatestAppVersion extends AsyncTask<Void, Void, String> {
        /**
         * Held weakly so the task does not keep the context alive; if it has been collected,
         * NO_INTERNET_CONNECTION is reported.
         */
        private WeakReference<Context> mContextRef;
        private UpdaterCallback mCallback;
        private String mInstalledUpdate;
        /**
         * Set only on the paths where doInBackground returns null, which are the only paths that
         * read it.
         */
        private UpdaterError mError;

        public LatestAppVersion(Context context, String InstalledUpdate, UpdaterCallback callback) {
            mContextRef = new WeakReference<>(context);
            mInstalledUpdate = InstalledUpdate;
            mCallback = callback;
        }

        @Override
        public String doInBackground(Void... voids) {
            Context context = mContextRef.get();
            if (context != null && UtilsNetwork.isNetworkAvailable(context)) {
                String latestVersion = getLatestAppVersion();
                if (latestVersion != null) {
                    return latestVersion;
                } else {
                    // Reported from onPostExecute, on the main thread like onFinished.
                    mError = UpdaterError.UPDATE_NOT_FOUND;
                    return null;
                }
            } else {
                mError = UpdaterError.NO_INTERNET_CONNECTION;
                return null;
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Null means doInBackground found an error, which is sent instead.
            if (s != null) {
                Update update = new Update(s, null, "");
                // A null installed version makes the result -1.
                Integer installedVersion = UtilsFBApp.isUpdateAvailable(mInstalledUpdate, s);
                mCallback.onFinished(update, installedVersion);
            } else {
                mCallback.onError(mError);
            }
        }
    }

    /**
     * Fetches the tags page from GitHub and determines the latest version
     *
     * @return latest version
     */
    private static String getLatestAppVersion() {
        // Stays empty if the request throws, so the parse finds nothing and returns null.
        String response = "";
        HttpURLConnection httpConn = null;
        try {
            URL url = new URL(Config.GITHUB_TAGS);
            httpConn = (HttpURLConnection) url.openConnection();
            httpConn.connect();
            InputStream inputStream = httpConn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, so the parse sees the page as one string.
                buffer.append(line);
            }
            inputStream.close();
            response = buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Releases the connection and its stream on every path.
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        // The first piece after a '>' that starts with "v" is split on "v" or "<". For
        // "<a>v1.2.3</a>" the pieces are "<a" and "v1.2.3</a", and the second splits into "",
        // "1.2.3" and "/a", giving "1.2.3".
        String[] splittedString = response.split(">");
        for (int i = 0; i < splittedString.length; i++) {
            if (splittedString[i].startsWith("v")) {
                return splittedString[i].split("(v)|(<)")[1].trim();
            }
        }
        // Null here means no piece started with "v", which doInBackground reports as
        // UPDATE_NOT_FOUND.
        return null;
    }
}
