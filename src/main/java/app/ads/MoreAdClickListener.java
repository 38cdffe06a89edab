/*
 * When a promoted app's list item is clicked, opens its app_url with an ACTION_VIEW intent,
 * started from the adapter's activity.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velvilin.downloadfasevideos.MainActivity;
import com.velvilin.downloadfasevideos.model.DetailMoreAdsModel;

public class MoreAdClickListener implements View.OnClickListener {
    public final MainActivity.AppListAdapter activityHost;
    public final DetailMoreAdsModel adModel;

    public MoreAdClickListener(MainActivity.AppListAdapter activityHost, DetailMoreAdsModel adModel) {
        this.activityHost = activityHost;
        this.adModel = adModel;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(adModel.getApp_url());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Parsing does not check the URL. If no installed app handles the URI, the exception is
        // caught and the click does nothing.
        try {
            this.activityHost.activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
