/* Stand-in for Tencent IM SDK's TIMOfflinePushSettings (com.tencent.imsdk; native SDK). */
package com.tencent.imsdk;

public class TIMOfflinePushSettings {

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
