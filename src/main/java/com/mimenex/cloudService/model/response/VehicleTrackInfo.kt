/*
 * Holds one vehicle's track summary for a date: nullable totals and a list of TrackDetail entries.
 */
package com.mimenex.cloudService.model.response

/**
 * Only detail has a non-null default, an empty list, while every total defaults to null.
 */
data class VehicleTrackInfo(
    val co2_count: Double? = null,              // 二氧化碳排放量
    val date: String? = null,                   // 日期
    val detail: List<TrackDetail> = emptyList(), // 轨迹详情列表
    val mileage_count: Double? = null,          // 总行驶里程
    val oil_count: Double? = null,              // 油耗总量
    val time_total: Double? = null,             // 总行驶时间
    val trip_count: Double? = null              // 总行程次数
)
