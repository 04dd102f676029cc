/* Stand-in for the COS SDK's CosXmlServiceException (com.tencent.cos.xml, not served): a server-side failure (the local stand-in never raises it). */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
