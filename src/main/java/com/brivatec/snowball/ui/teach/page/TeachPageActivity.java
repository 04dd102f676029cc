/*
 * Hosts two fragments, a user tab and a teacher tab, inside one container, and routes the shared
 * Submit button and photo results to whichever tab is selected. A fragment starts the photo flow
 * through selector_photographic, which offers the camera or the gallery. Either result is sent on
 * to a crop activity. The cropped file is decoded into a bitmap and uploaded through CosUtils, and
 * on success the bitmap and the uploaded name go back to the selected fragment. State shared
 * across these steps lives in fields set before each activity is launched and read when its result
 * arrives.
 */
package com.brivatec.snowball.ui.teach.page;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.project.snowballs.snowballs.R;
import com.brivatec.snowball.ui.dialog.ActionSheetDialog;
import com.brivatec.snowball.ui.widget.UriToPathUtil;
import com.brivatec.snowball.utils.CosUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TeachPageActivity extends AppCompatActivity {

    /**
     * Starts at -1 so the first initIndex(0) call in onCreate is not skipped by the equality
     * check. 0 means the user tab and 1 the teacher tab.
     */
    private int currentIndex = -1;
    private TeachPageUserFragment userFragment;
    private TeachPageTeacherFragment teachFragment;
    private TextView txtLeft;
    private TextView txtRight;
    private TextView txtSubmit;

    /**
     * The three request codes tell onActivityResult which launched activity is returning: gallery
     * pick, camera capture or crop.
     */
    private int REQUEST_PHOTO = 1;
    private int REQUEST_CAMERA = 2;
    private int REQUEST_PICKED = 3;
    /**
     * Set by takePhoto and used as the camera result's URI when the returned Intent carries none.
     */
    private Uri photoUri = null;
    /**
     * Holds the type given to selector_photographic until the upload finishes, then is passed to
     * the fragment's sendResult.
     */
    private int sourceType = -1;
    /**
     * filePath and imageAbsolutePath are both set in getCropImageIntent and read only when the
     * crop result arrives.
     */
    private String filePath = null;
    private String imageAbsolutePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_page);

        txtLeft=findViewById(R.id.txt_left);
        txtRight=findViewById(R.id.txt_right);
        txtSubmit=findViewById(R.id.txt_submit);

        initListener();
        initIndex(0);
    }

    private void initListener() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        txtLeft.setOnClickListener(v -> initIndex(0));
        txtRight.setOnClickListener(v -> initIndex(1));
        // Forwards Submit to the fragment of the selected tab. If that fragment has not been
        // created, the tap does nothing.
        txtSubmit.setOnClickListener(v -> {
            if (currentIndex==0&&userFragment!=null){
                userFragment.sendAction();
            }else if (currentIndex==1&&teachFragment!=null){
                teachFragment.sendAction();
            }
        });
    }

    /**
     * Switches tabs by recoloring both labels and showing one fragment while hiding the other.
     * Fragments are created lazily and then kept alive with show and hide, so each keeps its
     * state. Tapping the tab that is already selected returns early.
     */
    private void initIndex(int index) {
        if (currentIndex==index){
            return;
        }
        currentIndex=index;
        // The selected label gets white text on the blue rounded shape. The other label gets
        // color_67abe8 text on the f6f7f8 shape.
        txtLeft.setTextColor(index==0?getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.white):getResources().getColor(R.color.color_67abe8));
        txtLeft.setBackgroundResource(currentIndex==0?R.drawable.shape_round_blue:R.drawable.shape_round_f6f7f8);
        txtRight.setTextColor(currentIndex==1?getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.white):getResources().getColor(R.color.color_67abe8));
        txtRight.setBackgroundResource(currentIndex==1?R.drawable.shape_round_blue:R.drawable.shape_round_f6f7f8);

        if (currentIndex == 0) {
            if (userFragment == null) {
                userFragment = new TeachPageUserFragment();
                // On first creation the user fragment is only added, because no teacher fragment
                // exists yet to hide.
                getSupportFragmentManager().beginTransaction().add(R.id.centerFrameLayout, userFragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(userFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(teachFragment).commit();
            }
        } else {
            if (teachFragment == null) {
                teachFragment = new TeachPageTeacherFragment();
                // The first switch to the teacher tab adds it and hides the user fragment in one
                // transaction. userFragment is non-null here because onCreate always selects tab 0
                // first.
                getSupportFragmentManager().beginTransaction().add(R.id.centerFrameLayout, teachFragment).hide(userFragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(teachFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(userFragment).commit();
            }
        }

    }


    /**
     * Called by fragments to begin picking an image. It records the type and shows a two-item
     * sheet for camera and album. Each item acts only when external storage reports MEDIA_MOUNTED;
     * otherwise the tap does nothing.
     */
    public void selector_photographic(int type) {
        sourceType = type;
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        ActionSheetDialog.OnSheetItemClickListener cameraClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    takePhoto();
                }
            }
        };
        ActionSheetDialog.SheetItem cameraItem = new ActionSheetDialog.SheetItem(getString(R.string.camera),
                ActionSheetDialog.SheetItemColor.Black, cameraClickListener);

        ActionSheetDialog.OnSheetItemClickListener albumClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    invokePhoto();
                }
            }
        };
        ActionSheetDialog.SheetItem albumItem = new ActionSheetDialog.SheetItem(getString(R.string.photo_album),
                ActionSheetDialog.SheetItemColor.Black, albumClickListener);
        dialog.addSheetItem(cameraItem);
        dialog.addSheetItem(albumItem);
        dialog.builder().show();

    }

    /**
     * Inserts an empty MediaStore image entry titled with the current timestamp and asks the
     * camera to write into it through EXTRA_OUTPUT. That entry's URI is kept in photoUri for the
     * result handler.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String filename = timeStampFormat.format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Opens a gallery picker limited to image MIME types. If no app can handle it, the method
     * returns without feedback.
     */
    private void invokePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, REQUEST_PHOTO);
        } catch (android.content.ActivityNotFoundException ex) {
            return;
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                Uri uri = null;
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                }

                // If the camera result has no data URI, the URI passed as EXTRA_OUTPUT in
                // takePhoto is used instead.
                if (uri == null) {
                    if (photoUri != null) {
                        uri = photoUri;
                    }
                }
                if (uri != null) {
                    try {
                        doCropPhoto(uri);
                    } catch (Exception e) {
                    }
                }
            }

        } else if (requestCode == REQUEST_PHOTO) {
            if (resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri.getPath().endsWith(".gif")) {
                    //不支持gif
                    return;
                }

                try {
                    doCropPhoto(uri);
                } catch (Exception e) {
                }

            }
        } else if (requestCode == REQUEST_PICKED) {
            if (resultCode == RESULT_OK) {
                try {
                    Bitmap userIconBmp;
                    // Reads the crop output from the file URI built in getCropImageIntent.
                    // Try-with-resources closes the stream before the upload starts.
                    try (InputStream in = getContentResolver().openInputStream(Uri.parse(filePath))) {
                        userIconBmp = BitmapFactory.decodeStream(in);
                    }
                    // Uploads the file at imageAbsolutePath under the key prefix plus img_ and the
                    // current milliseconds with .jpg. Only onSuccess acts: it forwards the decoded
                    // bitmap with the name the upload reports.
                    CosUtils.getInstance().cosUploadCallBack(TeachPageActivity.this, imageAbsolutePath,
                            "example-idcardimg/" + String.format("img_%d.jpg", System.currentTimeMillis()),
                            new CosUtils.ICosListener() {
                                @Override
                                public void onSuccess(String fileName) {
                                    sendResult(userIconBmp, fileName);
                                }

                                @Override
                                public void onError() {
                                }

                                @Override
                                public void onProcess(float process) {
                                }
                            });
                } catch (IOException e) {

                }

            }
        }
    }

    /**
     * Chooses the fragment by the tab selected when the upload completes. If the user switched
     * tabs in the meantime, the other fragment receives the result.
     */
    private void sendResult(Bitmap userIconBmp, String fileName) {
        if (currentIndex==0&&userFragment!=null){
            userFragment.sendResult(sourceType, fileName, userIconBmp);
        }else if (currentIndex==1&&teachFragment!=null){
            teachFragment.sendResult(sourceType, fileName, userIconBmp);
        }
    }

    /**
     * Launches the crop activity for the given image and returns silently if no activity handles
     * the crop action.
     */
    private void doCropPhoto(Uri uri) {
        final Intent intent = getCropImageIntent(uri);
        try {
            startActivityForResult(intent, REQUEST_PICKED);
        } catch (android.content.ActivityNotFoundException ex) {
            return;
        }
    }

    /**
     * Builds the crop request with a new JPEG output file in the external storage root, named by
     * the current milliseconds. As a side effect it stores filePath and imageAbsolutePath, which
     * the REQUEST_PICKED branch needs, so it must run before the crop activity is started.
     */
    private Intent getCropImageIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 168);
        intent.putExtra("outputY", 105);
        Uri tempFile = Uri.parse("file://" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        filePath = tempFile.toString();
        imageAbsolutePath = UriToPathUtil.getImageAbsolutePath(this, tempFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

}
