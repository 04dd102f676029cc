/*
 * Server-to-client response object that carries an error code, the id of the message it answers,
 * extra text (the error description on failure) and an untyped data payload. Its constructors and
 * getSyncError set the error fields, and toLogString formats them with the request and the calling
 * location into one tab-separated log line.
 */
package com.brivatec.snowball.mina;

import java.io.Serializable;

public class S2CResponseVO extends MessageBase implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     *
     * HTTP请求不需要，TCP下发指令错误时需要填写下发指令
     */
    private int messageId;


    /**
     * 错误代码
     */
    private int error;

    /**
     * 扩展信息,出错时等于错误描述
     */
    private String exInfo;



    /**
     * 返回数据
     */
    private Object data;
    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public S2CResponseVO()
    {

    }

    public S2CResponseVO(int error)
    {
        this.error = error;
    }

    /**
     * Only error and exInfo are stored; tid is not kept in any field.
     */
    public S2CResponseVO(int error, String tid, String exInfo)
    {
        this.error = error;
        this.exInfo = exInfo;
    }

    public int getError()
    {
        return error;
    }

    public void setError(int error)
    {
        this.error = error;
    }

    public String getExInfo()
    {
        return exInfo;
    }

    public void setExInfo(String exInfo)
    {
        this.exInfo = exInfo;
    }

    public static S2CResponseVO getSyncError(String extendMsg, C2SRequestVO request)
    {
        // Always error -1, with extendMsg stored as exInfo.
        return new S2CResponseVO(-1, "TID_ERROR_OUT_OF_SYNC", extendMsg);
    }


    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString()
    {
        return "new JSONObject(this).toString()";
    }


    public String toLogString(C2SRequestVO request)
    {
        final String sLog = "[Error]\t%d\t%d\t%s\t%s\t%s";

        // Frame 0 is this method and frame 1 is its caller, so index 2 reports the file and line
        // of the caller's caller.
        StackTraceElement ste = new Throwable().getStackTrace()[2];

        // The fields come out in this order: error, messageId, exInfo, the request's log text
        // (empty when request is null) and "File:Line->N".
        return String.format(sLog, this.error, this.messageId, this.exInfo,
                request == null ? "" : request.toLogString(request.bodyToString()),
                ste.getFileName() + ":Line->" + ste.getLineNumber());
    }
}
