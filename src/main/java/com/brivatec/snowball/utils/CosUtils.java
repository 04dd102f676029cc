/*
 * Uploads local files, bitmaps and streams to an object storage bucket through the COS XML SDK,
 * then reports the access URL or a failure through LiveEventBus keys or an ICosListener. Every
 * upload call builds its own service config, a session credential provider that fetches temporary
 * keys with a GET request, and a TransferManager. Three of the upload methods run that setup on a
 * shared, lazily created pool of five threads and post listener calls to a main-looper Handler;
 * the stream-based video upload runs on the caller's thread and calls its listener directly.
 * compressImage and decodeOption shrink images by JPEG quality and by decode sampling.
 */
package com.brivatec.snowball.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.SessionCredentialProvider;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.http.HttpRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton helper; the upload methods are instance methods, but the Handler and thread pool they
 * share are static, so every caller uses the same ones.
 */
public class CosUtils {
    /**
     * Holds the single instance, created on the first getInstance call.
     */
    private static CosUtils mInstance;
    /**
     * Bound to the main looper so that posted listener calls run on the UI thread; created by
     * whichever async upload method runs first.
     */
    public static Handler mainHandler;
    /**
     * Fixed pool of five threads that runs upload setup, including the credential request; further
     * submitted tasks wait in the pool's queue until a thread is free.
     */
    public static ExecutorService executorService;

    private CosUtils() {

    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static CosUtils getInstance() {
        if (mInstance == null) {
            synchronized (CosUtils.class) {
                if (mInstance == null) {
                    mInstance = new CosUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Result goes to LiveEventBus instead of a listener: the access URL on key "accessUrl", and an
     * empty string on key "onFail" when the upload fails or the server answers with a code other than 200.
     */
    public void cosUpload(Context context, String filePath, String cosPath) {
        // The same lazy creation is repeated in each async method, so the call order among them
        // does not matter.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(5);
        }
        // The body does network work, including the credential request below, so it runs on a pool
        // thread and this method returns at once.
        executorService.execute(() -> {
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            // Region and app id are set separately in each of the four upload methods, so a change
            // must be made in all of them.
            CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                    .setAppidAndRegion("YOUR_APPID", "ap-beijing")
                    .setDebuggable(false)
                    .builder();
            URL tmpKeyUrl = null;
            try {
                // Temporary credentials come from a GET request to this endpoint, which the
                // SessionCredentialProvider built below sends.
                tmpKeyUrl = new URL("https://api.company.example/app-api/getTmKey/getTmKeyAndroid");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            QCloudCredentialProvider credentialProvider = new SessionCredentialProvider(new HttpRequest.Builder()
                    .url(tmpKeyUrl)
                    .method("GET")
                    .build());
            CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
            try {
                // Fetches credentials eagerly on this worker thread; a QCloudClientException is
                // only printed and the upload is still started.
                credentialProvider.getCredentials();
            } catch (QCloudClientException e) {
                e.printStackTrace();
            }

            TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
            String bucket = "YOUR_BUCKET-YOUR_APPID"; //存储桶，格式：BucketName-APPID
            String cosPath1 = cosPath; //cos中新路径，如 bb.png
            String srcPath = filePath;//本地文件路径
            // Uploads straight from the local file path; the last argument is passed as null.
            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath1, srcPath, null);
            cosxmlUploadTask.setCosXmlProgressListener((complete, target) -> {
                // Percent of bytes sent, e.g. complete 512 of target 2048 gives 1.0f*512/2048*100
                // = 25.0; the value is not reported anywhere from this method.
                float progress = 1.0f * complete / target * 100;
            });
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    // Only HTTP 200 counts as success; any other code is reported the same way as
                    // a transport failure.
                    int resultCode = cosXmlResult.httpCode;  //resultCode=200 为上传成功回调
                    if (resultCode == 200) {
                        String accessUrl = cosXmlResult.accessUrl;
                        // Subscribers of the "accessUrl" key receive the object URL; postValue is
                        // used because this callback does not run on the caller's thread.
                        LiveEventBus.get().with("accessUrl").postValue(accessUrl);
                    } else {
                        // The payload is always an empty string, so subscribers of "onFail" learn
                        // only that the upload failed, not why.
                        LiveEventBus.get().with("onFail").postValue("");
                    }
                }

                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    // The cause is logged before the bare failure event is posted.
                    logFailure(clientException, serviceException);
                    LiveEventBus.get().with("onFail").postValue("");
                }
            });
            // State changes are ignored; only the result listener reports the outcome.
            cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState transferState) {
                }
            });
        });

    }

    /**
     * Callback contract for the listener-based uploads: onSuccess gets the access URL, onError
     * carries no cause (it is only logged), and onProcess gets a percentage from the progress
     * callback.
     */
    public interface ICosListener {
        void onSuccess(String url);

        void onError();

        void onProcess(float progress);
    }


    /**
     * Re-encodes as JPEG, stepping quality down by 10 until the result is at most 500 KB in whole
     * kilobytes or quality reaches 0, then writes it to external storage under a timestamp name.
     */
    public static File compressImage(Bitmap bitmap) {
        // Worked case: a 1,300 KB first encode loops at quality 90, 80, ... until the size is at
        // most 500 whole KB; integer division means up to 513,023 bytes still count as 500.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//质量压缩方法，把压缩后的数据存放到baos中
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The loop can take quality down to 0; that last encode is kept even if it is still over
        // 500 KB.
        while (baos.toByteArray().length / 1024 > 500 && options > 0) {    //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            // Clearing the stream makes each pass hold only the latest encode rather than
            // appending to the previous one.
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int kbValue = baos.toByteArray().length / 1024;
        }
        // The name has one-second resolution, so a second call within the same second opens the
        // same file and FileOutputStream replaces its contents.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        // The file goes in the root of external storage.
        File file = new File(Environment.getExternalStorageDirectory(),str + ".jpg");
        // The File object is returned in every case; if opening or writing fails the error is only
        // printed and the file may be missing or incomplete.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the stream even when the write throws.
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file;
    }


    //上传视频
    public void cosUploadVideoCallBack(Context context, String filePath, String cosPath, ICosListener cosListener) {
        // Unlike the other upload methods, all setup and the credential request run on the calling
        // thread, and listener calls are made directly from the SDK callbacks instead of through
        // mainHandler.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion("YOUR_APPID", "ap-beijing")
                .setDebuggable(false)
                .builder();
        URL tmpKeyUrl = null;
        try {
            tmpKeyUrl = new URL("https://api.company.example/app-api/getTmKey/getTmKeyAndroid");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        QCloudCredentialProvider credentialProvider = new SessionCredentialProvider(new HttpRequest.Builder()
                .url(tmpKeyUrl)
                .method("GET")
                .build());
        CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
        try {
            credentialProvider.getCredentials();
        } catch (QCloudClientException e) {
            e.printStackTrace();
        }

        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String bucket = "YOUR_BUCKET-YOUR_APPID"; //存储桶，格式：BucketName-APPID
        String cosPath1 = cosPath; //cos中新路径，如 bb.png
        FileInputStream fileInputStream = null;
        try {
            // Uploads from an open stream rather than from the path.
            fileInputStream = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A missing or unreadable file reports onError synchronously, before any upload task
        // exists.
        if (fileInputStream == null) {
            cosListener.onError();
            return;
        }

        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath1, fileInputStream);
        cosxmlUploadTask.setCosXmlProgressListener((complete, target) -> {
            // If target were 0, float division would give NaN or infinity instead of throwing.
            float progress = 1.0f * complete / target * 100;
            cosListener.onProcess(progress);
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                // Prints the SDK result text under the shared "optionsize" tag before checking the
                // status code.
                Log.e("optionsize", cosXmlResult.printResult());
                int resultCode = cosXmlResult.httpCode;  //resultCode=200 为上传成功回调
                if (resultCode == 200) {
                    String accessUrl = cosXmlResult.accessUrl;
                    cosListener.onSuccess(accessUrl);
                } else {
                    cosListener.onError();
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                logFailure(clientException, serviceException);
                cosListener.onError();
            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState transferState) {
            }
        });
    }


    //上传Bitmap到cos
    public void cosUploadCallBack(Context context, Bitmap mBm, String cosPath, ICosListener cosListener) {
        // Bitmap variant: encodes in memory and uploads the bytes, so nothing is written to disk.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(5);
        }

        executorService.execute(() -> {
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                    .setAppidAndRegion("YOUR_APPID", "ap-beijing")
                    .setDebuggable(false)
                    .builder();
            URL tmpKeyUrl = null;
            try {
                tmpKeyUrl = new URL("https://api.company.example/app-api/getTmKey/getTmKeyAndroid");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            QCloudCredentialProvider credentialProvider = new SessionCredentialProvider(new HttpRequest.Builder()
                    .url(tmpKeyUrl)
                    .method("GET")
                    .build());
            CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
            try {
                credentialProvider.getCredentials();
            } catch (QCloudClientException e) {
                e.printStackTrace();
            }

            TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
            String bucket = "YOUR_BUCKET-YOUR_APPID"; //存储桶，格式：BucketName-APPID
            String cosPath1 = cosPath; //cos中新路径，如 bb.png
            ByteArrayInputStream inputStream = null;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();//新建一个字节数组输出流
            // PNG is lossless, so the quality value of 100 has no effect on size; the full encode
            // is held in bos and copied again by toByteArray.
            mBm.compress(Bitmap.CompressFormat.PNG, 100, bos);
            inputStream = new ByteArrayInputStream(bos.toByteArray());//把字节数组输出流转换成字节数组输入流

            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath1, inputStream);
            cosxmlUploadTask.setCosXmlProgressListener((complete, target) -> {
                float progress = 1.0f * complete / target * 100;
                // Progress and results are posted to mainHandler so listener code runs on the UI
                // thread, not the pool or SDK threads.
                mainHandler.post(() -> cosListener.onProcess(progress));
            });
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    Log.e("optionsize", cosXmlResult.printResult());
                    int resultCode = cosXmlResult.httpCode;  //resultCode=200 为上传成功回调
                    if (resultCode == 200) {
                        String accessUrl = cosXmlResult.accessUrl;
                        mainHandler.post(() -> cosListener.onSuccess(accessUrl));
                    } else {
                        mainHandler.post(cosListener::onError);
                    }
                }

                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    // Logs the cause first, because onError carries no detail to the listener.
                    logFailure(clientException, serviceException);
                    mainHandler.post(cosListener::onError);
                }
            });
            cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState transferState) {
                }
            });
        });

    }

    //上传图片到cos
    public void cosUploadCallBack(Context context, String filePath, String cosPath, ICosListener cosListener) {
        // File variant: decodes with a sample size from decodeOption to reduce size, then
        // re-encodes and uploads like the Bitmap variant.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(5);
        }
        executorService.execute(() -> {
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                    .setAppidAndRegion("YOUR_APPID", "ap-beijing")
                    .setDebuggable(false)
                    .builder();
            URL tmpKeyUrl = null;
            try {
                tmpKeyUrl = new URL("https://api.company.example/app-api/getTmKey/getTmKeyAndroid");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            QCloudCredentialProvider credentialProvider = new SessionCredentialProvider(new HttpRequest.Builder()
                    .url(tmpKeyUrl)
                    .method("GET")
                    .build());
            CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
            try {
                credentialProvider.getCredentials();
            } catch (QCloudClientException e) {
                e.printStackTrace();
            }

            TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
            String bucket = "YOUR_BUCKET-YOUR_APPID"; //存储桶，格式：BucketName-APPID
            String cosPath1 = cosPath; //cos中新路径，如 bb.png
            ByteArrayInputStream inputStream = null;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();//新建一个字节数组输出流
            // 按采样率解码图片后以PNG格式写入bos
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, decodeOption(context, filePath));
            // decodeFile returns null when the file is missing or not a decodable image; the error
            // is posted and no upload starts.
            if (bitmap == null) {
                mainHandler.post(cosListener::onError);
                return;
            }
            // The upload is always PNG bytes whatever the source format, so the extension in
            // cosPath is up to the caller.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            inputStream = new ByteArrayInputStream(bos.toByteArray());//把字节数组输出流转换成字节数组输入流

            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath1, inputStream);
            cosxmlUploadTask.setCosXmlProgressListener((complete, target) -> {
                float progress = 1.0f * complete / target * 100;
                mainHandler.post(() -> cosListener.onProcess(progress));
            });
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    Log.e("optionsize", cosXmlResult.printResult());
                    int resultCode = cosXmlResult.httpCode;  //resultCode=200 为上传成功回调
                    if (resultCode == 200) {
                        String accessUrl = cosXmlResult.accessUrl;
                        mainHandler.post(() -> cosListener.onSuccess(accessUrl));
                    } else {
                        mainHandler.post(cosListener::onError);
                    }
                }

                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    logFailure(clientException, serviceException);
                    mainHandler.post(cosListener::onError);
                }
            });
            cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState transferState) {
                }
            });
        });
    }


    /**
     * Two-pass decode setup: a bounds-only read gives the image width, which is compared with two
     * thirds of the screen width to choose inSampleSize for the real decode.
     */
    private BitmapFactory.Options decodeOption(Context context, String picPath) {

        //1、读取屏幕的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this set, decodeFile fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        //通过这个bitmap获取图片的宽和高
        BitmapFactory.decodeFile(picPath, options);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        //为了拿到我们图片的宽高，我们将BitmapFactory的inJustDecodeBounds设置为true
        // 不去真正的解析图片，但是可以获取图片的头部信息，包含宽高等

        int picW = options.outWidth;
        // picH is read but the sample size depends only on width.
        int picH = options.outHeight;


        //2、计算图片应该显示多大
        int optionSize = 1;
        // Integer division runs first: a 1080 px screen gives (360)*2 = 720; a 4000 px image gives
        // 4000/720 = 5.55, truncated to 5, and a 1000 px image gives 1.38, truncated to 1 and
        // raised to 2.
        if (picW > (screenWidth / 3) * 2) {
            optionSize = (int) ((picW * 1.0 / ((screenWidth / 3) * 2)));
            // Any image wider than the threshold is sampled at least by 2; one at or under it, or
            // one whose bounds could not be read, keeps 1.
            if (optionSize < 2) {
                optionSize = 2;
            }
        }

        Log.e("optionsize", "screenW=" + screenWidth + "; picW=" + picW + "; optionSize=" + optionSize);
        //3、采样率执行我们的图片
        //设置为false，这样再调用BitmapFactory时才会真正解析图片
        options.inJustDecodeBounds = false;
        // BitmapFactory rounds inSampleSize down to a power of two, so 5 decodes at one quarter of
        // each dimension.
        options.inSampleSize = optionSize;
        return options;
    }

    /**
     * Logs whichever exception the SDK supplied, preferring the client one; when both are null
     * nothing is logged.
     */
    private static void logFailure(CosXmlClientException clientException, CosXmlServiceException serviceException) {
        Exception e = clientException != null ? clientException : serviceException;
        if (e != null) {
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null" rather than throwing.
            Log.e("optionsize", String.valueOf(e.getMessage()));
        }
    }

}
