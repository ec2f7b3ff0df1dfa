// Stand-in for the missing parts of the Baidu compose map library (com.renmerix.map.baidu_compose; working replacement).
// The map is drawn as a plain area (a Box); what the content puts on it (markers, lines, traces) is kept by a
// stand-in BaiduMap. The area shows the info window content of each visible marker, and for a marker without one a
// small click spot (content description: its title, else "marker <lat>,<lon>") that calls the marker's onClick.
package com.renmerix.map.baidu_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.renmerix.map.baidu_compose.overlay.MarkerNode
import com.renmerix.map.baidu_compose.poperties.MapProperties
import com.renmerix.map.baidu_compose.poperties.MapUiSettings
import com.renmerix.map.baidu_compose.position.CameraPositionState
import com.renmerix.map.baidu_compose.position.rememberCameraPositionState
import kotlinx.coroutines.awaitCancellation

@Composable
fun BDMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    locationSource: MyLocationData? = null,
    onMapLoaded: () -> Unit = {},
    onMapClick: (LatLng) -> Unit = {},
    content: (@Composable () -> Unit)? = null,
) {
    val map = remember { BaiduMap() }
    val markers = remember { mutableStateListOf<MarkerNode>() }
    val currentContent by rememberUpdatedState(content)
    val currentOnMapLoaded by rememberUpdatedState(onMapLoaded)
    val parentComposition = rememberCompositionContext()

    SideEffect {
        map.setTrafficEnabled(properties.isTrafficEnabled)
        map.setBuildingsEnabled(properties.isBuildingEnabled)
        map.setMyLocationEnabled(properties.isMyLocationEnabled || locationSource != null)
        map.setMyLocationConfiguration(properties.myLocationConfiguration)
        map.setMyLocationData(locationSource)
    }

    // Any tap on the area passes onMapClick the camera position's point, not the tapped point that
    // the Baidu map's click listener reports.
    Box(
        modifier
            .background(Color(0xFFE9EEF3))
            .clickable(enabled = uiSettings.touchEnable) { onMapClick(cameraPositionState.position.latLng) }
    ) {
        Column {
            markers.forEach { node ->
                if (node.visible) {
                    val content = node.infoContent
                    if (content != null) {
                        content()
                    } else {
                        val position = node.marker.position
                        Box(
                            Modifier
                                .size(24.dp)
                                .semantics {
                                    contentDescription =
                                        node.marker.title ?: "marker ${position?.latitude},${position?.longitude}"
                                }
                                .clickable(enabled = node.marker.isClickable) { node.onClick(node.marker) }
                        )
                    }
                }
            }
        }
    }

    LaunchedEffect(map) {
        val composition = Composition(MapApplier(map, markers), parentComposition)
        try {
            composition.setContent { currentContent?.invoke() }
            // onMapLoaded runs as soon as the content has been composed, not when the Baidu map
            // reports that it has finished loading.
            currentOnMapLoaded()
            awaitCancellation()
        } finally {
            composition.dispose()
        }
    }
}
