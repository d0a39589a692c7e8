/*
 * Command that tells the given module, through the message handler, that results were accepted, by
 * sending a ConfirmResponse with an ACCEPTED verdict.
 */
package com.welnolin.idcheckio.sdk.module.ui.command

import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

class AcceptResults(private var msgHandler: IMsgHandler, private val module: String) : Command {

    override fun execute() {
        msgHandler.sendMessage(
            module, ZmqProtobuf.ConfirmResponse.newBuilder().setVerdict(
                ZmqProtobuf.ConfirmResponse.Verdict.ACCEPTED
            ).build()
        )
    }
}
