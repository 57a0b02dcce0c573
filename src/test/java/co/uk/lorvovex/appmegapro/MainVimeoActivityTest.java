/*
 * Checks the Vimeo screen, which shows the site in a WebView: the first page is the popularity
 * search for the config's initial query, the search button and Enter both load a new search, and
 * links stay inside the view. The download button must offer qualities only on a video page and
 * toast otherwise, and downloads end up in the same Videos folder as on the daily screen.
 * Cancelling the progress dialog must stop the download and release its wake lock.
 */
package co.uk.lorvovex.appmegapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import co.uk.lorvovex.appmegapro.model.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainVimeoActivityTest {
    /**
     * Prefix of every search page; the query is appended as typed in these cases.
     */
    private static final String SEARCH = "https://vimeo.com/search/sort:popularity?q=";
    private AppConfig config;
    private MainVimeoActivity activity;
    private WebView webView;

    @Before
    public void open() throws Exception {
        config = Screens.saveStubPanel();
        activity = Robolectric.buildActivity(MainVimeoActivity.class).setup().get();
        webView = (WebView) activity.findViewById(R.id.webView);
    }

    @Test
    public void webViewSearchesAndKeepsLinksInside() throws Exception {
        assertEquals(SEARCH + config.getInitialSearch(), shadowOf(webView).getLastLoadedUrl());
        EditText field = (EditText) activity.findViewById(R.id.editText);
        field.setText("timelapse");
        activity.findViewById(R.id.imageViewButtonSearch).performClick();
        assertEquals(SEARCH + "timelapse", shadowOf(webView).getLastLoadedUrl());
        field.setText("city");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(SEARCH + "city", shadowOf(webView).getLastLoadedUrl());

        // shouldOverrideUrlLoading returns true and the view loads the link itself, so a video
        // page opens inside the WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://vimeo.com/76979871"));
        assertEquals("https://vimeo.com/76979871", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void downloadButtonOnAVideoPageDownloadsTheChosenQuality() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Loading a video page gives the download button a video to use; this one must offer 360p
        // and 720p.
        webView.loadUrl("https://vimeo.com/76979871");
        activity.findViewById(R.id.imageViewDownloadButton).performClick();
        LinearLayout buttons = Screens.qualityButtons();
        assertEquals(Arrays.asList("360p", "720p"), Screens.labels(buttons));

        buttons.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.videoDownloaded), Screens.toast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Screens.assertSavedAsServed("http://localhost/files/76979871-360p.mp4", "Mountain Timelapse");

        ShadowToast.reset();
        webView.loadUrl(SEARCH + "city");
        activity.findViewById(R.id.imageViewDownloadButton).performClick();
        // On a search page there is no video to download, so the button only toasts
        // pleaseSelectVideo.
        assertEquals(activity.getString(R.string.pleaseSelectVideo), Screens.toast());
    }

    @Test
    public void cancellingTheProgressDialogStopsTheDownloadAndReleasesTheWakeLock() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        webView.loadUrl("https://vimeo.com/76979871");
        activity.findViewById(R.id.imageViewDownloadButton).performClick();
        Screens.qualityButtons().getChildAt(1).performClick();
        // A wake lock must be held while the download runs.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        // What the back key does, called while the download still runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Calls the progress dialog's cancel listener directly, the path the back key takes, while
        // the task is still running.
        shadowOf(progress).getOnCancelListener().onCancel(progress);
        // The lock may be released only after the task stops, so await polls until it is no longer
        // held.
        Screens.await(() -> !wakeLock.isHeld());
    }
}
