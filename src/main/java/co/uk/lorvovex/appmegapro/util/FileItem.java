package co.uk.lorvovex.appmegapro.util;

import java.io.File;

/**
 * One row of My Videos: the file's name, its size as display text, and the file.
 */
public class FileItem {
    private String name, size;
    private File file;

    public FileItem(String name, String size, File file) {
        this.name = name;
        this.size = size;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public File getFile() {
        return file;
    }
}
