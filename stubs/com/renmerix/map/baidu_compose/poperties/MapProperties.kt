// Stand-in for the missing parts of the Baidu compose map library (com.renmerix.map.baidu_compose; working replacement).
package com.renmerix.map.baidu_compose.poperties

import com.baidu.mapapi.map.MyLocationConfiguration

/** The map's layers and how the own location is drawn. */
data class MapProperties(
    val isTrafficEnabled: Boolean = false,
    val isBuildingEnabled: Boolean = false,
    val isMyLocationEnabled: Boolean = false,
    val myLocationConfiguration: MyLocationConfiguration? = null,
)
