// Stand-in for the missing parts of the Baidu compose map library (com.renmerix.map.baidu_compose; working replacement).
package com.renmerix.map.baidu_compose.overlay

import com.renmerix.map.baidu_compose.MapNode

/** A trace put on the map by [TraceOverlay]. */
class TraceOverlayNode(val traceOverlay: com.baidu.mapapi.map.track.TraceOverlay) : MapNode {
    override fun onRemoved() = traceOverlay.remove()
    override fun onCleared() = traceOverlay.remove()
}
