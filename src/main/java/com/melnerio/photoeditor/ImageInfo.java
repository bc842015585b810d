package com.melnerio.photoeditor;

import java.io.File;
import java.io.Serializable;

/**
 * Serializable, so instances can be passed through Intents or Bundles; path and name stay null
 * until setPath, which also sets name to the file's name.
 */
public class ImageInfo implements Serializable {
    private String path;
    private String name;
    private int count = 1;

    public String getPath() {
        return this.path;
    }

    public String getName() {
        return this.name;
    }

    public void setPath(String path) {
        this.path = path;
        this.name = new File(path).getName();
    }

    /**
     * Reads the clock on each call; nothing is stored.
     */
    public long currentTime() {
        return System.currentTimeMillis();
    }
}
