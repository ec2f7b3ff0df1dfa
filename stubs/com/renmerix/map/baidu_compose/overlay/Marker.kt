// Stand-in for the missing parts of the Baidu compose map library (com.renmerix.map.baidu_compose; working replacement).
package com.renmerix.map.baidu_compose.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.model.LatLng
import com.renmerix.map.baidu_compose.MapApplier
import com.renmerix.map.baidu_compose.MapNode

/** Where a marker stands. */
class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

@Composable
fun rememberMarkerState(key: String? = null, position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    remember(key) { MarkerState(position) }

/** A marker on the map, with its click handler and the content of its info window. */
class MarkerNode(
    val marker: com.baidu.mapapi.map.Marker,
    private val markers: SnapshotStateList<MarkerNode>,
) : MapNode {
    var onClick: (com.baidu.mapapi.map.Marker) -> Boolean by mutableStateOf({ false })
    var infoContent: (@Composable () -> Unit)? by mutableStateOf(null)
    var visible: Boolean by mutableStateOf(true)

    override fun onAttached() { markers.add(this) }
    override fun onRemoved() { markers.remove(this); marker.remove() }
    override fun onCleared() { markers.remove(this); marker.remove() }
}

@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    icon: BitmapDescriptor? = null,
    overlay: BitmapDescriptor? = null,
    title: String? = null,
    snippet: String? = null,
    anchor: Offset = Offset(0.5f, 1f),
    centerBias: Offset? = null,
    isFlat: Boolean = false,
    isPerspective: Boolean = false,
    clickable: Boolean = true,
    visible: Boolean = true,
    zIndex: Int = 0,
    onClick: (com.baidu.mapapi.map.Marker) -> Boolean = { false },
) = MarkerImpl(state, icon ?: overlay, title ?: snippet, centerBias ?: anchor, isFlat, isPerspective, clickable,
    visible, zIndex, onClick, null)

/**
 * This stub ignores infoWindowAnchor and infoWindowYOffset and never passes them on, whereas the
 * real library uses them to place the info window relative to the marker.
 */
@Composable
fun MarkerInfoWindow(
    state: MarkerState = rememberMarkerState(),
    icon: BitmapDescriptor? = null,
    title: String? = null,
    snippet: String? = null,
    anchor: Offset = Offset(0.5f, 1f),
    infoWindowAnchor: Offset = Offset(0.5f, 0f),
    infoWindowYOffset: Int = 0,
    isFlat: Boolean = false,
    isPerspective: Boolean = false,
    clickable: Boolean = true,
    visible: Boolean = true,
    zIndex: Int = 0,
    onClick: (com.baidu.mapapi.map.Marker) -> Boolean = { false },
    content: (@Composable () -> Unit)? = null,
) = MarkerImpl(state, icon, title ?: snippet, anchor, isFlat, isPerspective, clickable, visible, zIndex, onClick,
    content)

@Composable
private fun MarkerImpl(
    state: MarkerState,
    icon: BitmapDescriptor?,
    title: String?,
    anchor: Offset,
    isFlat: Boolean,
    isPerspective: Boolean,
    clickable: Boolean,
    visible: Boolean,
    zIndex: Int,
    onClick: (com.baidu.mapapi.map.Marker) -> Boolean,
    content: (@Composable () -> Unit)?,
) {
    val mapApplier = currentComposer.applier as MapApplier
    ComposeNode<MarkerNode, MapApplier>(
        factory = { MarkerNode(mapApplier.map.addMarker(), mapApplier.markers) },
        update = {
            set(state.position) { marker.position = it }
            set(icon) { marker.icon = it }
            set(title) { marker.title = it }
            set(anchor) { marker.setAnchor(it.x, it.y) }
            set(isFlat) { marker.isFlat = it }
            set(isPerspective) { marker.isPerspective = it }
            set(clickable) { marker.isClickable = it }
            set(visible) { marker.isVisible = it; this.visible = it }
            set(zIndex) { marker.zIndex = it }
            set(onClick) { this.onClick = it }
            set(content) { infoContent = it }
        }
    )
}
