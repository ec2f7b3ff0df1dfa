// Stand-in for the missing parts of the Baidu compose map library (com.renmerix.map.baidu_compose; working replacement).
package com.renmerix.map.baidu_compose.position

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.model.LatLng
import kotlinx.coroutines.delay

/** Where the map looks: its centre and zoom level. */
data class CameraPosition(
    val latLng: LatLng = LatLng(39.915, 116.404),
    val zoom: Float = 12f,
)

/** The camera of a [com.renmerix.map.baidu_compose.BDMap]; [animate] moves it, [isMoving] is true meanwhile. */
class CameraPositionState(position: CameraPosition = CameraPosition()) {
    var position: CameraPosition by mutableStateOf(position)

    var isMoving: Boolean by mutableStateOf(false)
        private set

    suspend fun animate(update: MapStatusUpdate, durationMs: Int = 300) {
        isMoving = true
        try {
            delay(durationMs.toLong())
            position = CameraPosition(update.target ?: position.latLng, update.zoom ?: position.zoom)
        } finally {
            isMoving = false
        }
    }

    companion object {
        val Saver = listSaver<CameraPositionState, Double>(
            save = { listOf(it.position.latLng.latitude, it.position.latLng.longitude, it.position.zoom.toDouble()) },
            restore = { CameraPositionState(CameraPosition(LatLng(it[0], it[1]), it[2].toFloat())) },
        )
    }
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    rememberSaveable(saver = CameraPositionState.Saver) { CameraPositionState().apply(init) }
