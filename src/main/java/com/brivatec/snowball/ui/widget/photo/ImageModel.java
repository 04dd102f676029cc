package com.brivatec.snowball.ui.widget.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the device's pictures from MediaStore on a background thread, newest first, and hands
 * them back as folders: the first folder holds every picture, then one folder per directory.
 */
public class ImageModel {

    public interface DataCallback {
        void onSuccess(ArrayList<Folder> folders);
    }

    /**
     * delayDay > 0 keeps only pictures taken in the last delayDay days; minSize > 0 keeps only
     * files of at least minSize bytes. The callback runs on the background thread.
     */
    public static void loadImageForSDCard(final Context context, final int delayDay, final long minSize,
                                          final DataCallback callback) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(() -> {
            ArrayList<Image> images = new ArrayList<>();
            ContentResolver resolver = app.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.SIZE
            };
            StringBuilder selection = new StringBuilder();
            ArrayList<String> args = new ArrayList<>();
            if (delayDay > 0) {
                selection.append(MediaStore.Images.Media.DATE_ADDED).append(">=?");
                args.add(String.valueOf(System.currentTimeMillis() / 1000 - delayDay * 24L * 3600));
            }
            if (minSize > 0) {
                if (selection.length() > 0) selection.append(" AND ");
                selection.append(MediaStore.Images.Media.SIZE).append(">=?");
                args.add(String.valueOf(minSize));
            }
            try (Cursor cursor = resolver.query(uri, projection,
                    selection.length() > 0 ? selection.toString() : null,
                    args.isEmpty() ? null : args.toArray(new String[0]),
                    MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (path == null || !new File(path).exists()) continue;
                        String name = cursor.getString(1);
                        long time = cursor.getLong(2) * 1000;
                        images.add(new Image(path, time, name, 0));
                    }
                }
            } catch (Exception ignored) {
                // No storage permission or no media provider: an empty album.
            }
            callback.onSuccess(splitFolder(images));
        }).start();
    }

    /**
     * The device's videos, newest first, as one folder ("全部视频") of Images of type 1 whose
     * time is the date added (ms) and whose name is the display name. The callback runs on the
     * background thread.
     */
    public static void loadVideoForSDCard(final Context context, final DataCallback callback) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(() -> {
            ArrayList<Image> videos = new ArrayList<>();
            String[] projection = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_ADDED
            };
            try (Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (path == null || !new File(path).exists()) continue;
                        videos.add(new Image(path, cursor.getLong(2) * 1000, cursor.getString(1), 1));
                    }
                }
            } catch (Exception ignored) {
                // No storage permission or no media provider: no videos.
            }
            ArrayList<Folder> folders = new ArrayList<>();
            folders.add(new Folder("全部视频", videos));
            callback.onSuccess(folders);
        }).start();
    }

    private static ArrayList<Folder> splitFolder(ArrayList<Image> images) {
        ArrayList<Folder> folders = new ArrayList<>();
        folders.add(new Folder("全部图片", images));
        LinkedHashMap<String, Folder> byDir = new LinkedHashMap<>();
        for (Image image : images) {
            File parent = new File(image.path).getParentFile();
            String dir = parent == null ? "" : parent.getName();
            Folder folder = byDir.get(dir);
            if (folder == null) {
                folder = new Folder(dir);
                byDir.put(dir, folder);
            }
            folder.addImage(image);
        }
        folders.addAll(byDir.values());
        return folders;
    }
}
