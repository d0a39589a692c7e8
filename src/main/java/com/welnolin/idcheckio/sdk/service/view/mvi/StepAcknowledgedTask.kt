/*
 * Timer task that, each time it runs, sends a STEP_ACKNOWLEDGED UI event on the "ui" channel
 * through Idcheckio's message handler.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi

import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import java.util.TimerTask

internal class StepAcknowledgedTask : TimerTask() {
    override fun run() {
        Idcheckio.msgHandler.sendMessage(
            "ui",
            ZmqProtobuf.UIEvent.newBuilder().setKind(ZmqProtobuf.UIEvent.Kind.STEP_ACKNOWLEDGED)
                .build()
        )
    }
}
