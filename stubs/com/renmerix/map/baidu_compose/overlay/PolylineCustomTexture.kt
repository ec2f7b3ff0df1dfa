// Stand-in for the missing parts of the Baidu compose map library (com.renmerix.map.baidu_compose; working replacement).
package com.renmerix.map.baidu_compose.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.renmerix.map.baidu_compose.MapApplier
import com.renmerix.map.baidu_compose.MapNode

/** The points and texture of a textured line; made by [PolylineCustomTexture.create]. */
data class PolylineCustomTextureState(
    val points: List<LatLng>,
    val isDottedLine: Boolean,
    val textures: List<BitmapDescriptor>,
)

object PolylineCustomTexture {
    fun create(
        isDottedLine: Boolean = false,
        points: List<LatLng>,
        textureArrayList: BitmapDescriptor? = null,
    ) = PolylineCustomTextureState(points, isDottedLine, listOfNotNull(textureArrayList))
}

class PolylineNode(val polyline: Polyline) : MapNode {
    override fun onRemoved() = polyline.remove()
    override fun onCleared() = polyline.remove()
}

/** A line through [state]'s points, drawn with its texture. */
@Composable
fun PolylineCustomTexture(
    state: PolylineCustomTextureState,
    lineJoinType: PolylineOptions.LineJoinType = PolylineOptions.LineJoinType.LineJoinRound,
    lineCapType: PolylineOptions.LineCapType = PolylineOptions.LineCapType.LineCapButt,
    isClickable: Boolean = true,
    isThined: Boolean = true,
    width: Int = 5,
    visible: Boolean = true,
) {
    val mapApplier = currentComposer.applier as MapApplier
    // This stub ignores lineJoinType, lineCapType, isClickable and isThined; in the Baidu SDK, the
    // PolylineOptions settings of the same names set these on a real line.
    ComposeNode<PolylineNode, MapApplier>(
        factory = { PolylineNode(mapApplier.map.addPolyline()) },
        update = {
            set(state) {
                polyline.points = it.points
                polyline.isDottedLine = it.isDottedLine
                polyline.textureList = it.textures
            }
            set(width) { polyline.width = it }
            set(visible) { polyline.isVisible = it }
        }
    )
}
