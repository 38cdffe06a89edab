/*
 * Scans the VelviLin folder and fills a grid with one thumbnail per video, or shows the empty text
 * when nothing is found. onCreate sets up the layout, ads and a two-column grid, then calls
 * loadVideos, which builds videoFiles, sorts it, sets both views' visibility and attaches a fresh
 * VideoAdapter. onResume scans again so the grid follows changes made while the screen was hidden.
 * The adapter holds the same list object as the activity, not a copy. loadVideos touches
 * recyclerView and emptyText, so it must run after they are found.
 */
package com.velvilin.downloadfasevideos;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.VideoItemClickListener;

import com.velvilin.downloadfasevideos.updateFb.AFT_BannerBottom;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the .mp4 files in the app's VelviLin folder as a two-column thumbnail grid,
 * newest first, and shows the empty text instead when there are none.
 */
public class MyCreationActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public List<File> videoFiles;
    public TextView emptyText;
    public long startTime = System.currentTimeMillis();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // The interstitial appears only when the caller put isBigShow=true in the intent; a plain
        // launch defaults to false and skips it.
        if (getIntent().getBooleanExtra("isBigShow", false)) {
            AFT_Application.showInterstitialAdDefault(AFT_Application.getAppInstance(), this, null, 2);}
        AFT_BannerBottom.callBannerBottom(this, findViewById(R.id.framSmall), findViewById(R.id.rlBanner));
        this.recyclerView = findViewById(R.id.recycleView);
        this.emptyText = findViewById(R.id.text);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // onResume follows onCreate and scans again, so a first launch reads the folder twice.
        loadVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescanning here picks up files added or removed while another screen was in front;
        // loadVideos already builds and attaches a new adapter whenever files exist.
        loadVideos();
        if (this.videoFiles.size() == 0) {
            this.emptyText.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.emptyText.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }
    public void loadVideos() {
        File folder;
        // On API 30 and up the folder sits under the app-specific external files directory; older
        // versions use the shared storage root. StartActivity builds the same path and creates the
        // folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String externalStorageDirectory = getExternalFilesDir("") + "/";
            folder = new File(externalStorageDirectory + "/VelviLin");
        } else {
            folder = new File(Environment.getExternalStorageDirectory() + File.separator + "VelviLin");
        }
        Log.d("TAG", "getdata: " + folder.getAbsolutePath());
        // listFiles returns null when the folder is missing or unreadable; the null check then
        // leaves videoFiles empty, and the empty text is shown.
        File[] listOfFiles = folder.listFiles();
        this.videoFiles = new ArrayList();
        if (listOfFiles != null) {
            for (int i = 0; i < listOfFiles.length; i++) {
                // The suffix test is case-sensitive, so a file named clip.MP4 is left out.
                if (listOfFiles[i].getPath().endsWith(".mp4")) {
                    this.videoFiles.add(new File(listOfFiles[i].getPath()));
                }

            }
        }
        // Newest files first
        Collections.sort(this.videoFiles, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // Sorts by modification time, descending: o1 at 200 and o2 at 100 gives -1, so o1
                // comes first; equal times give 0 and keep the pair as they are.
                if (o1.lastModified() > o2.lastModified()) {
                    return -1;
                }
                return o1.lastModified() < o2.lastModified() ? 1 : 0;
            }
        });
        Log.d("TAG", "onCreateView: " + this.videoFiles);
        if (this.videoFiles.size() == 0) {
            this.emptyText.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.emptyText.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        // A new adapter is built on every scan and given the videoFiles list itself.
        this.adapter = new VideoAdapter(this, this.videoFiles);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ThumbnailHolder> {
        public Context context;
        public List<File> videos;
        public final MyCreationActivity activity = MyCreationActivity.this;

        public class ThumbnailHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public ThumbnailHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.imgThm);
            }
        }

        public VideoAdapter(Context context, List<File> videos) {
            this.context = context;
            this.videos = videos;
        }

        @Override 
        public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThumbnailHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_videolist, parent, false));
        }

        @Override 
        public void onBindViewHolder(ThumbnailHolder holder, int position) {
            // Glide loads each thumbnail straight from the video file's absolute path.
            String absolutePath = this.videos.get(position).getAbsolutePath();
            Glide.with(this.context).load(absolutePath).into(holder.thumbnail);
            // A new listener is attached on every bind, so a recycled holder always carries the
            // position of the item it now shows.
            holder.thumbnail.setOnClickListener(new VideoItemClickListener(this, position));
        }

        @Override 
        public int getItemCount() {
            return this.videos.size();
        }
    }

    @Override 
    public void onBackPressed() {
        finish();
    }
}
