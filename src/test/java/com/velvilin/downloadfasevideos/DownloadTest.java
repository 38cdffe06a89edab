/*
 * Drives the download screen, the downloads list and the player against local MockWebServer sites.
 * A served page names, in an og:video:url tag, a video on that same server, so the
 * scrape-and-download path runs without the outside network. Results are read from toasts, from
 * the intents each shadow activity started, and from the files in the app's VelviLin folder.
 */
package com.velvilin.downloadfasevideos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DownloadTest extends HostTest {
    /**
     * 5000 bytes, zero until the first download test fills them with 7. The list tests only need
     * some content in each file.
     */
    static final byte[] VIDEO = new byte[5000];

    /** Serves a page that names /https/clip.mp4 as its video, and the video. */
    static MockWebServer videoSite() throws Exception {
        MockWebServer site = new MockWebServer();
        site.start();
        // Taken after start so that it carries the real port, and embedded in every page the
        // dispatcher serves.
        String videoUrl = site.url("/https/clip.mp4").toString();
        site.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every other path gets the page, whose og:video:url points at clip.mp4 on this
                // server and whose og:title is My clip.
                if (request.getPath().equals("/https/clip.mp4")) {
                    return new MockResponse().setBody(new Buffer().write(VIDEO));
                }
                return new MockResponse().setBody("<html><head>\n<meta property=\"og:video:url\" content=\""
                        + videoUrl + "\" /><meta property=\"og:title\" content=\"My clip\" />\n</head></html>");
            }
        });
        return site;
    }

    static File folder() {
        // Downloads are expected under VelviLin in the app-specific external files directory, and
        // the tests list and fill that directory directly.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "VelviLin");
    }

    DownloadActivity download(String link) {
        // Builds a fresh download screen, types the link and taps download, then returns the
        // screen so the caller can inspect its task.
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_URL)).setText(link);
        screen.findViewById(R.id.downloadVideoBtn).performClick();
        return screen;
    }

    @Test
    public void downloadedVideoLandsInTheFolderAndIsListed() throws Exception {
        // Filling the bytes with 7 lets the comparison below prove that the file holds the served
        // body and not zeros.
        java.util.Arrays.fill(VIDEO, (byte) 7);
        MockWebServer site = videoSite();
        try {
            DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
            List<String> percents = new ArrayList<>();
            // Records every text the percent label takes, so the test can see that 100 % was
            // reached even after the app has moved on to another screen.
            screen.percentText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                public void afterTextChanged(Editable s) {
                    percents.add(s.toString());
                }
            });
            ((EditText) screen.findViewById(R.id.et_URL)).setText(site.url("/facebook/watch").toString());
            screen.findViewById(R.id.downloadVideoBtn).performClick();
            // Waits up to 10000 ms for the list screen, which opens after a successful download.
            assertTrue(run(10000, () -> current instanceof MyCreationActivity));
            assertEquals("Download Success.", ShadowToast.getTextOfLatestToast());
            assertTrue(percents.contains("Please Wait...(100 %)"));
            File[] files = folder().listFiles();
            assertEquals(1, files.length);
            // The saved file name starts with FBVideo_ and ends in .mp4, whatever comes between.
            assertTrue(files[0].getName().matches("FBVideo_.*\\.mp4"));
            // Byte-for-byte equal to the 5000 served bytes.
            assertArrayEquals(VIDEO, Files.readAllBytes(files[0].toPath()));
            RecyclerView list = current.findViewById(R.id.recycleView);
            assertEquals(1, list.getAdapter().getItemCount());
        } finally {
            site.shutdown();
        }
    }

    @Test
    public void pagesWithoutAUsableVideoToastEndTheTaskAndLeaveNoFile() throws Exception {
        // Each page fails at a different step, and any other path gets 404.
        MockWebServer site = new MockWebServer();
        site.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/facebook/private": return new MockResponse().setBody("<html>no video here</html>");
                    // Has the tag, but with unquoted attribute values, and it must produce a
                    // different toast from the page with no tag.
                    case "/facebook/unquoted": return new MockResponse().setBody("<meta property=og:video:url content=clip.mp4>");
                    // Points at /https/gone.mp4, which falls to the default branch and gets 404.
                    case "/facebook/gone": return new MockResponse().setBody("<meta property=\"og:video:url\" content=\""
                            + request.getRequestUrl().resolve("/https/gone.mp4") + "\" />");
                    default: return new MockResponse().setResponseCode(404);
                }
            }
        });
        site.start();
        try {
            // Each path is paired with the exact toast it must show. The third message ends in a
            // space, and that space is part of the text matched.
            String[][] cases = {{"/facebook/private", "Private or Wrong Video URL or Check Internet Connection"},
                    {"/facebook/unquoted", "Wrong Video URL or Check Internet Connection"},
                    {"/facebook/gone", "Video Can't be downloaded! Try Again or Private Video Link "}};
            for (String[] c : cases) {
                DownloadActivity screen = download(site.url(c[0]).toString());
                // Waits up to 5000 ms per case for the AsyncTask to reach FINISHED, and checks the
                // toast only after that.
                assertTrue(c[0], run(5000, () -> screen.downloadTask.getStatus() == AsyncTask.Status.FINISHED));
                assertTrue(c[0], ShadowToast.showedToast(c[1]));
            }
            // None of the three failures may leave a file behind.
            assertEquals(0, folder().listFiles().length);
        } finally {
            site.shutdown();
        }
    }

    @Test
    public void linkChecksPasteClearOpenAppAndMyDownloads() {
        // "abc" gets the empty-link message, and an https link to another site gets the
        // invalid-URL message.
        download("abc");
        assertEquals("Enter Url...", ShadowToast.getTextOfLatestToast());
        DownloadActivity screen = download("https://example.org/video");
        assertEquals("Enter valid URL !!!", ShadowToast.getTextOfLatestToast());

        // Paste with nothing on the clipboard shows a toast.
        screen.findViewById(R.id.pastelinkBtn).performClick();
        assertEquals("Please Check Video URL...!!", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // A clip holding only a URI must still show exactly one toast, so the test counts toasts
        // instead of reading their text.
        clipboard.setPrimaryClip(ClipData.newRawUri("image", Uri.parse("content://media/external/images/1")));
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.pastelinkBtn).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // A plain-text clip is pasted into the field unchanged, and close empties the field again.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://fb.watch/xyz"));
        screen.findViewById(R.id.pastelinkBtn).performClick();
        EditText field = screen.findViewById(R.id.et_URL);
        assertEquals("https://fb.watch/xyz", field.getText().toString());
        screen.findViewById(R.id.close).performClick();
        assertEquals("", field.getText().toString());

        // Without com.facebook.katana installed, open shows a toast. Once the package is installed
        // and a launcher activity is registered for it, open starts an activity in that package.
        screen.findViewById(R.id.btnopen).performClick();
        assertEquals("Application not installed...!!", ShadowToast.getTextOfLatestToast());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(screen.getPackageManager()).installPackage(facebook);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.facebook.katana");
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(launch, resolveInfo("com.facebook.katana"));
        screen.findViewById(R.id.btnopen).performClick();
        assertEquals("com.facebook.katana", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
        screen.findViewById(R.id.myDown).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Lets the package manager resolve the launcher intent. Only the package name is checked
     * later.
     */
    static android.content.pm.ResolveInfo resolveInfo(String packageName) {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".LoginActivity";
        return info;
    }

    @Test
    public void myCreationsListsMp4FilesNewestFirstOrItsEmptyText() throws Exception {
        // With no folder yet, the empty text shows and the list is hidden.
        MyCreationActivity empty = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.text).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.recycleView).getVisibility());

        folder().mkdirs();
        // The files are written out of order, and the newest one is not an mp4. Only the three mp4
        // files may be listed, newest first: 3000000, 2000000, 1000000. notes.txt at 4000000 is
        // left out.
        String[] names = {"old.mp4", "new.mp4", "notes.txt", "mid.mp4"};
        long[] times = {1000000L, 3000000L, 4000000L, 2000000L};
        for (int i = 0; i < names.length; i++) {
            File file = new File(folder(), names[i]);
            Files.write(file.toPath(), VIDEO);
            file.setLastModified(times[i]);
        }
        MyCreationActivity screen = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        List<String> listed = new ArrayList<>();
        for (File file : screen.videoFiles) {
            listed.add(file.getName());
        }
        assertEquals(List.of("new.mp4", "mid.mp4", "old.mp4"), listed);
        assertEquals(View.GONE, screen.findViewById(R.id.text).getVisibility());
    }

    @Test
    public void tapOpensTheVideoOnceWithin300Ms() throws Exception {
        folder().mkdirs();
        File video = new File(folder(), "clip.mp4");
        Files.write(video.toPath(), VIDEO);
        MyCreationActivity screen = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Calls run with a condition that never holds, giving the list time to bind its row before
        // it is tapped.
        run(100, () -> false);
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // Waits past the 300 ms guard so the first tap counts. The second tap comes right after,
        // lands inside the guard and must start nothing.
        Thread.sleep(300);
        list.getChildAt(0).performClick();
        list.getChildAt(0).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), play.getStringExtra("url"));
        // The two taps started only one intent.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The player is built from the captured intent, so it receives the same url extra.
        ViewVideoActivity player = Robolectric.buildActivity(ViewVideoActivity.class, play).setup().get();
        assertTrue(player.findViewById(R.id.videoView).isShown());
    }
}
