/*
 * Handles a tap on a report list entry.
 */
package com.mimenex.shoppingMall.view.report

import androidx.compose.runtime.MutableState

internal class ReportItemClickHandler(
    private val isReport: MutableState<Boolean>,
    private val reportViewMode: CounterfeitGoodsReportViewMode,
    private val item: FakeReportItemMode

) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // It sets isReport to true, then stores the tapped item's reportId as text on the view
        // model; the index argument goes unused.
        isReport.value = true
        reportViewMode.reportId = "${item.reportId}"
    }
}
