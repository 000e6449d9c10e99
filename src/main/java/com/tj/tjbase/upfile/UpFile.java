/*
 * Wraps a local path; getFile makes a new File from it on each call, unchecked.
 */
package com.tj.tjbase.upfile;

import java.io.File;

/**
 * 待上传的本地文件
 */
public class UpFile {
    private final String path;

    public UpFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public File getFile() {
        return new File(path);
    }
}
