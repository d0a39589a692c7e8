/*
 * Declares the message hub contract. It is started with a map from queue names to pipes and can be
 * stopped again. It keeps listeners registered per message list or message type and raises
 * messages to them. It also sends control responses, messages, camera previews and encoded video
 * fragments for a named sending module. MsgWithMetadata pairs raw bytes with a sent value.
 */
package com.welnolin.idcheckio.sdk.handler

import android.media.Image
import android.media.MediaCodec
import com.welnolin.android.sdkapi.SdkPipe
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.message.MsgType
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import java.nio.ByteBuffer
import java.util.HashMap

interface IMsgHandler {

    /**
     * equals, hashCode and toString are overridden because a data class would compare and print
     * the ByteArray by reference; here, two instances match when their bytes have equal content
     * and their sent values are equal.
     */
    data class MsgWithMetadata(val data: ByteArray, val sent: Long) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MsgWithMetadata) return false

            if (!data.contentEquals(other.data)) return false
            return sent == other.sent
        }

        override fun hashCode(): Int {
            return 31 * data.contentHashCode() + sent.hashCode()
        }

        override fun toString(): String {
            return "MsgWithMetadata(data=${data.contentToString()}, sent=$sent)"
        }
    }

    fun start(queueNameToPipe: HashMap<String, SdkPipe>)
    fun stop()
    fun isStarted(): Boolean

    fun registerListenerForMsgList(listener: IAbstractMsgSender, msgList: List<EnumMsg>, highPriority: Boolean)
    fun registerListenerForMsgType(listener: IAbstractMsgSender, msgType: MsgType)
    fun removeListenerForMsgList(listener: IAbstractMsgSender, msgList: List<EnumMsg>)
    fun clearListeners(except: Set<EnumMsg> = setOf())
    fun raiseMsg(msg: EnumMsg, msgContent: Any?)

    fun sendCtrlMsgResponse(sendingModuleClass: String, msgEnum: EnumMsg, responseStatus: ZmqProtobuf.Response.Status)
    fun sendMessage(sendingModuleClass: String, msgContent: Any)
    /**
     * Takes raw NV21 bytes with width, height, format and rotation, whereas sendNativePreview
     * takes an android.media.Image directly.
     */
    fun sendPreview(sendingModuleClass: String, nv21: ByteArray, width: Int, height: Int, format: ZmqProtobufResponse.eImageFormat.ImageFormat, rotation: Long)
    fun sendNativePreview(sendingModuleClass: String, image: Image)
    fun sendVideoFragment(sendingModuleClass: String, camera: Int, data: ByteBuffer, bufferInfo: MediaCodec.BufferInfo)
}
