/*
 * Holds today's, total and usable member points, each as a nullable string.
 */
package com.mimenex.mine.view.points

class MbrPointInfoMode(
    val todayPoints: String? = null,
    val totalPoints: String? = null,
    val usablePoints: String? = null
)
