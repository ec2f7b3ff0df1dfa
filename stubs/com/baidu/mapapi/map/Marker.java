// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native map renderer; plain stand-in).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker overlay. */
public class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private float anchorX = 0.5f, anchorY = 1f;
    private boolean flat;
    private boolean perspective;
    private boolean clickable = true;

    public LatLng getPosition() { return position; }
    /**
     * Any position is stored, null included, while the SDK throws IllegalArgumentException for a
     * null position.
     */
    public void setPosition(LatLng position) { this.position = position; }
    public BitmapDescriptor getIcon() { return icon; }
    /**
     * A null icon is stored too, while the SDK throws IllegalArgumentException for a null icon.
     */
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setAnchor(float x, float y) { anchorX = x; anchorY = y; }
    public float getAnchorX() { return anchorX; }
    public float getAnchorY() { return anchorY; }
    public boolean isFlat() { return flat; }
    public void setFlat(boolean flat) { this.flat = flat; }
    public boolean isPerspective() { return perspective; }
    public void setPerspective(boolean perspective) { this.perspective = perspective; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }

    /** Draws this marker above the others. */
    public void setToTop() {
        if (map != null) map.toTop(this);
    }
}
