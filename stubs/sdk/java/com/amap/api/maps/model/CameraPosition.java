/* Stand-in for AMap 3D map SDK's CameraPosition (com.amap.api.maps; native-only SDK): where the camera looks. */
package com.amap.api.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
