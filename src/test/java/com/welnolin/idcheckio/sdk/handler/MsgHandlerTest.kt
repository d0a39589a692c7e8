/*
 * Feeds serialized protobuf requests into MsgHandler and records the messages that reach one
 * listener registered for both the BROADCAST and CAMERA groups. request wraps a Request of the
 * given kind in a ZMQMsg, serializes it, and pairs the bytes with 0L in the shape processMessage
 * takes. The first test fixes both the order and the count of delivered messages. The second test
 * builds a data card from an extract result holding a 2 by 2 face image, then decodes the file the
 * card names to check one pixel.
 */
package com.welnolin.idcheckio.sdk.handler

import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.message.MsgType
import android.graphics.BitmapFactory
import android.graphics.Color
import com.google.protobuf.ByteString
import com.welnolin.idcheckio.sdk.utils.ViewUtils
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The message handler turns the capture engine's requests into messages for the modules that
 * registered for their group; a broadcast request (the end of a session) is raised only once. The
 * engine's extract result becomes the data card that the user confirms.
 */
@RunWith(RobolectricTestRunner::class)
class MsgHandlerTest {

    /**
     * processMessage receives the message only as bytes, so the handler parses it itself, and 0L
     * fills the second field of MsgWithMetadata.
     */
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
        // The same listener sits on two groups. The expected list holds each START_PREVIEW only
        // once per request sent, so a message is not duplicated across registrations.
        handler.registerListenerForMsgType(listener, MsgType.BROADCAST)
        handler.registerListenerForMsgType(listener, MsgType.CAMERA)

        handler.processMessage(request(ZmqProtobuf.Request.Kind.FINALIZE))
        // FINALIZE_FAILED follows FINALIZE in the same session and must be dropped, since FINALIZE
        // is the only broadcast in the expected list.
        handler.processMessage(request(ZmqProtobuf.Request.Kind.FINALIZE_FAILED))
        handler.processMessage(request(ZmqProtobuf.Request.Kind.START_PREVIEW))
        // Both camera requests are delivered, because the once-per-session rule applies only to
        // broadcast requests.
        handler.processMessage(request(ZmqProtobuf.Request.Kind.START_PREVIEW))

        assertEquals(listOf(EnumMsg.FINALIZE, EnumMsg.START_PREVIEW, EnumMsg.START_PREVIEW), received)
    }

    /**
     * NATIVE graphics mode makes Robolectric encode and decode bitmaps with real pixel data, which
     * the colour check below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDataCardShowsTheFaceImagePixelsOfTheExtractResult() {
        // The face is 2 by 2 pixels at 4 bytes each for RGBA, which makes 16 bytes. Each byte is
        // -1, that is 0xFF, so every channel is at full value.
        val white = ByteArray(2 * 2 * 4) { -1 }
        val face = ZmqProtobufResponse.Image.newBuilder().setWidth(2).setHeight(2)
            .setFormat(ZmqProtobufResponse.eImageFormat.ImageFormat.RGBA).setData(ByteString.copyFrom(white))
        val result = ZmqProtobufResponse.Result.newBuilder().setDocument(
            ZmqProtobufResponse.OutputDocument.newBuilder().setFaceImage(face)
        ).build()

        val card = ViewUtils.createDataCardView(result, RuntimeEnvironment.getApplication())

        // card.face is a file path, so decoding it reads back the image that createDataCardView
        // stored.
        val pixel = BitmapFactory.decodeFile(card.face).getPixel(0, 0)
        // Any channel above 240 passes, so small changes to the stored pixel do not fail the test,
        // but a dark or coloured pixel does.
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) > 240 && Color.blue(pixel) > 240)
    }
}
