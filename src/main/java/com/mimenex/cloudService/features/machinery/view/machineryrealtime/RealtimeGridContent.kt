/*
 * Fills a lazy grid with six fixed cells, each showing one vehicleInfo field from shared realtime
 * state with a label and unit. Every cell reads realtimeInfo.value inside its own item lambda.
 * Compose therefore tracks that read, so a new value in the State redraws the cells with the
 * latest readings.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State

import com.mimenex.cloudService.model.response.MachineryRealData

// Each grid cell shows one engine reading, or "--" while no data is available.
internal class RealtimeGridContent(private val realtimeInfo: State<MachineryRealData?>) : (LazyGridScope) -> Unit {
    /**
     * Adds exactly six items, and their order on screen follows the order of these calls.
     */
    override fun invoke(scope: LazyGridScope) {
        scope.item {
            // A null state, a null vehicleInfo or a null field all fall through the safe calls to
            // "--".
            val rotateSpeed = realtimeInfo.value
                ?.vehicleInfo?.rotateSpeed ?: "--"
            RealtimeDataItem("发动机转速", rotateSpeed, "rpm")
        }
        scope.item {
            val coolWaterTemp = realtimeInfo.value
                ?.vehicleInfo?.coolWaterTemp ?: "--"
            RealtimeDataItem("水温", coolWaterTemp, "℃")
        }
        scope.item {
            val acceleratorPedal = realtimeInfo.value
                ?.vehicleInfo?.acceleratorPedal ?: "--"
            RealtimeDataItem("油门踏板开度", acceleratorPedal, "%")
        }
        scope.item {
            val engineOilTemp = realtimeInfo.value
                ?.vehicleInfo?.engineOilTemp ?: "--"
            RealtimeDataItem("机油温度", engineOilTemp, "℃")
        }
        scope.item {
            val rubTorquePercent = realtimeInfo.value
                ?.vehicleInfo?.rubTorquePercent ?: "--"
            RealtimeDataItem("摩擦扭矩百分比", rubTorquePercent, "%")
        }
        scope.item {
            val realityTorquePercent = realtimeInfo.value
                ?.vehicleInfo?.realityTorquePercent ?: "--"
            RealtimeDataItem("实际扭矩百分比", realityTorquePercent, "%")
        }
    }
}
