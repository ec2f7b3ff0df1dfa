/*
 * Draws a Baidu map trace line, optionally animated, as a Compose node, so it can be declared
 * inside a map composable. The factory builds TraceOptions from the parameters, adds the overlay
 * through the map held by the current MapApplier, and wraps the result in TraceOverlayNode. The
 * update block then pushes each changed parameter onto that same overlay. Creation throws when
 * there is no applier or map.
 */
package com.renmerix.map.baidu_compose.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.track.TraceAnimationListener
import com.baidu.mapapi.map.track.TraceOptions
import com.baidu.mapapi.model.LatLng
import com.renmerix.map.baidu_compose.MapApplier

@Composable
fun TraceOverlay(
    width: Int,
    color: Color,
    duration: Int,
    points: List<LatLng>,
    isAnimate: Boolean,
    isPointMove: Boolean,
    isTrackMove: Boolean = false,
    icon: BitmapDescriptor? = null,
    isRotateWhenTrack: Boolean = true,
    animationType: TraceOptions.TraceAnimateType = TraceOptions.TraceAnimateType.TraceOverlayAnimationEasingCurveLinear
) {
    // The nullable cast gives null only when the applier itself is null; an applier of another
    // type throws ClassCastException here.
    val mapApplier = currentComposer.applier as MapApplier?
    ComposeNode<TraceOverlayNode, MapApplier>(
        factory = {

            val traceAnimationListener: TraceAnimationListener = object : TraceAnimationListener {
                // All three callbacks are empty, so animation progress, position updates and the
                // finish event are ignored.
                override fun onTraceAnimationUpdate(p0: Int) {

                }

                override fun onTraceUpdatePosition(p0: LatLng?) {

                }

                override fun onTraceAnimationFinish() {

                }
            }
            val traceOverlay = mapApplier?.map?.run {
                val traceOptions = TraceOptions()
                traceOptions.animationTime(duration)
                traceOptions.color(color.toArgb())
                traceOptions.points(points)
                traceOptions.width(width)
                traceOptions.animate(isAnimate)
                traceOptions.setTrackMove(isTrackMove)

                // The icon is set only when one is given; otherwise the options keep their
                // default.
                icon?.let {
                    traceOptions.icon(it)
                }
                traceOptions.setPointMove(isPointMove)
                traceOptions.setRotateWhenTrack(isRotateWhenTrack)
                traceOptions.animationType(animationType)
                // The overlay returned here becomes the node's overlay, which the update block
                // reads. A null map makes run yield null and triggers the error below.
                addTraceOverlay(traceOptions, traceAnimationListener)
            } ?: error("Error adding TraceOverlay")
            TraceOverlayNode(traceOverlay)
        },
        update = {
            set(width) {
                // Compose runs each set block on insertion and whenever its value changes, so
                // factory values are applied once more right after creation.
                traceOverlay.width = it
            }
            set(isAnimate) {
                traceOverlay.setAnimate(it)
            }
            set(points) {
                traceOverlay.setTracePoints(it)
            }

            set(color) {
                traceOverlay.color = it.toArgb()
            }
            set(duration) {
                traceOverlay.animationTime = it
            }
            set(icon) {
                // A null icon is skipped, so changing from an icon to null keeps the previous
                // icon.
                it?.let { icon ->
                    traceOverlay.icon(icon)
                }
            }
            set(isPointMove) {
                traceOverlay.setPointMove(it)
            }

            set(isTrackMove) {
                traceOverlay.setTrackMove(it)
            }

            set(animationType) {
                traceOverlay.setTraceAnimationType(it)
            }

            set(isRotateWhenTrack) {
                traceOverlay.setRotateWhenTrack(it)
            }
        }
    )
}
