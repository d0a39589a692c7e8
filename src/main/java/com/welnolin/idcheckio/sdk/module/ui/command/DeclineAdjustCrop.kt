/*
 * Command that rejects an adjust-crop request by sending an AdjustCropResponse with a REJECTED
 * verdict and no crop mask to the given module.
 */
package com.welnolin.idcheckio.sdk.module.ui.command

import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

class DeclineAdjustCrop(private var msgHandler: IMsgHandler, private val module: String) : Command {
    override fun execute() {
        msgHandler.sendMessage(module, ZmqProtobuf.AdjustCropResponse.newBuilder().apply {
            verdict = ZmqProtobuf.AdjustCropResponse.Verdict.REJECTED
        }.build())
    }
}
