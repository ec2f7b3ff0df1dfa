/*
 * Single-method callback, so a Kotlin lambda can implement it directly.
 */
package com.mimenex.base.utils.map

/** 手机朝向（方向传感器角度）变化回调 */
fun interface ISensorDegreeListener {
    fun onSensorDegree(degree: Float)
}
