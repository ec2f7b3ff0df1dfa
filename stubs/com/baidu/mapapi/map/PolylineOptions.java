// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native map renderer; plain stand-in).
package com.baidu.mapapi.map;

/** Line joins and caps of a polyline. */
public final class PolylineOptions {
    private PolylineOptions() {}

    public enum LineJoinType { LineJoinBevel, LineJoinMiter, LineJoinRound, LineJoinBerzier }

    public enum LineCapType { LineCapButt, LineCapRound }
}
