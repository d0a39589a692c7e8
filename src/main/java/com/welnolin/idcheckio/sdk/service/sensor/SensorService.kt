/*
 * Watches the device accelerometer and forwards each reading's three axis values to the callback.
 * Support is checked once, at construction. startSensor registers this listener with the first
 * accelerometer at normal delay, and stopSensor unregisters it.
 */
package com.welnolin.idcheckio.sdk.service.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService

/**
 * @suppress
 */
class SensorService(private val mContext: Context, private val iSensorCallback: ISensorCallback) :
    SensorEventListener {

    /**
     * This is null when the service is unavailable; isSensorSupported is then false, because the
     * -1 fallback fails the > 0 test.
     */
    private val sensorManager = mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val isSensorSupported =
        (sensorManager?.getSensorList(Sensor.TYPE_ACCELEROMETER)?.size ?: -1) > 0
    private val TAG: String = "SensorService"
    private var minDelay: Int? = null
    private var maxDelay: Int? = null

    init {
        if (isSensorSupported) {
            // When isSensorSupported is true, the manager is non-null and the list has at least
            // one entry.
            val sensor = sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
            minDelay = sensor.minDelay
            maxDelay = sensor.maxDelay
        }

    }

    fun isSensorSupported(): Boolean {
        return isSensorSupported
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not used for now ...
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null && event.sensor != null) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                val values = event.values
                // values[0], values[1] and values[2] hold acceleration along the x, y and z axes.
                iSensorCallback.onMovement(values[0], values[1], values[2])
            }
        }
    }

    fun startSensor(): Boolean {
        LoggingService.writeLog(TAG, "Starting sensor ...", EnumLogLevel.INFO)
        if (isSensorSupported) {
            sensorManager!!.registerListener(
                this,
                sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER)[0],
                SensorManager.SENSOR_DELAY_NORMAL
            )
            return true
        } else {
            LoggingService.writeLog(TAG, "Accelerometer not supported by device", EnumLogLevel.WARN)
        }
        return false
    }

    fun stopSensor() {
        // This does nothing when the manager is null.
        sensorManager?.unregisterListener(this)
    }
}
