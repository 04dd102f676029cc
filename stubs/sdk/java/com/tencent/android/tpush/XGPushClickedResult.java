/* Stand-in for Tencent push (XG/TPNS) XGPushClickedResult (com.tencent.android.tpush, not served): the notification an activity was opened from. */
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private XGPushClickedResult() {
    }
}
