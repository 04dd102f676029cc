package com.brivatec.snowball.ui.widget.photo;

import java.util.ArrayList;

/**
 * A group of device pictures (one directory, or all pictures) as ImageModel lists them.
 */
public class Folder {
    public String name;
    public ArrayList<Image> images;

    public Folder(String name) {
        this.name = name;
        this.images = new ArrayList<>();
    }

    public Folder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }

    public void addImage(Image image) {
        if (image != null && image.path != null) {
            images.add(image);
        }
    }
}
