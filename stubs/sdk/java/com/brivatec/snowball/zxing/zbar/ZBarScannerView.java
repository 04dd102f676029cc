/*
 * Stand-in for the ZBar scanner view (me.dm7 barcodescanner, kept in the app's zxing.zbar package).
 * There is no camera: while the camera is "started" and a handler is set, a code handed to
 * scan(contents) (by a test) is passed on to the handler once, as the real view does after a decode;
 * resumeCameraPreview re-arms it.
 */
package com.brivatec.snowball.zxing.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZBarScannerView extends FrameLayout {
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler mResultHandler;
    private boolean mCameraOn;
    private boolean mPreviewOn;

    public ZBarScannerView(Context context) {
        super(context);
    }

    public ZBarScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void startCamera() {
        mCameraOn = true;
        mPreviewOn = true;
    }

    public void stopCamera() {
        mCameraOn = false;
        mPreviewOn = false;
    }

    public void resumeCameraPreview(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
        mPreviewOn = mCameraOn;
    }

    public boolean isCameraOn() {
        return mCameraOn;
    }

    /** A decoded code: handed to the handler when the preview is running; returns whether it was. */
    public boolean scan(String contents) {
        if (!mCameraOn || !mPreviewOn || mResultHandler == null) return false;
        mPreviewOn = false;
        mResultHandler.handleResult(new Result(contents));
        return true;
    }
}
