package com.brivatec.snowball.ui.widget.photo;

import java.io.Serializable;

/**
 * A video picked for publishing: its file path, a thumbnail path, and its length in ms.
 */
public class EntityVideo implements Serializable {
    public String path;
    public String thumbPath;
    public long duration;

}
