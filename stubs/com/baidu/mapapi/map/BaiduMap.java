// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native map renderer; plain stand-in).
// The map holds what is put on it (overlays, own location, layers) so that the compose map can show and tests can read it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Overlay> overlays = new ArrayList<>();
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private boolean buildingsEnabled;

    public Marker addMarker() { return add(new Marker()); }

    public Polyline addPolyline() { return add(new Polyline()); }

    /**
     * Unlike the SDK, which animates the trace over its animation time and reports progress, this
     * stub at once hands the last point to onTraceUpdatePosition, then calls
     * onTraceAnimationFinish, and never calls onTraceAnimationUpdate; with no points it calls
     * nothing.
     */
    public TraceOverlay addTraceOverlay(TraceOptions options, TraceAnimationListener listener) {
        TraceOverlay overlay = add(new TraceOverlay(options));
        if (listener != null && options.getPoints() != null && !options.getPoints().isEmpty()) {
            listener.onTraceUpdatePosition(options.getPoints().get(options.getPoints().size() - 1));
            listener.onTraceAnimationFinish();
        }
        return overlay;
    }

    private <T extends Overlay> T add(T overlay) {
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) { overlays.remove(overlay); }

    void toTop(Overlay overlay) {
        if (overlays.remove(overlay)) overlays.add(overlay);
    }

    /** The overlays on the map, the top one last. */
    public List<Overlay> getOverlays() { return new ArrayList<>(overlays); }

    public void clear() {
        for (Overlay o : new ArrayList<>(overlays)) o.remove();
    }

    public MyLocationData getLocationData() { return myLocationData; }
    public void setMyLocationData(MyLocationData data) { this.myLocationData = data; }
    public MyLocationConfiguration getLocationConfiguration() { return myLocationConfiguration; }
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) { this.myLocationConfiguration = configuration; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationEnabled(boolean enabled) { this.myLocationEnabled = enabled; }
    public boolean isTrafficEnabled() { return trafficEnabled; }
    public void setTrafficEnabled(boolean enabled) { this.trafficEnabled = enabled; }
    public boolean isBuildingsEnabled() { return buildingsEnabled; }
    public void setBuildingsEnabled(boolean enabled) { this.buildingsEnabled = enabled; }
}
