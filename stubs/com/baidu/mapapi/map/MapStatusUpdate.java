// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native map renderer; plain stand-in).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** A camera change: a new centre, optionally a zoom, or bounds to show. */
public final class MapStatusUpdate {
    public final LatLng target;
    public final Float zoom;
    public final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
