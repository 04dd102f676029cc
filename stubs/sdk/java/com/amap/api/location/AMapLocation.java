/*
 * Stand-in for AMap Location SDK's AMapLocation (com.amap.api.location; the SDK is not served and
 * locates through the device). A fix, or an error when getErrorCode() != LOCATION_SUCCESS. Tests
 * build one to pass to AMapLocationClient.setTestLocation(AMapLocation).
 */
package com.amap.api.location;

import android.location.Location;

/**
 * Holds a position as an Android Location plus an error code, a location type and four address
 * strings, all set through plain setters; unlike the SDK class it has no street, ad code or city
 * code getters.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    public static final int LOCATION_TYPE_GPS = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int locationType = LOCATION_TYPE_GPS;
    private String address = "";
    private String province = "";
    private String city = "";
    private String district = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /** A copy, so one fix handed to several listeners can't be changed through another. */
    AMapLocation copy() {
        AMapLocation c = new AMapLocation(this);
        c.errorCode = errorCode;
        c.errorInfo = errorInfo;
        c.locationType = locationType;
        c.address = address;
        c.province = province;
        c.city = city;
        c.district = district;
        return c;
    }
}
