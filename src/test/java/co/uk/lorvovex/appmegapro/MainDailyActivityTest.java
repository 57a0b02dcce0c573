/*
 * Exercises the daily screen against the stub server: search by Enter, the result grid, long
 * presses, failure toasts, downloading a chosen quality, the storage permission and the rating
 * prompt after a download. Each test saves the stub panel and builds a fresh screen in open. The
 * helpers build on each other: send types and submits a query, search also waits for the grid's
 * adapter to be replaced and lays the grid out so its cards exist, and qualities taps the first
 * card and returns the dialog's buttons.
 */
package co.uk.lorvovex.appmegapro;

import static co.uk.lorvovex.appmegapro.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.uk.lorvovex.appmegapro.adapters.DailyCardAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainDailyActivityTest {
    private MainDailyActivity activity;

    @Before
    public void open() throws Exception {
        Screens.saveStubPanel();
        activity = Robolectric.buildActivity(MainDailyActivity.class).setup().get();
    }

    /**
     * Types the query, sends it with Enter and returns the grid, laid out, once the results are in.
     */
    private RecyclerView search(String query) throws Exception {
        send(query);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter shown = grid.getAdapter();
        // Results arrive as a new adapter, so a change of reference shows they are in; await keeps
        // idling the main looper that delivers them.
        await(() -> grid.getAdapter() != shown);
        // Robolectric does not lay out views, so an exact 480 by 1600 measure and layout is needed
        // before getChildAt returns any card.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        return grid;
    }

    private void send(String query) {
        EditText field = (EditText) activity.findViewById(R.id.editText);
        field.setText(query);
        // Only the ACTION_DOWN event is sent, and that is enough for the screen to start the
        // search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Taps the first card found for the query and returns the quality buttons of its dialog.
     */
    private LinearLayout qualities(String query) throws Exception {
        search(query).getChildAt(0).performClick();
        return Screens.qualityButtons();
    }

    @Test
    public void enterSearchesAndFillsTheGridWithTheMatches() throws Exception {
        RecyclerView grid = search("MUSIC live");
        // Upper-case MUSIC still matches Jazz Music Live, so the search ignores case, and plain
        // "music" must find two videos.
        assertEquals(1, grid.getAdapter().getItemCount());
        View card = grid.getChildAt(0);
        assertEquals("jazzclub", text(card, R.id.textViewDailyOwner));
        assertEquals("Jazz Music Live", text(card, R.id.textViewDailyTitle));
        assertEquals("215 seconds", text(card, R.id.textViewDailyDuration));
        assertEquals(2, search("music").getAdapter().getItemCount());
    }

    @Test
    public void longPressOnACardReachesTheSharedListener() throws Exception {
        RecyclerView grid = search("music");
        // A one-element array lets the anonymous listener record the position it receives.
        int[] pressed = {-1};
        ((DailyCardAdapter) grid.getAdapter()).setListener(new DailyCardAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }

            @Override
            public void onItemLongClick(int position, View v) {
                pressed[0] = position;
            }
        });
        // Long-pressing the second card must report position 1 to the listener set on the adapter.
        grid.getChildAt(1).performLongClick();
        assertEquals(1, pressed[0]);
    }

    @Test
    public void failedSearchIsToastedAndKeepsNoEarlierResults() throws Exception {
        RecyclerView grid = search("music");
        RecyclerView.Adapter shown = grid.getAdapter();
        // StubServer.down is a static flag shared by all tests, so the finally block resets it
        // even when the toast assertion fails.
        StubServer.down = true;
        try {
            send("jazz");
            assertEquals(activity.getString(R.string.searchError), Screens.toast());
        } finally {
            StubServer.down = false;
        }
        // The same adapter stays installed, so a failed search keeps the grid unchanged.
        assertSame(shown, grid.getAdapter());
    }

    @Test
    public void tappedCardDownloadsTheChosenQuality() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LinearLayout buttons = qualities("rock");
        // The rock video offers 240p and then 1080p, so index 1 below is the 1080p button.
        assertEquals(Arrays.asList("240p", "1080p"), Screens.labels(buttons));

        buttons.getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.videoDownloaded), Screens.toast());
        // The file must be saved under the card's title, Rock Music Festival, and hold exactly the
        // bytes served for the 1080p URL.
        Screens.assertSavedAsServed("http://localhost/files/x7abc02-1080p.mp4", "Rock Music Festival");
    }

    @Test
    public void failedDownloadAndDeniedPermissionAreToasted() throws Exception {
        // Starts a download directly, with no dialog, for a URL the stub answers with 404; the
        // toast must begin with the downloadError text followed by the HTTP message.
        activity.new DownloadTask(activity).execute("http://localhost/files/x7abc02-720p.mp4");
        String error = Screens.toast();
        assertTrue(error, error.startsWith(activity.getString(R.string.downloadError) + "Server returned HTTP 404"));

        search("jazz").getChildAt(0).performClick();
        // Without the permission granted, tapping a card requests it with code 913, and answering
        // with a denial must toast withoutPermissions.
        assertEquals(913, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(913, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.withoutPermissions), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateButtonOfThePromptStopsItAndOpensTheStore() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LinearLayout buttons = qualities("football");
        // The first download shows the rating prompt; its positive button btn_p must store
        // showAlert as false and open the store page for the app's own package.
        buttons.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.videoDownloaded), Screens.toast());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(me.drakeet.materialdialog.R.id.btn_p).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getSharedPreferences(activity.getString(R.string.app_name), 0).getBoolean("showAlert", true));
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        ShadowToast.reset();
        ShadowAlertDialog.reset();
        // After resetting toasts and dialogs, a second download must leave a progress dialog as
        // the latest dialog, so the prompt does not come back once showAlert is false.
        buttons.getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.videoDownloaded), Screens.toast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }
}
