// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native map renderer; plain stand-in).
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** A trace on the map; keeps its settings. */
public class TraceOverlay extends Overlay {
    private int width;
    private int color;
    private int animationTime;
    private boolean animate;
    private boolean pointMove;
    private boolean trackMove;
    private boolean rotateWhenTrack;
    private List<LatLng> points;
    private BitmapDescriptor icon;
    private TraceOptions.TraceAnimateType animationType;

    /**
     * The options' values are only kept here and nothing draws or animates this trace, whereas in
     * the SDK a trace added to the map is drawn, and is animated when animate is set.
     */
    public TraceOverlay(TraceOptions o) {
        width = o.width;
        color = o.color;
        animationTime = o.animationTime;
        animate = o.animate;
        pointMove = o.pointMove;
        trackMove = o.trackMove;
        rotateWhenTrack = o.rotateWhenTrack;
        points = o.points;
        icon = o.icon;
        animationType = o.animationType;
    }

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getAnimationTime() { return animationTime; }
    public void setAnimationTime(int animationTime) { this.animationTime = animationTime; }
    public boolean isAnimate() { return animate; }
    public void setAnimate(boolean animate) { this.animate = animate; }
    public List<LatLng> getTracePoints() { return points; }
    public void setTracePoints(List<LatLng> points) { this.points = points; }
    public BitmapDescriptor getIcon() { return icon; }
    public void icon(BitmapDescriptor icon) { this.icon = icon; }
    public void setPointMove(boolean pointMove) { this.pointMove = pointMove; }
    public void setTrackMove(boolean trackMove) { this.trackMove = trackMove; }
    public void setRotateWhenTrack(boolean rotate) { this.rotateWhenTrack = rotate; }
    public void setTraceAnimationType(TraceOptions.TraceAnimateType type) { this.animationType = type; }
}
