/* Stand-in for AMap Location SDK's AMapLocationListener (com.amap.api.location, not served). */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
