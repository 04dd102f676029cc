package com.brivatec.snowball.ui.zhome.widget;

import android.content.Context;
import android.content.Intent;

import com.brivatec.snowball.ui.zhome.activity.PicPreActivity;

import java.util.ArrayList;

/**
 * Opens the full-screen photo preview ({@link PicPreActivity}). Callers set the first page shown
 * and the photo list; a trailing "temp" entry in the list is not a photo and is not shown.
 */
public class PhotoPreviewIntent extends Intent {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CURRENT_ITEM = "currentItem";
    public static final String EXTRA_PHOTO_PATHS = "photoPaths";

    public PhotoPreviewIntent(Context context, int type) {
        super(context, PicPreActivity.class);
        putExtra(EXTRA_TYPE, type);
    }

    public void setCurrentItem(int currentItem) {
        putExtra(EXTRA_CURRENT_ITEM, currentItem);
    }

    public int getCurrentItem() {
        return getIntExtra(EXTRA_CURRENT_ITEM, 0);
    }

    public void setPhotoPaths(ArrayList<String> photoPaths) {
        putStringArrayListExtra(EXTRA_PHOTO_PATHS, photoPaths);
    }

    public ArrayList<String> getPhotoPaths() {
        return getStringArrayListExtra(EXTRA_PHOTO_PATHS);
    }
}
