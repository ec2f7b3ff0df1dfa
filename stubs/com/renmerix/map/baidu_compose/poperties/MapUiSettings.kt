// Stand-in for the missing parts of the Baidu compose map library (com.renmerix.map.baidu_compose; working replacement).
package com.renmerix.map.baidu_compose.poperties

/** The map's controls and gestures. The stand-in map area reads only [touchEnable] (clicks on the area). */
data class MapUiSettings(
    val touchEnable: Boolean = true,
    val allGesturesEnabled: Boolean = true,
    val isScrollGesturesEnabled: Boolean = true,
    val isOverlookingGesturesEnabled: Boolean = true,
    val isZoomControlsEnabled: Boolean = false,
    val compassEnabled: Boolean = false,
    val isTrafficEnabled: Boolean = false,
    val isDraggingEnabled: Boolean = true,
)
