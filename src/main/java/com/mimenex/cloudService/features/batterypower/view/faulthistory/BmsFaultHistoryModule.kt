/*
 * Pairs a ViewState, which has no default and must always be passed, with the chosen filter values
 * and the option lists they are picked from.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import com.mimenex.cloudService.features.vehicle.view.maintenace.ViewState

data class BmsFaultHistoryModule(
    val viewState: ViewState,
    val typeSelected: String? = "全部",
    val nameSelected: String? = "全部",
    val gradeSelected: String? = "全部",
    val timeSelected: String? = "近一周",
    val faultTypeList: List<String> = listOf("全部", "电池报警"),
    val faultNameList: List<String> = listOf("全部", "WISE73A的故障码字典", "低温充电"),
    val faultGradeList: List<String> = listOf("全部", "一级故障", "二级故障", "三级故障"),
    val faultTimeList: List<String> = listOf("近一周", "近一天")
)
