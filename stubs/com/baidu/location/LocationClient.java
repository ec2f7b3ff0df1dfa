// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location, device positioning; plain stand-in).
// start(), restart() and requestLocation() each report one fix, on the main thread, to the registered listeners.
// The fix comes from system properties: iat.location.lat and iat.location.lon (required, degrees; locType 61),
// iat.location.city, iat.location.cityCode, iat.location.addr (optional). Without lat/lon the fix reports
// locType 62 (no location could be had).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public static void setAgreePrivacy(boolean agree) { agreePrivacy = agree; }

    public LocationClientOption getLocOption() { return locOption; }
    public void setLocOption(LocationClientOption option) { this.locOption = option; }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) { if (!listeners.contains(listener)) listeners.add(listener); }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) { listeners.remove(listener); }
    }

    public boolean isStarted() { return started; }

    public void start() {
        started = true;
        report();
    }

    public void restart() {
        started = true;
        report();
    }

    public int requestLocation() {
        if (!started) return 1;
        report();
        return 0;
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void report() {
        handler.post(() -> {
            if (!started) return;
            BDLocation location = currentLocation();
            List<BDAbstractLocationListener> copy;
            synchronized (listeners) { copy = new ArrayList<>(listeners); }
            for (BDAbstractLocationListener l : copy) l.onReceiveLocation(location);
        });
    }

    /** The fix given by the settings (see the top of this file). */
    static BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        String lat = System.getProperty("iat.location.lat");
        String lon = System.getProperty("iat.location.lon");
        try {
            location.setLatitude(Double.parseDouble(lat));
            location.setLongitude(Double.parseDouble(lon));
            location.setRadius(10f);
            location.setLocType(BDLocation.TypeGpsLocation);
            location.setCity(System.getProperty("iat.location.city"));
            location.setCityCode(System.getProperty("iat.location.cityCode"));
            location.setAddrStr(System.getProperty("iat.location.addr"));
        } catch (NullPointerException | NumberFormatException e) {
            location.setLocType(BDLocation.TypeCriteriaException);
        }
        return location;
    }
}
