/*
 * Connects the device motion sensor, and brightness monitoring during liveness captures, to the
 * message handler. createInModule builds the services, connectInModule subscribes to SENSOR
 * messages, and startInModule reports whether a sensor is available. Incoming START_SENSOR and
 * STOP_SENSOR messages drive SensorService, and each motion reading comes back through onMovement
 * as a DeviceMotion message. destroyInModule stops both services, and disconnectInModule
 * unsubscribes.
 */
package com.welnolin.idcheckio.sdk.module.sensor

import android.content.Context

import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.message.MsgType
import com.welnolin.idcheckio.sdk.handler.IAbstractMsgSender
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.module.AbstractModule
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.module.Module
import com.welnolin.idcheckio.sdk.service.brightness.BrightnessService
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.sensor.ISensorCallback
import com.welnolin.idcheckio.sdk.service.sensor.SensorService
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

/**
 * The SensorModule is responsible for using the phone sensors, including motion and brightness.
 */
class SensorModule(msgHandler: IMsgHandler, private val mContext: Context) :
    AbstractModule(msgHandler), Module, IAbstractMsgSender, ISensorCallback {

    /**
     * Null until createInModule runs. Every use goes through ?., so earlier calls do nothing.
     */
    private var sensorService: SensorService? = null
    /**
     * Stays null unless the document type is LIVENESS. In that case destroyInModule has nothing to
     * stop.
     */
    private var brightnessService: BrightnessService? = null

    init {
        LoggingService.writeLog(MODULE_NAME_LOG, "Create Sensor Module", EnumLogLevel.INFO)
    }

    override fun getCurrentModule(): EnumModule {
        return EnumModule.SENSOR
    }

    override fun onMovement(x: Float, y: Float, z: Float) {
        // Each reading is sent as one DeviceMotion message, with this module's toString as the
        // sender.
        msgHandler.sendMessage(this.toString(), ZmqProtobuf.DeviceMotion.newBuilder().setX(x).setY(y).setZ(z).build())
    }

    override fun onMsg(msg: EnumMsg, data: Any?) {
        LoggingService.writeLog(MODULE_NAME_LOG, "Receive Msg => $msg", EnumLogLevel.DEBUG)

        when (msg) {
            EnumMsg.START_SENSOR -> {
                // A missing service counts as a failure: null becomes false, and the reply is KO.
                val isStarted = sensorService?.startSensor() ?: false
                if (isStarted) {
                    msgHandler.sendCtrlMsgResponse(this.toString(), EnumMsg.START_SENSOR, ZmqProtobuf.Response.Status.OK)
                } else {
                    msgHandler.sendCtrlMsgResponse(this.toString(), EnumMsg.START_SENSOR, ZmqProtobuf.Response.Status.KO)
                }
            }
            // Unlike START_SENSOR, stopping sends no response.
            EnumMsg.STOP_SENSOR -> sensorService?.stopSensor()
            else -> LoggingService.writeLog(MODULE_NAME_LOG, "Unhandled msg: " + msg, EnumLogLevel.DEBUG)
        }
    }

    override fun createInModule() {
        sensorService = SensorService(mContext, this)
        // Brightness is only monitored during a liveness capture
        if (captureParams.documentType == DocumentType.LIVENESS) {
            // also starts monitoring at once, so it runs from creation until destroyInModule.
            brightnessService = BrightnessService(mContext, msgHandler, this.toString()).also { it.start() }
        }
    }

    override fun connectInModule() {
        LoggingService.writeLog(MODULE_NAME_LOG, "Connect Sensor Module", EnumLogLevel.INFO)
        msgHandler.registerListenerForMsgType(this, MsgType.SENSOR)
    }

    override fun startInModule() {
        // If createInModule has not run, sensorService is null and availability is reported as
        // false.
        sendSensorParameters()
    }

    override fun destroyInModule() {
        brightnessService?.stop()
        sensorService?.stopSensor()
    }

    override fun disconnectInModule() {
        // Removes every message in the SENSOR group, matching the by-type registration in
        // connectInModule.
        msgHandler.removeListenerForMsgList(this, EnumMsg.groupBy(MsgType.SENSOR))
    }

    private fun sendSensorParameters() {
        val sensorParams = ZmqProtobuf.SensorParameters.newBuilder()
            .setSensorAvailable(sensorService?.isSensorSupported() ?: false)
            .build()

        msgHandler.sendMessage(this.toString(), sensorParams)
    }

    companion object {
        private const val MODULE_NAME_LOG = "SensorModule"
    }
}
