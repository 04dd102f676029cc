/*
 * Stand-in for the COS SDK's TransferManager (com.tencent.cos.xml, not served): starts uploads,
 * which COSXMLUploadTask carries out locally (see there).
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

import java.io.InputStream;

public class TransferManager {

    private final CosXmlService service;
    private final TransferConfig config;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    /** Uploads the file at {@code srcPath} under the key {@code cosPath}; {@code uploadId} (resume) is ignored. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return COSXMLUploadTask.start(bucket, cosPath, srcPath, null);
    }

    /** Uploads the stream's bytes under the key {@code cosPath}; the stream is read to its end and closed. */
    public COSXMLUploadTask upload(String bucket, String cosPath, InputStream inputStream) {
        return COSXMLUploadTask.start(bucket, cosPath, null, inputStream);
    }
}
