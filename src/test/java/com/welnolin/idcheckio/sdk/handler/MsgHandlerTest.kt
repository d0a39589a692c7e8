package com.welnolin.idcheckio.sdk.handler

import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.message.MsgType
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The message handler turns the capture engine's requests into messages for the modules that
 * registered for their group; a broadcast request (the end of a session) is raised only once.
 */
@RunWith(RobolectricTestRunner::class)
class MsgHandlerTest {

    private fun request(kind: ZmqProtobuf.Request.Kind) = IMsgHandler.MsgWithMetadata(
        ZmqProtobuf.ZMQMsg.newBuilder()
            .setRequest(ZmqProtobuf.Request.newBuilder().setKind(kind))
            .build()
            .toByteArray(),
        0L
    )

    @Test
    fun onlyTheFirstBroadcastRequestOfASessionIsRaised() {
        val handler = MsgHandler()
        val received = ArrayList<EnumMsg>()
        val listener = object : IAbstractMsgSender {
            override fun onMsg(msg: EnumMsg, data: Any?) {
                received.add(msg)
            }
        }
        handler.registerListenerForMsgType(listener, MsgType.BROADCAST)
        handler.registerListenerForMsgType(listener, MsgType.CAMERA)

        handler.processMessage(request(ZmqProtobuf.Request.Kind.FINALIZE))
        handler.processMessage(request(ZmqProtobuf.Request.Kind.FINALIZE_FAILED))
        handler.processMessage(request(ZmqProtobuf.Request.Kind.START_PREVIEW))
        handler.processMessage(request(ZmqProtobuf.Request.Kind.START_PREVIEW))

        assertEquals(listOf(EnumMsg.FINALIZE, EnumMsg.START_PREVIEW, EnumMsg.START_PREVIEW), received)
    }
}
