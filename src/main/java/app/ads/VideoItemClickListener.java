/*
 * Handles a click on a saved video in the creation list. It first asks the application to show an
 * interstitial ad, then opens ViewVideoActivity with the video file's absolute path under the
 * "url" extra.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import com.velvilin.downloadfasevideos.AFT_Application;
import com.velvilin.downloadfasevideos.MyCreationActivity;
import com.velvilin.downloadfasevideos.ViewVideoActivity;

public class VideoItemClickListener implements View.OnClickListener {
    public final int position;
    public final MyCreationActivity.VideoAdapter creationHost;

    public VideoItemClickListener(MyCreationActivity.VideoAdapter creationHost, int position) {
        this.creationHost = creationHost;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Clicks less than 300 ms after the last accepted click are dropped. For example, clicks
        // at 1000 and 1200 ms open the video once. startTime lives on the activity, so this
        // applies across all items.
        if (currentTime - creationHost.activity.startTime < 300) {
            return;
        }

        creationHost.activity.startTime = currentTime;

        AFT_Application appInstance = AFT_Application.getAppInstance();
        appInstance.showInterstitialAd(creationHost.activity, new AFT_Application.AdResultCallback() {
            @Override
            public void onResult(String adsStatus) {
                Intent intent = new Intent(creationHost.context, ViewVideoActivity.class);
                intent.putExtra("url", creationHost.videos.get(position).getAbsolutePath());
                creationHost.activity.startActivity(intent);
            }
        });
    }

}
