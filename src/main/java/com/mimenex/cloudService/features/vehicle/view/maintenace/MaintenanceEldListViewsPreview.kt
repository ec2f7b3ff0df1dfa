/*
 * Renders MaintenanceEldListViews in the Compose preview with one sample record and an empty
 * callback, so the layout can be checked without live data.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.mimenex.cloudService.model.response.MaintenanceRecordEld

@Composable
@Preview
fun MaintenanceEldListViewsPreview() {
    MaintenanceEldListViews(
        MaintenanceRecordEld(
            dt = "2024-00-00",
            engineNo = "1621S083457",
            stationName = "示例服务站",
            useMileage = 82600
        )
    ) { }
}
