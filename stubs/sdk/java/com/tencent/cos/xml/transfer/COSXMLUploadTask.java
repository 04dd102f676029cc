/*
 * Stand-in for the COS SDK's COSXMLUploadTask (com.tencent.cos.xml, not served). Working
 * replacement: the "bucket" is a local directory.
 *
 * - The upload copies the file (or the stream's bytes) to `<dir>/<cosPath>`, where `<dir>` is the
 *   system property `snowballs.cos.dir` (default `${java.io.tmpdir}/snowballs-cos`), read at upload.
 *   The backend stand-in serves that directory at GET /cos/<key>.
 * - On success the result has httpCode 200 and accessUrl `http://<snowballs.server>/cos/<cosPath>`
 *   (system property `snowballs.server`, host[:port]; unset: `http://127.0.0.1/cos/<cosPath>`).
 * - A missing/unreadable source or a key leaving the directory ends in onFail with a
 *   CosXmlClientException (the service exception is null).
 * - As in the SDK, the work and every callback run on a transfer thread, not the main thread:
 *   progress (once, at the end), state changes, then onSuccess/onFail. The result is delivered once
 *   the result listener is set, even if the copy finished before that.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class COSXMLUploadTask {

    /** ClientErrorCode.INVALID_ARGUMENT / IO_ERROR of the SDK. */
    private static final int INVALID_ARGUMENT = 10000;
    private static final int IO_ERROR = 10004;

    private static final ExecutorService TRANSFER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "cos-transfer");
            t.setDaemon(true);
            return t;
        }
    });

    private final CosXmlRequest request;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private boolean finished;
    private CosXmlResult result;
    private CosXmlClientException failure;
    private boolean delivered;

    private COSXMLUploadTask(String bucket, String cosPath) {
        this.request = new CosXmlRequest(bucket, cosPath);
    }

    static COSXMLUploadTask start(String bucket, final String cosPath, final String srcPath, final InputStream in) {
        final COSXMLUploadTask task = new COSXMLUploadTask(bucket, cosPath);
        TRANSFER.execute(new Runnable() {
            @Override
            public void run() {
                task.transfer(cosPath, srcPath, in);
            }
        });
        return task;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        synchronized (this) {
            progressListener = listener;
        }
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
        }
        TRANSFER.execute(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    public void setTransferStateListener(TransferStateListener listener) {
        synchronized (this) {
            stateListener = listener;
        }
    }

    private void transfer(String cosPath, String srcPath, InputStream in) {
        changeState(TransferState.IN_PROGRESS);
        CosXmlResult ok = null;
        CosXmlClientException fail = null;
        long copied = 0;
        try {
            File dir = new File(System.getProperty("snowballs.cos.dir",
                    new File(System.getProperty("java.io.tmpdir"), "snowballs-cos").getPath())).getCanonicalFile();
            File target = cosPath == null || cosPath.isEmpty() ? dir : new File(dir, cosPath).getCanonicalFile();
            if (!target.getPath().startsWith(dir.getPath() + File.separator)) {
                fail = new CosXmlClientException(INVALID_ARGUMENT, "invalid cosPath: " + cosPath, null);
            } else {
                if (in == null) {
                    File src = srcPath == null ? null : new File(srcPath);
                    if (src == null || !src.isFile()) {
                        fail = new CosXmlClientException(INVALID_ARGUMENT, "upload file does not exist: " + srcPath, null);
                    } else {
                        in = new FileInputStream(src);
                    }
                }
                if (fail == null) {
                    target.getParentFile().mkdirs();
                    File part = new File(target.getPath() + ".part");
                    try (InputStream source = in; OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = source.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            copied += n;
                        }
                    }
                    if (!part.renameTo(target)) {
                        target.delete();
                        if (!part.renameTo(target)) {
                            throw new IOException("cannot move " + part + " to " + target);
                        }
                    }
                    ok = new CosXmlResult();
                    ok.httpCode = 200;
                    ok.httpMessage = "OK";
                    ok.accessUrl = accessUrl(cosPath);
                }
            }
        } catch (IOException e) {
            fail = new CosXmlClientException(IO_ERROR, String.valueOf(e.getMessage()), e);
        }
        CosXmlProgressListener progress;
        synchronized (this) {
            finished = true;
            result = ok;
            failure = fail;
            progress = progressListener;
        }
        if (ok != null && progress != null) {
            progress.onProgress(copied, copied);
        }
        changeState(ok != null ? TransferState.COMPLETED : TransferState.FAILED);
        deliver();
    }

    private static String accessUrl(String cosPath) {
        String server = System.getProperty("snowballs.server");
        if (server == null || server.trim().isEmpty()) {
            server = "127.0.0.1";
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        String base = server.startsWith("http://") || server.startsWith("https://") ? server : "http://" + server;
        return base + "/cos/" + cosPath;
    }

    private void changeState(TransferState state) {
        TransferStateListener listener;
        synchronized (this) {
            listener = stateListener;
        }
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    /** Runs on the transfer thread: hands the outcome to the result listener once both exist. */
    private void deliver() {
        CosXmlResultListener listener;
        CosXmlResult ok;
        CosXmlClientException fail;
        synchronized (this) {
            if (!finished || resultListener == null || delivered) {
                return;
            }
            delivered = true;
            listener = resultListener;
            ok = result;
            fail = failure;
        }
        if (ok != null) {
            listener.onSuccess(request, ok);
        } else {
            listener.onFail(request, fail, null);
        }
    }
}
