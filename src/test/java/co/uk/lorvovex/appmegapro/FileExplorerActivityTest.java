/*
 * Writes two files of known sizes into external storage's Videos folder, then opens the file list
 * and checks each row's formatted size and the intent a tap starts. Sizes are kept by file name
 * because the order of listFiles is not fixed, so each row is matched by the name it shows and not
 * by its position.
 */
package co.uk.lorvovex.appmegapro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerActivityTest {

    @Test
    public void listsTheVideosFolderAndOpensTheTappedVideo() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Videos");
        // Creating the folder makes listFiles return the two files instead of null.
        folder.mkdirs();
        Map<String, Integer> sizes = new HashMap<>();
        sizes.put("first.mp4", 2048);
        // 2048 and 5000000 bytes format to different texts, so a row showing the other file's size
        // fails.
        sizes.put("second.mp4", 5000000);
        for (Map.Entry<String, Integer> entry : sizes.entrySet()) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, entry.getKey()))) {
                out.write(new byte[entry.getValue()]);
            }
        }

        FileExplorerActivity activity = Robolectric.buildActivity(FileExplorerActivity.class).setup().get();
        ListView list = activity.getListView();
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            String name = ((TextView) row.findViewById(R.id.tvFileName)).getText().toString();
            // The expected text comes from the same Formatter call the activity makes, so the
            // check does not depend on the locale's unit format.
            assertEquals(Formatter.formatFileSize(activity, sizes.get(name)),
                    ((TextView) row.findViewById(R.id.tvFileSize)).getText().toString());

            // The row's index serves as both position and id, and the activity looks up the file
            // by position.
            list.performItemClick(row, i, i);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.fromFile(new File(folder, name)), view.getData());
            assertEquals("video/mp4", view.getType());
        }
    }
}
