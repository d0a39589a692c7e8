/*
 * Command that answers the liveness tutorial request with an OK status, sent through the message
 * handler to the given module.
 */
package com.welnolin.idcheckio.sdk.module.ui.command

import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

class SkipTutorial(private var msgHandler: IMsgHandler, private val module: String) : Command {

    override fun execute() {
        msgHandler.sendMessage(module, ZmqProtobuf.ShowLivenessTutorialResponse.newBuilder()
            .setStatus(ZmqProtobuf.ShowLivenessTutorialResponse.Status.OK)
            .build())
    }

}
