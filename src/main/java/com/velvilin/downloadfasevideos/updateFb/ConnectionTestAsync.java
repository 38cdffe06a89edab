package com.velvilin.downloadfasevideos.updateFb;

import android.os.AsyncTask;

import kotlin.jvm.internal.Intrinsics;

import java.net.InetSocketAddress;
import java.net.Socket;

public final class ConnectionTestAsync extends AsyncTask {

    private final ConnectionTestListner mConnectionTestListner;

    public ConnectionTestAsync(ConnectionTestListner connectionTestListner) {
        Intrinsics.checkNotNullParameter(connectionTestListner, "mConnectionTestListner");
        this.mConnectionTestListner = connectionTestListner;
        execute(new Void[0]);
    }

    public Boolean doInBackground(Void... voids) {
        Intrinsics.checkNotNullParameter(voids, "voids");
        boolean z = false;
        try {
            // Internet is considered reachable if a public DNS server accepts a TCP connection
            Socket socket = new Socket();
            // Any failure here, such as a timeout, a refusal or an unknown host, is caught and
            // leaves the result false.
            socket.connect(new InetSocketAddress(System.getProperty("connection.host", "8.8.8.8"),
                    Integer.getInteger("connection.port", 53)), 1500);
            socket.close();
            z = true;
        } catch (Exception e) {
        }
        return z;
    }

    /**
     * Bridges the raw AsyncTask signature to the typed method above.
     */
    @Override
    public Object doInBackground(Object[] params) {
        return doInBackground((Void[]) params);
    }

    @Override
    public void onPostExecute(Object result) {
        // Unboxes the result that the background step produced.
        onPostExecute(((Boolean) result).booleanValue());
    }

    public void onPostExecute(boolean z) {
        this.mConnectionTestListner.onInternetChecked(z);
    }
}
