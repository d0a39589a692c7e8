/*
 * Command that acknowledges the START_COLORS control message to the given module with an OK status
 * through the message handler.
 */
package com.welnolin.idcheckio.sdk.module.ui.command

import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

class StartColors(private var msgHandler: IMsgHandler, private val module: String) : Command {

    override fun execute() {
        msgHandler.sendCtrlMsgResponse(module, EnumMsg.START_COLORS, ZmqProtobuf.Response.Status.OK)
    }

}
