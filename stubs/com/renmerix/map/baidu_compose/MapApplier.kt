// Stand-in for the missing parts of the Baidu compose map library (com.renmerix.map.baidu_compose; working replacement).
package com.renmerix.map.baidu_compose

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.baidu.mapapi.map.BaiduMap
import com.renmerix.map.baidu_compose.overlay.MarkerNode

/** A thing that the map's content puts on the map. */
interface MapNode {
    fun onAttached() {}
    fun onRemoved() {}
    fun onCleared() {}
}

private object MapNodeRoot : MapNode

/**
 * Applies the nodes of a [BDMap]'s content to its [map]. [markers] lists the markers, whose info window content
 * and click spots the map area shows.
 */
class MapApplier(
    val map: BaiduMap,
    internal val markers: SnapshotStateList<MarkerNode>,
) : AbstractApplier<MapNode>(MapNodeRoot) {
    private val nodes = mutableListOf<MapNode>()

    override fun onClear() {
        nodes.forEach { it.onCleared() }
        nodes.clear()
        map.clear()
    }

    override fun insertBottomUp(index: Int, instance: MapNode) {
        nodes.add(index, instance)
        instance.onAttached()
    }

    override fun insertTopDown(index: Int, instance: MapNode) {}

    override fun move(from: Int, to: Int, count: Int) {
        nodes.move(from, to, count)
    }

    override fun remove(index: Int, count: Int) {
        repeat(count) { nodes[index + it].onRemoved() }
        nodes.remove(index, count)
    }
}
