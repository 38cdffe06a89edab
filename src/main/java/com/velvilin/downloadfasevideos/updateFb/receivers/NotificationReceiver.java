package com.velvilin.downloadfasevideos.updateFb.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Accepts any broadcast and takes no action, so it has no side effects.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is done with the received broadcast.
    }
}
