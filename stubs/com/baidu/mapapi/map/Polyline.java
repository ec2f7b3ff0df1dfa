// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native map renderer; plain stand-in).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** A line overlay. */
public class Polyline extends Overlay {
    private List<LatLng> points;
    private int width;
    private boolean dottedLine;
    private List<BitmapDescriptor> textures;

    public List<LatLng> getPoints() { return points; }
    /**
     * Any list is stored, even null or a single point, while the SDK rejects those with
     * IllegalArgumentException.
     */
    public void setPoints(List<LatLng> points) { this.points = points; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public boolean isDottedLine() { return dottedLine; }
    public void setDottedLine(boolean dottedLine) { this.dottedLine = dottedLine; }
    public List<BitmapDescriptor> getTextureList() { return textures; }
    public void setTextureList(List<BitmapDescriptor> textures) { this.textures = textures; }
}
