/*
 * Command that answers a show-dialog request with an OK or KO status, the error text and a
 * timestamp. execute with arguments stores all three values, then sends them.
 */
package com.welnolin.idcheckio.sdk.module.ui.command

import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

class ConfirmDialogClick(private var msgHandler: IMsgHandler, private val module: String) : Command {

    /**
     * Timestamp and error text are public and kept between calls, so a plain execute() resends the
     * last stored values.
     */
    var timestamp : Long = 0
    var errorMessage = ""
    /**
     * Starts false, so calling execute() before any execute(isStatusOK, ...) sends KO.
     */
    private var isStatusOK = false

    override fun execute() {
        msgHandler.sendMessage(
            module,
            ZmqProtobuf.ShowDialogResponse.newBuilder()
                .setStatus(
                    if (isStatusOK) {
                        ZmqProtobuf.ShowDialogResponse.Status.OK
                    } else {
                        ZmqProtobuf.ShowDialogResponse.Status.KO
                    }
                )
                .setError(errorMessage)
                .setTs(timestamp).build()
        )
    }

    fun execute(isStatusOK: Boolean, timestamp: Long, errorMessage: String? = null) {
        this.isStatusOK = isStatusOK
        this.timestamp  = timestamp
        // A null errorMessage clears the earlier text, so a
        // previous error is not sent again.
        this.errorMessage = errorMessage ?: ""

        execute()
    }
}
