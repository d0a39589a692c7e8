/*
 * Runs an NFC capture in a window that lets touches pass through, building an NfcModule from the
 * CaptureParams passed in the intent. onCreate connects and starts the module, keeps it in
 * nfcModule, then sends device details on the message handler. The adapter is stopped in onPause
 * and restarted in onResume, and new intents are forwarded to the module.
 */
package com.welnolin.idcheckio.sdk.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.module.nfc.NfcModule
import com.welnolin.idcheckio.sdk.utils.DeviceUtils
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

class NfcManagerActivity : Activity() {
    var captureParams: CaptureParams? = null
    private var nfcModule: NfcModule? = null

    /**
     * Sends two messages to the DEVICE module, in order: the device parameters, then a
     * configuration with document type EMRTD.
     */
    private fun sendDeviceMessages() {
        Idcheckio.msgHandler.sendMessage(
            EnumModule.DEVICE.seqModule,
            DeviceUtils.getDeviceParameters(this).build())

        Idcheckio.msgHandler.sendMessage(
            EnumModule.DEVICE.seqModule,
            ZmqProtobuf.Configuration.newBuilder()
                .setDocumentType(ZmqProtobuf.eDocumentType.DocumentType.EMRTD)
                .build())
    }

    /**
     * super is not called, so back does not close the activity; it only raises NFC_BACK_PRESSED
     * with no data.
     */
    override fun onBackPressed() {
        Idcheckio.msgHandler.raiseMsg(EnumMsg.NFC_BACK_PRESSED, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Let touches outside the window reach the windows behind it.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        // Make the window ignore touch events.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        // Null if the "params" extra set by createIntent is missing or is not a CaptureParams;
        // connect still receives it.
        captureParams = this.intent?.extras?.getSerializable("params") as? CaptureParams

        // create module NFC
        val module = NfcModule(Idcheckio.msgHandler, this)
        module.connect(captureParams)
        module.start()
        nfcModule = module

        // Send informations from device
        sendDeviceMessages()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        nfcModule?.onIntent(intent)
    }

    override fun onPause() {
        // The adapter is stopped before super.onPause.
        nfcModule?.stopAdapter(true)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the adapter stopped in onPause, after super.onResume.
        nfcModule?.startAdapter()
    }

    companion object {
        fun createIntent(context: Context, parameters: CaptureParams?): Intent {
            val intent = Intent(context, NfcManagerActivity::class.java)
            intent.putExtra("params", parameters)
            return intent
        }
    }
}
