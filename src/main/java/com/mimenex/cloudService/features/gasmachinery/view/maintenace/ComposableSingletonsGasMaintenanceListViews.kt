/*
 * Holds a composable lambda that renders GasMaintenanceListViews with one hard-coded
 * MaintenanceRecordEld and an empty click callback, for previewing a list item.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

import androidx.compose.runtime.Composable
import com.mimenex.cloudService.model.response.MaintenanceRecordEld

internal object ComposableSingletonsGasMaintenanceListViewsKt {
  // Sample record rendered by the list item preview
  internal val sampleRecordPreview: @Composable () -> Unit = {
    GasMaintenanceListViews(MaintenanceRecordEld("2024-00-00", null, null,
        "1621S083457", null, null, "示例服务站", null, 82600, null, null), {  })
  }
}
