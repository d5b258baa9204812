/*
 * Flattens grouped files into one new list, keeping the order of the groups and the order of the
 * files within each group. The source groups are only read, and an empty group list yields an
 * empty list.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.FileGroup;

import java.util.ArrayList;
import java.util.List;

public final class FileListMerger {
    /**
     * 将类型和文件组成的 {@link FileGroup} 拍平成单一 List，子类型的排列顺序与数组到顺序相同
     *
     * @param src 类型与文件组
     * @return 拍平之后的文件 List
     */
    @NonNull
    public static List<BaseFile> flattenFiles(@NonNull List<FileGroup<BaseFile>> src) {
        List<BaseFile> videos = new ArrayList<>();
        for (FileGroup<BaseFile> group : src) {
            for (BaseFile baseFile : group.files) {
                videos.add(baseFile);
            }
        }
        return videos;
    }
}
