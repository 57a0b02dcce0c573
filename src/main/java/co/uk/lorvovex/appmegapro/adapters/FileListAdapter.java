/*
 * Shows FileItem rows with name and size in a ListView. The adapter keeps its own reference to the
 * same list it gives ArrayAdapter, so getItem, getFileItem and getView all read those entries.
 * Recycled rows are reused, and a new row is inflated only when none is offered.
 */
package co.uk.lorvovex.appmegapro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.uk.lorvovex.appmegapro.R;
import co.uk.lorvovex.appmegapro.util.FileItem;

import java.util.List;

public class FileListAdapter extends ArrayAdapter {
    private Context context;
    private int layoutResId;
    private List<FileItem> items;

    /**
     * The raw List is expected to hold FileItem; any other element type fails with
     * ClassCastException when read.
     */
    public FileListAdapter(Context context, int layoutResId, List items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    public FileItem getFileItem(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getFileItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root layout's own layout parameters are not
            // applied.
            convertView = inflater.inflate(layoutResId, null);
        }
        FileItem fileItem = items.get(position);
        if (fileItem != null) {
            TextView tvFileName = (TextView) convertView.findViewById(R.id.tvFileName);
            TextView tvFileSize = (TextView) convertView.findViewById(R.id.tvFileSize);
            // The null checks let the adapter work with row layouts that lack either TextView.
            if (tvFileName != null) {
                tvFileName.setText(fileItem.getName());
            }
            if(tvFileSize != null) {
                tvFileSize.setText(fileItem.getSize());
            }
        }
        return convertView;
    }

}
