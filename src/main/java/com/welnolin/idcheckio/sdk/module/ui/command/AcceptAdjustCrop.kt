/*
 * Command that answers an adjust-crop request with an ACCEPTED verdict, sent through the message
 * handler to the given module. Callers can pass a quad through execute(quad), which stores it and
 * then sends. The plain execute() sends whatever quad was stored last, or no crop mask if none was
 * ever given.
 */
package com.welnolin.idcheckio.sdk.module.ui.command

import com.welnolin.idcheckio.sdk.bean.Quad
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.service.view.ViewService
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse

class AcceptAdjustCrop(private var msgHandler: IMsgHandler, private val module: String, private var viewService: ViewService) :
    Command {

    /**
     * Last quad passed to execute(quad). It stays set for later plain execute() calls, and while
     * it is null no crop mask is added to the response.
     */
    private var cropQuad: Quad? = null

    override fun execute() {
        msgHandler.sendMessage(module, ZmqProtobuf.AdjustCropResponse.newBuilder().apply {
            verdict = ZmqProtobuf.AdjustCropResponse.Verdict.ACCEPTED
            // Each of the four quad corners is copied coordinate by coordinate into the response's
            // own point type, so the mask carries every corner.
            cropQuad?.let {
                setCropMask(
                    ZmqProtobufResponse.Mask.newBuilder().apply {
                        leftBottom = ZmqProtobufResponse.Point.newBuilder().apply {
                            x = it.leftBottom.x
                            y = it.leftBottom.y
                        }.build()
                        leftTop = ZmqProtobufResponse.Point.newBuilder().apply {
                            x = it.leftTop.x
                            y = it.leftTop.y
                        }.build()
                        rightBottom = ZmqProtobufResponse.Point.newBuilder().apply {
                            x = it.rightBottom.x
                            y = it.rightBottom.y
                        }.build()
                        rightTop = ZmqProtobufResponse.Point.newBuilder().apply {
                            x = it.rightTop.x
                            y = it.rightTop.y
                        }.build()
                    }.build()
                )
            }
        }.build()
        )
    }

    fun execute(quad: Quad) {
        cropQuad = quad
        execute()
    }
}
