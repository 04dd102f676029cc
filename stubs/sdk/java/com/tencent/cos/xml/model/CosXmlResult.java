/* Stand-in for the COS SDK's CosXmlResult (com.tencent.cos.xml, not served): HTTP code and access URL of an upload. */
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public int httpCode;
    public String httpMessage;
    public String accessUrl;

    public String printResult() {
        return httpCode + "|" + httpMessage + "|" + accessUrl;
    }
}
