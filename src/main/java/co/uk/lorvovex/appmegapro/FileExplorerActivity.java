package co.uk.lorvovex.appmegapro;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;

import co.uk.lorvovex.appmegapro.adapters.FileListAdapter;
import co.uk.lorvovex.appmegapro.util.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * My Videos: lists the files in external storage's Videos folder, where both screens save their
 * downloads. A tap opens the video.
 */
public class FileExplorerActivity extends ListActivity {

    private FileListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_explorer);
        List<FileItem> items = new ArrayList<>();
        // listFiles is null while the folder does not exist, before the first download.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Videos").listFiles();
        if (files != null) {
            for (File file : files) {
                items.add(new FileItem(file.getName(), Formatter.formatFileSize(this, file.length()), file));
            }
        }
        adapter = new FileListAdapter(this, R.layout.file_row, items);
        setListAdapter(adapter);
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(adapter.getFileItem(position).getFile()), "video/mp4");
        startActivity(intent);
    }
}
