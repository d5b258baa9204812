package com.cyvolio.downloadprovider.contentpublish.fileloader.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Files of one kind (or one folder) as the loader returns them.
 */
public class FileGroup<T extends BaseFile> {
    public String name;
    public List<T> files = new ArrayList<>();

    public FileGroup() {
    }

    public FileGroup(String name, List<T> files) {
        this.name = name;
        this.files = files;
    }
}
