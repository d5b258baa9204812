package com.cyvolio.downloadprovider.download.create.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.common.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.download.create.FileListEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses the folders of the device: an "up" entry, then the folders and the files that have the
 * wanted extension (folders first, then larger files). A folder opens in place; a file is handed
 * to the listener.
 */
public class FileManagerListView extends ListView {
    public interface OnFileSelectedListener {
        void onFileSelected(String path);

        void onDirectoryChanged(String dir);
    }

    final List<FileListEntry> entries = new ArrayList<>();
    String dir;
    private String extension;
    private OnFileSelectedListener listener;
    private final EntryAdapter adapter = new EntryAdapter();

    public FileManagerListView(Context context) {
        this(context, null);
    }

    public FileManagerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener(new FileItemClickListener(this));
    }

    /** Only files ending with "." + extension are listed (any file when null). */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setOnFileSelectedListener(OnFileSelectedListener listener) {
        this.listener = listener;
    }

    public String getDirectory() {
        return dir;
    }

    /** Lists the folder; a path that is no readable folder leaves the list as it was. */
    public void enterDirectory(String path) {
        File folder = path == null ? null : new File(path);
        if (folder == null || !folder.isDirectory()) {
            return;
        }
        File[] files = folder.listFiles();
        List<File> shown = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isHidden()) {
                    continue;
                }
                if (file.isDirectory() || extension == null
                        || file.getName().toLowerCase().endsWith("." + extension.toLowerCase())) {
                    shown.add(file);
                }
            }
        }
        File[] sorted = shown.toArray(new File[0]);
        Arrays.sort(sorted, new FileOrderComparator(this));
        entries.clear();
        File parent = folder.getParentFile();
        if (parent != null) {
            entries.add(new FileListEntry(parent.getAbsolutePath(), "..", XLFileTypeUtil.EFileCategoryType.E_XLFILE_UPPER));
        }
        for (File file : sorted) {
            entries.add(new FileListEntry(file.getAbsolutePath(), file.getName(), file.isDirectory()
                    ? XLFileTypeUtil.EFileCategoryType.E_XLDIR_CATEGORY : XLFileTypeUtil.getFileCategoryType(file.getName())));
        }
        dir = folder.getAbsolutePath();
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onDirectoryChanged(dir);
        }
    }

    void onFileSelected(String path) {
        if (listener != null) {
            listener.onFileSelected(path);
        }
    }

    private final class EntryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            FileListEntry entry = entries.get(position);
            boolean folder = entry.category == XLFileTypeUtil.EFileCategoryType.E_XLDIR_CATEGORY
                    || entry.category == XLFileTypeUtil.EFileCategoryType.E_XLFILE_UPPER;
            view.setText(folder ? "[" + entry.name + "]" : entry.name);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            return view;
        }
    }
}
