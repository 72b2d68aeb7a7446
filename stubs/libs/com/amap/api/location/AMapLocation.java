/*
 * Stand-in for com.amap.api.location.AMapLocation of the AMap (Gaode) location SDK (AMapLocationClient API of 2.x-3.x, 2016-2017): a fix with its
 * address, or an error code (0 = success) with its text.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** Location types of the SDK: satellite fix, or network (cell/Wi-Fi) fix. */
    static final int LOCATION_TYPE_GPS = 1, LOCATION_TYPE_CELL = 6;

    int errorCode;
    String errorInfo = "success";
    /**
     * Only GPS or cell is ever set here, whereas the SDK also reports other types, such as Wi-Fi
     * fixes.
     */
    int locationType;
    String province = "", city = "", district = "", street = "", streetNum = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }
}
