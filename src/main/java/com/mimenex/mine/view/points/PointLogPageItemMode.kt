/*
 * Holds one point log entry; only logId and mbrId have no defaults and are required.
 */
package com.mimenex.mine.view.points

class PointLogPageItemMode(
    val changeType: Int? = 0,
    val createDate: String? = null,
    val logId: Int,
    val mbrId: Int,
    val points: String? = null,
    val ruleName: String? = null
)
