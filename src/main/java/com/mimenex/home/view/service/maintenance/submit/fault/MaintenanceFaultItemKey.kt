/*
 * Keys a row by its TabItem hash code turned into a string, so equal hash codes give equal keys.
 */
package com.mimenex.home.view.service.maintenance.submit.fault

import com.mimenex.base.arch.repository.db.bean.FaultCauseDataDict
import com.mimenex.base.widget.compose.TabItem

private object MaintenanceFaultItemKey : (TabItem<FaultCauseDataDict>) -> Any {
    override fun invoke(item: TabItem<FaultCauseDataDict>): Any {
        return item.hashCode().toString()
    }
}
