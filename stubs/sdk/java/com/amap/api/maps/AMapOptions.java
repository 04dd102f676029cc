/* Stand-in for AMap 3D map SDK's AMapOptions (com.amap.api.maps; native-only SDK): logo position constants. */
package com.amap.api.maps;

public class AMapOptions {

    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
    public static final int LOGO_POSITION_BOTTOM_CENTER = 1;
    public static final int LOGO_POSITION_BOTTOM_RIGHT = 2;
}
