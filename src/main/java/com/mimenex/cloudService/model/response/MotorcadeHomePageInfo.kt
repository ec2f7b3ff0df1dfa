/*
 * Holds the motorcade home page statistics as one immutable value; every field is nullable, so a
 * missing value is represented without error.
 */
package com.mimenex.cloudService.model.response

data class MotorcadeHomePageInfo(
    val avgOilConsume: String? = "--",
    val badCount: Int? = null,
    val driveScore: String? = "--",
    val goodCount: Int? = null,
    val laterActionCount: Int? = null,
    val middleCount: Int? = null,
    val noDataCount: Int? = null,
    val noMaintainCount: String? = "--",
    val normalMaintainCount: String? = "--",
    val nowActionCount: Int? = null,
    val nowMaintainCount: String? = "--",
    val nowShutdownCount: Int? = null,
    val odometer: String? = "--",
    val oilConsumeImprove: String? = "--",
    val oilConsumeScore: String? = "--",
    val overdueCompletionMaintainCount: String? = "--",
    val overdueUnfinishedMaintainCount: String? = "--",
    val vehicleCount: Int? = null,
    val warnCount: Int? = null,
    val workTime: String? = "--"
)
