// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location; plain stand-in).
// Keeps the options set; the stand-in LocationClient reads none of them but the scan span.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors, Fuzzy_Locating }

    public enum FirstLocType { SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC }

    private boolean openGnss;
    private String coorType = "gcj02";
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private int scanSpan;
    private boolean needAddress;
    private boolean ignoreCacheException = true;
    private boolean locationNotify;
    private boolean autoNotifyMode;
    private boolean needDeviceDirect;
    private FirstLocType firstLocType = FirstLocType.SPEED_IN_FIRST_LOC;

    public boolean isOpenGnss() { return openGnss; }
    public void setOpenGnss(boolean openGnss) { this.openGnss = openGnss; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode locationMode) { this.locationMode = locationMode; }
    public int getScanSpan() { return scanSpan; }
    /**
     * In the SDK a span of 0 means one fix, and one of at least 1000 ms means repeated fixes; the
     * LocationClient here reports one fix per start, restart or request regardless.
     */
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public boolean isNeedAddress() { return needAddress; }
    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void setNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void SetIgnoreCacheException(boolean ignore) { this.ignoreCacheException = ignore; }
    public boolean isLocationNotify() { return locationNotify; }
    public void setLocationNotify(boolean locationNotify) { this.locationNotify = locationNotify; }
    public void setOpenAutoNotifyMode() { this.autoNotifyMode = true; }
    public boolean isNeedDeviceDirect() { return needDeviceDirect; }
    public void setNeedDeviceDirect(boolean needDeviceDirect) { this.needDeviceDirect = needDeviceDirect; }
    public FirstLocType getFirstLocType() { return firstLocType; }
    public void setFirstLocType(FirstLocType firstLocType) { this.firstLocType = firstLocType; }
}
