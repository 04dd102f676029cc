/* Stand-in for the ZBar barcode scanner's Result (me.dm7 barcodescanner, kept in the app's zxing.zbar package): the decoded text. */
package com.brivatec.snowball.zxing.zbar;

public class Result {
    private String mContents;

    public Result() {
    }

    public Result(String contents) {
        mContents = contents;
    }

    public String getContents() {
        return mContents;
    }

    public void setContents(String contents) {
        mContents = contents;
    }
}
