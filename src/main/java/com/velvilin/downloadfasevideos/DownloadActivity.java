/*
 * Lets the user paste or type a page link, checks it lightly, downloads the video it points to
 * into an app folder, and then opens MyCreationActivity with the saved path. The download button
 * builds a VideoFetcher for the URL and runs its inner DownloadTask on the thread pool. The task
 * fetches the page, takes the quoted value after the og:video:url marker, and streams that address
 * into a timestamped .mp4 file. Progress reaches percentText, inside the non-cancelable
 * progressDialog, through the shared progressValue field. onCreate must run before any task,
 * because the task uses the dialog, text view and input field that onCreate sets up.
 */
package com.velvilin.downloadfasevideos;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvilin.downloadfasevideos.updateFb.AFT_BannerBottom;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadActivity extends AppCompatActivity {
    public EditText urlInput;
    public ImageView downloadButton;
    public AlertDialog progressDialog;
    public ClipboardManager clipboard;
    /**
     * Holds the last task started; each valid button press replaces it, and onCancelled sets it
     * back to null.
     */
    public VideoFetcher.DownloadTask downloadTask = null;
    public File videoFile;
    /**
     * Written by the background copy loop and read by onProgressUpdate on the main thread; holds
     * the latest whole percentage as text.
     */
    public String progressValue;
    public TextView percentText;
    /**
     * The same folder that getDownloadFolder resolves: under the app's external files directory on
     * Android 11 (R) and later, and under the shared external storage root before that.
     */
    public File saveFolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // The AFT_Application interstitial call is made only when the launching intent sets
        // isBigShow to true.
        if (getIntent().getBooleanExtra("isBigShow", false)) {
            AFT_Application.showInterstitialAdDefault(AFT_Application.getAppInstance(), this, null, 2);
        }
        AFT_BannerBottom.callBannerBottom(this, findViewById(R.id.framSmall), findViewById(R.id.rlBanner));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The doubled slash after the base path is harmless, because File normalises repeated
            // separators.
            saveFolder = new File(getExternalFilesDir("") + "/" + "/VelviLin/");
        } else {
            saveFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VelviLin/");
        }


        Log.d("TAG", "FBLITEonCreate: " + saveFolder.getAbsolutePath());

        // mkdir creates only the last path level, so the parent directory has to exist already.
        if (!saveFolder.exists()) {
            saveFolder.mkdir();
        }
        Log.d("TAG", "onCreate: " + saveFolder.getAbsolutePath());

        urlInput = findViewById(R.id.et_URL);
        downloadButton = findViewById(R.id.downloadVideoBtn);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the dialog becomes its owner once setView runs.
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_download, null);
        percentText = v.findViewById(R.id.percent);
        builder.setView(v);

        progressDialog = builder.create();
        // Together these two settings keep the dialog on screen until the task dismisses it, so a
        // tap cannot close it mid-download.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The transparent window background lets the inflated layout supply the dialog's whole
        // look.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlInput.setText("");
            }
        });
        findViewById(R.id.myDown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DownloadActivity.this, MyCreationActivity.class).putExtra("isBigShow", true));
            }
        });
        findViewById(R.id.btnopen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns null when no app with that package is installed, and the else branch
                // reports that case.
                Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                if (LaunchIntent != null) {
                    LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(LaunchIntent);
                } else {
                    Toast.makeText(DownloadActivity.this, "Application not installed...!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.pastelinkBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clipboard == null)
                    return;
                ClipData abc = clipboard.getPrimaryClip();
                // Only the first clip item is read; a clip whose first item has no text falls
                // through to the toast.
                if (abc != null && abc.getItemAt(0).getText() != null) {
                    String clipboardText = abc.getItemAt(0).getText().toString();
                    urlInput.setText(clipboardText + "");
                    hide_Keyboard(v);
                } else {
                    Toast.makeText(DownloadActivity.this, "Please Check Video URL...!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = urlInput.getText().toString().trim();
                // Checks run in order: first at least four trimmed characters, then one of the two
                // host substrings. For example, "abc" gets "Enter Url...", and a four-character
                // string with neither substring gets "Enter valid URL !!!".
                if (url.length() > 3) {
                    if (url.contains("facebook") || url.contains("fb.watch")) {
                        VideoFetcher videoFetcher = new VideoFetcher(DownloadActivity.this, url);
                        downloadTask = null;
                        // DownloadTask is an inner class of VideoFetcher, so it is created through
                        // the fetcher instance and shares that instance's videoUrl and videoTitle.
                        downloadTask = videoFetcher.new DownloadTask();
                        Log.e("TAG", "onCreate: " + videoFetcher.videoUrl);
                        // THREAD_POOL_EXECUTOR lets tasks run in parallel instead of queueing on
                        // AsyncTask's serial default executor.
                        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, videoFetcher.videoUrl);
                    } else {
                        Toast.makeText(DownloadActivity.this, "Enter valid URL !!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DownloadActivity.this, "Enter Url...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard attached to v's window; any exception is printed and swallowed, so
     * the paste still completes.
     */
    @SuppressLint("WrongConstant")
    public void hide_Keyboard(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Carries one request's page URL and the title parsed from that page; doInBackground later
     * overwrites videoTitle with the output file name.
     */
    public class VideoFetcher {
        public Context context;
        public String videoUrl;
        public String videoTitle;

        public VideoFetcher(Context context, String url) {
            this.context = context;
            this.videoUrl = url;
        }

        // Index of occurrence number (pos + 1) of value in str, or -1 if there is none.
        public int indexOfNth(VideoFetcher fetcher, String str, String value, int pos) {
            // Trace for the string a"b"c with value set to a double quote and pos 1: the first
            // search finds index 1 and the counter drops to 0, then the next search starts from 2,
            // finds 3, and returns 3.
            int found = -1;
            int to = pos;
            while (true) {
                found++;
                found = str.indexOf(value, found);
                if (to <= 0 || found == -1) {
                    return found;
                }
                to--;
            }
        }

        /**
         * Resolves the same VelviLin folder that onCreate prepares, creates it if absent,
         * and returns its path.
         */
        public String getDownloadFolder() {

            String fbLitePath = "";
            File fbLiteFolder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On R and later, fbLitePath already ends in a slash and the child path adds
                // another one; File collapses the pair.
                fbLitePath = getExternalFilesDir("") + "/";
                fbLiteFolder = new File(fbLitePath + "/VelviLin");
            } else {
                fbLiteFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "VelviLin");
            }

            Log.d("TAG", "onCreate: " + fbLiteFolder.getAbsolutePath());

            if (!fbLiteFolder.exists()) {
                Log.d("TAG", "onCreate: " + fbLiteFolder.exists());
                fbLiteFolder.mkdir();
            }
            // getPath returns the path as it was built, and doInBackground uses it as the parent
            // directory of the video file.
            return fbLiteFolder.getPath();
        }

        @SuppressLint("StaticFieldLeak")
        public class DownloadTask extends AsyncTask<String, String, String> {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog.show();
            }

            @Override
            public void onProgressUpdate(String... params) {
                super.onProgressUpdate(params);
                // The text comes from progressValue rather than params; for example, progressValue
                // "25" shows Please Wait...(25 %).
                percentText.setText("Please Wait..." + '(' + progressValue + " %" + ')');
            }


            @Override
            public String doInBackground(String... params) {
                Log.e("TAG", "doInBackground: 4gd");
                HttpURLConnection c = null;
                try {
                    URL url = new URL(params[0]);
                    c = (HttpURLConnection) url.openConnection();
                    c.connect();
                    InputStream inputStream = c.getInputStream();
                    // The page is read line by line with the platform default charset.
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                    // "No URL" is a marker value that is checked after the loop to tell whether
                    // any video line was found.
                    String URL = "No URL", inputLine = "";
                    while ((inputLine = in.readLine()) != null) {
                        if (inputLine.contains("og:video:url")) {
                            // Cutting the line at the marker makes the quote positions relative to
                            // it. For og:video:url" content="X", the quote after the marker is
                            // occurrence 0, so positions 1 and 2 enclose X.
                            String line = inputLine.substring(inputLine.indexOf("og:video:url"));
                            if (line.contains("og:title")) {
                                try {
                                    videoTitle = line.substring(line.indexOf("og:title"));
                                    // Uses the same quote rule as the URL: the text between the
                                    // second and third double quotes after og:title. A missing
                                    // quote makes substring throw, and the catch turns that into
                                    // an empty title.
                                    videoTitle = videoTitle.substring(indexOfNth(VideoFetcher.this, videoTitle, "\"", 1) + 1, indexOfNth(VideoFetcher.this, videoTitle, "\"", 2));
                                    if (videoTitle.contains(":")) {
                                        videoTitle.replace(":", "_");
                                    }
                                } catch (Exception e) {
                                    videoTitle = "";
                                }
                            }
                            // If the quotes are missing, substring throws
                            // StringIndexOutOfBoundsException, and the outer catch returns null.
                            URL = line.substring(indexOfNth(VideoFetcher.this, line, "\"", 1) + 1, indexOfNth(VideoFetcher.this, line, "\"", 2));
                            // Removing "amp;" turns HTML-escaped &amp; separators into plain & in
                            // the query string.
                            if (URL.contains("amp;")) {
                                // Example: a?b=1&amp;c=2 becomes a?b=1&c=2.
                                URL = URL.replace("amp;", "");
                            }
                            if (!URL.contains("https")) {
                                URL = URL.replace("http", "https");
                            }
                            break;
                        }
                    }
                    in.close();
                    c.disconnect();
                    Log.d("TAG", "doInBackground: 4==" + URL);

                    // Still holding the marker means no line matched, so this path falls through
                    // to the final return null.
                    if (URL.contains("No URL")) {
                        progressDialog.dismiss();
                        // The toast is shown from the main thread; the task then ends.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "Private or Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        String FBLitePath = getDownloadFolder();
                        Log.d("TAG", "FBLITEdoInBackground: " + FBLitePath);
                        // Names carry the date and the 24-hour time to the second. Within the same
                        // second, FileOutputStream replaces the earlier file.
                        SimpleDateFormat sdfd = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-");

                        if (videoTitle == null || videoTitle.equals("")) {
                            videoTitle = "FBVideo_" + sdfd.format(new Date()) + ".mp4";
                        } else {
                            videoTitle = "FBVideo_" + sdfd.format(new Date()) + ".mp4";
                        }
                        // The file goes into the folder from getDownloadFolder, named FBVideo_
                        // followed by the formatted time and .mp4.
                        videoFile = new File(FBLitePath, videoTitle);
                        Log.d("TAG", "doInBackground: 3" + videoFile.getAbsolutePath());
                        try {
                            URL mUrl = new URL(URL);
                            URLConnection connection = mUrl.openConnection();
                            connection.connect();
                            // getContentLength gives -1 when the server sends no length or the
                            // length exceeds the int range, and that disables the percentages
                            // below.
                            int videoLength = connection.getContentLength();
                            // openStream opens its own connection, so the bytes come from a second
                            // request to the same address, separate from the one that supplied the
                            // length.
                            InputStream input = new BufferedInputStream(mUrl.openStream(), 8192);
                            OutputStream output = new FileOutputStream(videoFile);
                            byte data[] = new byte[1024];
                            long total = 0;
                            int count;
                            while ((count = input.read(data)) != -1) {
                                total += count;
                                // total is a long, so total * 100 cannot overflow int for files
                                // above about 21 MB (2147483647 / 100). Example: 524288 of 2097152
                                // bytes gives 25. Without a known length no percentage is shown.
                                if (videoLength > 0) {
                                    publishProgress((int) ((total * 100) / videoLength) + "");
                                    Log.d("TAG", "doInBackground: " + (int) (total * 100 / videoLength));
                                    progressValue = String.valueOf(total * 100 / videoLength);
                                }
                                output.write(data, 0, count);
                            }

                            output.flush();
                            output.close();
                            input.close();
                            // A File converted to a string gives its path, and onPostExecute
                            // passes that path on as the filePath extra.
                            return videoFile + "";
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            // Deletes any partly written file, so a failed copy leaves nothing in
                            // the folder.
                            if (videoFile.exists()) {
                                videoFile.delete();
                            }
                            e.printStackTrace();
                            Log.d("TAG", "doInBackground: 2" + e.getMessage());
                            // The toast is shown from the main thread; the task then ends.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "Video Can't be downloaded! Try Again or Private Video Link ", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                } catch (IOException | StringIndexOutOfBoundsException e) {
                    // Covers failures of the page request itself, and a video line without its
                    // quotes, before any file is created.
                    if (c != null) {
                        c.disconnect();
                    }
                    progressDialog.dismiss();
                    Log.d("TAG", "doInBackground:1 " + e.getMessage());
                    return null;
                }
                // Reached when no video line was found or the copy failed; onPostExecute then
                // shows its failure toast.
                return null;
            }

            @Override
            public void onPostExecute(String result) {
                progressDialog.dismiss();
                // Any non-null result longer than two characters counts as success.
                if (result != null && result.length() > 2) {
                    Toast.makeText(DownloadActivity.this, "Download Success.", Toast.LENGTH_SHORT).show();
                    // REORDER_TO_FRONT brings an existing MyCreationActivity forward instead of
                    // stacking a new one.
                    Intent intent = new Intent(DownloadActivity.this, MyCreationActivity.class)
                            .putExtra("filePath", result)
                            .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    urlInput.setText("");
                    // Resets the dialog text so the next run does not start with the old
                    // percentage.
                    percentText.setText("Please Wait...");
                } else {
                    Toast.makeText(context, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled() {
                // Runs on the main thread after cancellation: it removes the partial file, clears
                // downloadTask and closes this activity. It reads videoFile, which is set only
                // once the page step has found a video address.
                progressDialog.dismiss();
                if (videoFile.exists()) {
                    videoFile.delete();
                }
                super.onCancelled();
                downloadTask.cancel(true);
                downloadTask = null;
                urlInput.setText("");
                finish();
                Toast.makeText(context, "Video Can't be downloaded! Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
