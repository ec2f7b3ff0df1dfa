// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native map renderer; plain stand-in).
package com.baidu.mapapi.model;

/** The smallest box holding the points given to its Builder. */
public final class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public LatLng getCenter() {
        return new LatLng((northeast.latitude + southwest.latitude) / 2, (northeast.longitude + southwest.longitude) / 2);
    }

    public static final class Builder {
        private double north = -90, south = 90, east = -180, west = 180;
        private boolean any;

        public Builder include(LatLng p) {
            north = Math.max(north, p.latitude);
            south = Math.min(south, p.latitude);
            east = Math.max(east, p.longitude);
            west = Math.min(west, p.longitude);
            any = true;
            return this;
        }

        public LatLngBounds build() {
            if (!any) throw new IllegalStateException("no point included");
            return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
        }
    }
}
