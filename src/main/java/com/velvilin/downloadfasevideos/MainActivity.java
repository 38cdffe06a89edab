/*
 * Home screen that shows a grid of promoted apps, gates entry to StartActivity behind storage
 * permissions, and opens the privacy and store pages. The grid is set up only when the app details
 * report status "1" and the stored ads_details JSON parses to a non-empty list. The start button
 * either launches StartActivity at once or requests both storage permissions; in the second case,
 * onRequestPermissionsResult launches StartActivity once both are granted. Back opens
 * CloseActivity instead of finishing.
 */
package com.velvilin.downloadfasevideos;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MoreAdClickListener;
import app.ads.MoreAdsTypeToken;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velvilin.downloadfasevideos.model.DetailAppModel;
import com.velvilin.downloadfasevideos.model.DetailMoreAdsModel;
import com.velvilin.downloadfasevideos.updateFb.AFT_NativeTop;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public RecyclerView appRecycler;
    public AppListAdapter adapter;
    /**
     * Replaced by the parsed list in onCreate; Gson returns null for empty input, and the later
     * null and size checks cover that.
     */
    public ArrayList<DetailMoreAdsModel> adsList = new ArrayList<>();
    public LinearLayout moreAppLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AFT_NativeTop.callNativeTop(this, findViewById(R.id.framLarge), findViewById(R.id.rlNative), false, findViewById(R.id.rlOffBanner));

        appRecycler = findViewById(R.id.rvAdListView);
        moreAppLayout = findViewById(R.id.moreApp);

        try {
            DetailAppModel appModel = AFT_Application.getAppInstance().getAppDetails();
            // Each condition guards the next one: a null model or an empty status skips the grid
            // setup entirely.
            if (appModel != null && appModel.getAppstatus() != null && !TextUtils.isEmpty(appModel.getAppstatus())) {
                if (appModel.getAppstatus().equals("1")) {
                    Gson gson = new Gson();
                    SharedPreferences prefs = AFT_Application.preferences;
                    if (prefs != null) {
                        // MoreAdsTypeToken supplies the generic list type that Gson needs to build
                        // DetailMoreAdsModel items.
                        adsList = gson.fromJson(prefs.getString("ads_details", ""), new MoreAdsTypeToken().getType());
                        if (adsList != null && adsList.size() != 0) {
                            appRecycler.setVisibility(View.VISIBLE);
                            moreAppLayout.setVisibility(View.VISIBLE);
                            adapter = new AppListAdapter(adsList);
                            // Three columns, scrolling vertically, in normal order.
                            appRecycler.setLayoutManager(new GridLayoutManager(MainActivity.this, 3, GridLayoutManager.VERTICAL, false));
                            appRecycler.setAdapter(adapter);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both read and write storage permissions must be granted; 151 is the request code
                // that onRequestPermissionsResult matches.
                String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};
                boolean permissionAllow = true;
                // Before Android 6 (M), permissions are granted at install time, so the runtime
                // check is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((ContextCompat.checkSelfPermission(MainActivity.this, PERMISSIONS[0])) != PackageManager.PERMISSION_GRANTED || (ContextCompat.checkSelfPermission(MainActivity.this, PERMISSIONS[1])) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS, 151);
                        permissionAllow = false;
                    }
                }
                if (permissionAllow) {
                    startActivity(new Intent(MainActivity.this, StartActivity.class).putExtra("isBigShow", true));
                }
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    DetailAppModel appModel = AFT_Application.getAppInstance().getAppDetails();
                    if (appModel != null) {
                        // A missing or empty link gets one toast and a missing model gets another;
                        // any exception from the lookup or from startActivity gets the same "not
                        // found" toast.
                        if (appModel.getPrivacy() != null && !appModel.getPrivacy().equalsIgnoreCase("")) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(appModel.getPrivacy()));
                            startActivity(i);
                        } else {
                            Toast.makeText(MainActivity.this, "Privacy policy can not fetch, We will update soon", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MainActivity.this, "Privacy policy not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "Privacy policy not found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.rateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appName = getPackageName();
                // Opens the store listing for this package id through ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opens CloseActivity instead of closing; this activity stays on the back stack.
        startActivity(new Intent(this, CloseActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 151 is handled, and StartActivity launches only if both grants come back
        // granted; denying either one leads to no further action.
        if (requestCode == 151) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, StartActivity.class).putExtra("isBigShow", true));
            }
        }
    }

    /**
     * Binds each promoted app to a grid cell showing its icon and name; a tap goes to a
     * MoreAdClickListener built from this adapter and the item.
     */
    public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
        public List<DetailMoreAdsModel> items;
        public final MainActivity activity = MainActivity.this;

        public AppListAdapter(List<DetailMoreAdsModel> moreApp) {
            this.items = moreApp;
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_listupdate, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            try {
                DetailMoreAdsModel moreAppModel = items.get(position);
                // Glide ties the icon load to this activity's lifecycle; the catch swallows bind
                // errors, so one bad item does not break the list.
                Glide.with(MainActivity.this).load(moreAppModel.getApp_icon()).into(holder.appIcon);
                holder.appName.setText(moreAppModel.getApp_name());
                holder.itemView.setOnClickListener(new MoreAdClickListener(AppListAdapter.this, moreAppModel));
            } catch (Exception ignored) {
            }
        }

        @Override
        public int getItemCount() {
            // items must not be null; onCreate builds the adapter only from a non-null, non-empty
            // list.
            return items.size();
        }


        /**
         * Looks up the icon and name views once per inflated cell, so binding does not repeat the
         * lookups.
         */
        public class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView appIcon;
            public TextView appName;

            public AppViewHolder(@NonNull View itemView) {
                super(itemView);
                appIcon = itemView.findViewById(R.id.ivAppLogo);
                appName = itemView.findViewById(R.id.tvAppName);
            }
        }
    }


}
