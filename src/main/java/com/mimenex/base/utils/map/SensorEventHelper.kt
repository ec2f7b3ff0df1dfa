/*
 * Reports the device's orientation-sensor heading to one listener. registerSensorListener stores
 * the listener and subscribes at UI rate. Each reading's first value is checked against
 * sensorDegree before it is kept and passed on. unRegisterSensorListener ends readings and drops
 * the listener.
 */
package com.mimenex.base.utils.map

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.blankj.utilcode.util.Utils

/**
 * 方向传感器帮助类：记录手机朝向角度 sensorDegree（0-360），变化超过1度时通知监听者。
 */
class SensorEventHelper : SensorEventListener {

    private val sensorManager = Utils.getApp().getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var listener: ISensorDegreeListener? = null

    var sensorDegree: Float = 0f
        private set

    @Suppress("DEPRECATION")
    fun registerSensorListener(listener: ISensorDegreeListener) {
        this.listener = listener
        // Without a SensorManager or an orientation sensor, the listener is stored but never
        // called.
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun unRegisterSensorListener() {
        sensorManager?.unregisterListener(this)
        listener = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        val degree = event.values[0]
        // Example: with 10.0 kept, a reading of 10.8 is ignored and 11.5 is kept. A jump from
        // 359.5 to 0.2 also counts as a change.
        if (Math.abs(degree - sensorDegree) > 1.0f) {
            sensorDegree = degree
            listener?.onSensorDegree(degree)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
