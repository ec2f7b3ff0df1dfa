// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native map renderer; plain stand-in).
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** The settings of a new trace (an animated track line). */
public class TraceOptions {
    public enum TraceAnimateType {
        TraceOverlayAnimationEasingCurveLinear,
        TraceOverlayAnimationEasingCurveEaseIn,
        TraceOverlayAnimationEasingCurveEaseOut,
        TraceOverlayAnimationEasingCurveEaseInOut
    }

    int animationTime;
    int color;
    List<LatLng> points;
    int width;
    boolean animate;
    boolean trackMove;
    boolean pointMove;
    boolean rotateWhenTrack;
    BitmapDescriptor icon;
    TraceAnimateType animationType = TraceAnimateType.TraceOverlayAnimationEasingCurveLinear;

    public TraceOptions animationTime(int ms) { animationTime = ms; return this; }
    public TraceOptions color(int argb) { color = argb; return this; }
    public TraceOptions points(List<LatLng> points) { this.points = points; return this; }
    public TraceOptions width(int width) { this.width = width; return this; }
    public TraceOptions animate(boolean animate) { this.animate = animate; return this; }
    public TraceOptions setTrackMove(boolean trackMove) { this.trackMove = trackMove; return this; }
    public TraceOptions setPointMove(boolean pointMove) { this.pointMove = pointMove; return this; }
    public TraceOptions setRotateWhenTrack(boolean rotate) { this.rotateWhenTrack = rotate; return this; }
    public TraceOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public TraceOptions animationType(TraceAnimateType type) { animationType = type; return this; }
    public List<LatLng> getPoints() { return points; }
}
