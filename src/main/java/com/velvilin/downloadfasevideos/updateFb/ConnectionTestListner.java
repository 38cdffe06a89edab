/*
 * Callback for ConnectionTestAsync: true when the socket connected, otherwise false.
 */
package com.velvilin.downloadfasevideos.updateFb;

public interface ConnectionTestListner {
    public void onInternetChecked(Boolean hasInternet);
}
