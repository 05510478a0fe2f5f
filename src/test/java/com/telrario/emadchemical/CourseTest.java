/*
 * Runs the main and course screens under Robolectric against the shared course server. The
 * server's data gives course 1 two units and three documents, course 2 a unit named pH, and no
 * course 9. A test opens a course screen from a URL, then waits until a tab's fragment hides its
 * progress bar. It forces the tab's list to lay out so rows exist and reads text and icons from
 * them. Link taps reach the web view client as hand-built requests.
 */
package com.telrario.emadchemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.course.ui.CourseFragment;
import app.course.ui.VideoSelectListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Jobs 2 to 6: the main screen, the course screen with its two tabs, and choosing a video.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    private String base;

    @Before
    public void setUp() throws Exception {
        // Starts the server on first use; base is its root URL, which the paths below are appended
        // to.
        base = Host.server();
    }

    private static CourseActivity open(String courseUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("course_url", courseUrl);
        // setup takes the activity through create to resumed and visible, so the pager has
        // attached its first fragment.
        return Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
    }

    /** The tab's fragment once its list or its message shows. */
    private static CourseFragment tab(CourseActivity course, int position) {
        // False skips the scroll animation, so the page switches at once.
        course.binding.viewPager.setCurrentItem(position, false);
        CourseFragment[] fragment = new CourseFragment[1];
        Host.until("tab " + position, () -> {
            // The pager's fragment adapter tags each page's fragment "f" plus its item id, which
            // is the position here.
            fragment[0] = (CourseFragment) course.getSupportFragmentManager().findFragmentByTag("f" + position);
            // binding is null until the fragment's view exists, so it is checked before the
            // progress bar.
            return fragment[0] != null && fragment[0].binding != null
                    && fragment[0].binding.progressBar.getVisibility() == View.GONE;
        });
        return fragment[0];
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // An exact 1000 by 4000 layout binds the rows that fit. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static WebResourceRequest link(String url) {
        // Only getUrl matters to the client; the other answers describe a plain user tap on a
        // main-frame GET.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void mainScreenShowsSiteAndOpensCourseLinks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = main.binding.webView;
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(base, shadow.getLastLoadedUrl());
        // Before any page finishes, the loading bar is still up.
        assertEquals(View.VISIBLE, main.binding.progressBar.getVisibility());
        WebViewClient client = shadow.getWebViewClient();
        // Robolectric's web view loads nothing, so the test calls onPageFinished itself.
        client.onPageFinished(webView, base);
        assertEquals(View.GONE, main.binding.progressBar.getVisibility());

        String page;
        // Fetches the site's page straight from the server to find a real course link on it.
        try (InputStream in = new URL(base).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The first href is taken as the course link, so the page's first link must contain
        // "videos" for the later assertTrue to hold.
        Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(href.find());
        // A file URL has no "videos", so the client lets the web view load it and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(webView, link(base + "files/practice.txt")));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(webView, link(href.group(1))));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), started.getComponent().getClassName());
        // The link passes through unchanged as the course_url extra.
        assertEquals(href.group(1), started.getStringExtra("course_url"));
    }

    @Test
    public void courseScreenHasVideosAndFilesTabsOfOneCourse() {
        CourseActivity course = open(base + "api/videos/2");
        TabLayout tabs = course.binding.tabLayout;
        // Two tabs, in the order CourseActivity adds their keys.
        assertEquals(2, tabs.getTabCount());
        assertEquals(course.getString(R.string.videos), tabs.getTabAt(0).getText().toString());
        assertEquals(course.getString(R.string.files), tabs.getTabAt(1).getText().toString());

        CourseFragment videos = tab(course, 0);
        // The first key became the fragment's file_type argument.
        assertEquals("mobile-app-view-video", videos.getArguments().getString("file_type"));
        assertEquals("pH", text(row(videos.binding.recyclerView, 0), R.id.unit_title));
        CourseFragment files = tab(course, 1);
        // Both tabs get the same course URL.
        assertEquals(base + "api/videos/2", files.getArguments().getString("media_url"));
        assertEquals("mobile-app-view-file", files.getArguments().getString("file_type"));
        assertEquals("Indicator colours", text(row(files.binding.recyclerView, 0), R.id.title_course));
    }

    @Test
    public void videosTabListsUnitsWithTheirVideos() {
        CourseFragment videos = tab(open(base + "api/videos/1"), 0);
        RecyclerView units = videos.binding.recyclerView;
        // Course 1 has two units.
        assertEquals(2, units.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = row(units, 1);
        assertEquals("Functional groups", text(second, R.id.unit_title));
        // Each unit row carries a nested list of that unit's own videos.
        RecyclerView unitVideos = row(units, 0).itemView.findViewById(R.id.courseVideoRecycler);
        assertEquals(2, unitVideos.getAdapter().getItemCount());
        RecyclerView.ViewHolder card = row(unitVideos, 1);
        assertEquals("Alkenes and alkynes", text(card, R.id.title_course));
        ImageView play = card.itemView.findViewById(R.id.play_video);
        // getCreatedFromResId tells which drawable resource the icon came from: ic_play on a video
        // card.
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void filesTabShowsDocumentsInAGridAndOpensThem() {
        CourseActivity course = open(base + "api/videos/1");
        CourseFragment files = tab(course, 1);
        RecyclerView documents = files.binding.recyclerView;
        // Documents sit two to a row.
        assertEquals(2, ((GridLayoutManager) documents.getLayoutManager()).getSpanCount());
        assertEquals(3, documents.getAdapter().getItemCount());
        // Row 2 is the last of course 1's three documents.
        RecyclerView.ViewHolder card = row(documents, 2);
        assertEquals("Practice questions", text(card, R.id.title_course));
        ImageView icon = card.itemView.findViewById(R.id.play_video);
        assertEquals(R.drawable.ic_file, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // No app views it: the error toast.
        icon.performClick();
        assertEquals(course.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // The click started nothing, because nothing resolved it.
        assertNull(shadowOf(course).getNextStartedActivity());

        // An app that views web pages opens it.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // The filter needs CATEGORY_DEFAULT, since implicit activity starts only match filters
        // that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(course.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(course.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        icon.performClick();
        Intent opened = shadowOf(course).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The view intent carries the document's own URL, served under files/.
        assertEquals(base + "files/practice.txt", opened.getDataString());
    }

    @Test
    public void serverMessageOrFailureShowsTheMessageView() {
        // Course 9 does not exist, so the server's message shows on both tabs.
        CourseActivity unknown = open(base + "api/videos/9");
        for (int position = 0; position < 2; position++) {
            TextView message = tab(unknown, position).binding.textView;
            assertEquals(View.VISIBLE, message.getVisibility());
            assertEquals("No course 9", message.getText().toString());
        }
        // The request to port 1 fails, so the message view shows and the list never gets an
        // adapter.
        CourseFragment down = tab(open("http://127.0.0.1:1/api/videos/1"), 0);
        assertEquals(View.VISIBLE, down.binding.textView.getVisibility());
        assertNull(down.binding.recyclerView.getAdapter());
    }

    @Test
    public void choosingAVideoOffersItsQualitiesAndPlaysTheChosenOne() {
        CourseActivity course = open(base + "api/videos/1");
        CourseFragment videos = tab(course, 0);
        RecyclerView unitVideos = row(videos.binding.recyclerView, 0).itemView.findViewById(R.id.courseVideoRecycler);
        // Tapping the first video's play icon starts its config fetch and shows a progress dialog.
        row(unitVideos, 0).itemView.findViewById(R.id.play_video).performClick();
        // Commits the dialog now, so isAdded can be checked at once.
        videos.getChildFragmentManager().executePendingTransactions();
        assertTrue(videos.getChildFragmentManager().findFragmentByTag("progress_dialog").isAdded());

        // The quality list is an AlertDialog that appears once the config fetch returns.
        Host.until("the qualities", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The progress dialog is gone by the time the qualities show.
        assertNull(videos.getChildFragmentManager().findFragmentByTag("progress_dialog"));
        AlertDialog qualities = ShadowAlertDialog.getLatestAlertDialog();
        // The qualities are listed in the server's order: 360p, then 720p.
        assertEquals("360p", qualities.getListView().getAdapter().getItem(0).toString());
        assertEquals("720p", qualities.getListView().getAdapter().getItem(1).toString());
        // Picking the second item starts the player screen with the 720p file's URL.
        shadowOf(qualities).clickOnItem(1);
        Intent play = shadowOf(course).getNextStartedActivity();
        assertEquals(VideoControlActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(base + "media/11/720p.wav", play.getStringExtra("video_url"));
    }

    @Test
    public void videoWhoseConfigFailsShowsNoQualities() {
        CourseFragment videos = tab(open(base + "api/videos/1"), 0);
        // Calls the listener directly with a URL whose config fetch fails, so no card has to be
        // found for it.
        new VideoSelectListener(videos).onFileClick(base + "config/99");
        videos.getChildFragmentManager().executePendingTransactions();
        Host.until("the progress dialog to go", () -> videos.getChildFragmentManager().findFragmentByTag("progress_dialog") == null);
        // After the failure only the progress dialog went away; no quality list was shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
