/* Stand-in for Tencent TRTC's TRTCCloudListener (com.tencent.trtc; native SDK): room callbacks, all optional. */
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class TRTCCloudListener {

    /** result >= 0: entered, after that many ms; < 0: an error code. */
    public void onEnterRoom(long result) {
    }

    /** reason 0: exitRoom() was called. */
    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }
}
