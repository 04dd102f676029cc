package com.brivatec.snowball.ui.widget.photo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One picture on the device (or a placeholder entry): file path, time taken (ms), display name
 * and a type flag the pickers use. Two Images are equal when their paths are.
 */
public class Image implements Serializable {
    public String path;
    public long time;
    public String name;
    public int type;

    public Image(String path, long time, String name, int type) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Image)) return false;
        return TextUtils.equals(path, ((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
