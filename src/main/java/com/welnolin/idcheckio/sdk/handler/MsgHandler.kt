/*
 * Routes protobuf messages between this SDK and modules reached through named interprocess pipes.
 * Incoming bytes come from a MessageReceiver started in start(). processMessage parses them as
 * ZMQMsg, maps each to an EnumMsg, and raiseMsg hands it to the MsgListeners registered for that
 * value. Outgoing objects go through sendMessage, which wraps each in its ZMQMsg field and
 * publishes it on the named module's pipe; previews and video fragments go straight to pipes that
 * can publish images. start() must come first: before it the pipe map is empty, and after stop()
 * sendMessage still builds and logs but publishes nothing.
 */
package com.welnolin.idcheckio.sdk.handler

import android.media.MediaCodec
import com.welnolin.android.etrace.utils.exceptions.NativeException
import com.welnolin.android.sdkapi.SdkPipe
import com.welnolin.android.sdkapi.SdkPipeWithImagePublisher
import com.welnolin.idcheckio.sdk.bean.Data
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.Quad
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.message.MsgType
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.task.MessageReceiver
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.AdjustCropResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.CameraParameters
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.CameraResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.Configuration
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.ConfirmResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.CustomButtonResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.DeviceMotion
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.DeviceParameters
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.ImageMetadata
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.Measurement
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.NFCInitMessage
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.NFCMessage
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.Network
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.Request
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.Response
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.SensorParameters
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.ShowColorResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.ShowDialogResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.ShowLivenessTutorialResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.StartAudioVideoCaptureResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.StopAudioVideoCaptureResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.UIEvent
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.UIParameters
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.UIProgressBar
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.UIStep
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.ViewSize
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.ZMQMsg
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse.Mask
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse.eImageFormat.ImageFormat
import com.google.protobuf.InvalidProtocolBufferException
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Default implementation of IMsgHandler.
 *
 * @property started Indicator of if the service has been started or not.
 * @property messageReceiver The class receiving ZMQ messages.
 * @property listeners The list of listeners associated with each [EnumMsg].
 * @property nameToPipe Map from module to its interprocess pipe.
 */
class MsgHandler : IMsgHandler {

    /** Indicator of if the service has been started or not.*/
    private val started = AtomicBoolean()

    /** The class receiving ZMQ messages.*/
    private var messageReceiver: MessageReceiver? = null

    /** The list of listeners associated with each [EnumMsg].*/
    private var listeners = hashMapOf<EnumMsg, MsgListeners>()

    /** Map from module to its interprocess pipe.*/
    private var nameToPipe = mapOf<String, SdkPipe>()

    /** Indicator of if the message finalize has already been sent.*/
    private var isFinalizeSend = false

    /**
     * Send a [ZmqProtobuf.Response] for a specific kind of [ZmqProtobuf.Request] with a specific status.
     *
     * @param module The module to which send the message.
     * @param status The [ZmqProtobuf.Response.Status] of the ZMQ response message.
     * @param kind The [ZmqProtobuf.Request.Kind] the response is for.
     */
    private fun sendResponseZmq(module: String, status: ZmqProtobuf.Response.Status, kind: ZmqProtobuf.Request.Kind) {
        // The opening parenthesis in the log text is never closed, so log searches should match on
        // the prefix only.
        LoggingService.writeLog(
            TAG, "sendResponseZmq(currentModule=$module, status=$status, kind=$kind",
            EnumLogLevel.DEBUG
        )

        // Only the request kind and the status are set, so the module learns which request is
        // answered and how it ended, with no payload.
        val response = ZmqProtobuf.Response.newBuilder()
            .setRequest(kind)
            .setStatus(status)
            .build()

        // sendMessage matches this object as a Response and puts it in the response field of a
        // ZMQMsg, so it is published only while the handler is started.
        sendMessage(module, response)
    }

    /**
     * Remove all listeners to messages except the ones specified as exceptions.
     *
     * @param except Set of messages to keep in the listener map.
     */
    override fun clearListeners(except: Set<EnumMsg>) {
        // An empty set means nothing is kept, so the existing map is emptied in place rather than
        // replaced.
        if (except.isEmpty()) {
            listeners.clear()
        } else {
            // This replaces the map with a filtered copy, so a map obtained earlier from
            // getListeners() keeps the removed entries; for example, except = {DIALOG} leaves only
            // the DIALOG entry in the new map.
            listeners = HashMap(listeners.filterKeys { except.contains(it) })
        }
    }

    /**
     * Getter of listeners.
     *
     * @return HashMap of the listeners associated with their message.
     */
    internal fun getListeners(): HashMap<EnumMsg, MsgListeners> {
        // This returns the live map, not a copy, so changes made through it affect dispatch
        // directly until clearListeners replaces the map with a filtered copy.
        return listeners
    }

    /**
     * The flag is set by the first start() and cleared at the very beginning of stop(), before the
     * receiver and pipes are shut down.
     */
    override fun isStarted(): Boolean {
        return started.get()
    }

    /**
     * Calls the correct [raiseMsg] using data received from the interprocess queue.
     *
     * @param message The received message along with it's timestamp.
     */
    fun processMessage(message: IMsgHandler.MsgWithMetadata) {
        // Both exceptions caught below end processing of this one message only; the log records
        // the failure and the receiver goes on with later messages.
        try {
            // parseFrom throws InvalidProtocolBufferException when the bytes are not a valid
            // ZMQMsg.
            val zmqMsg = ZMQMsg.parseFrom(message.data)
            // The timestamp is the one carried with the message, not the time of processing.
            LoggingService.writeLog(TAG, "Received message => ${zmqMsg.msgCase} with timestamp : ${message.sent}", EnumLogLevel.DEBUG)

            // Each oneof case maps to one EnumMsg; most pass the protobuf sub-message on unchanged
            // as the listener data.
            when (zmqMsg.msgCase) {
                ZMQMsg.MsgCase.CAMERAREQUEST -> raiseMsg(EnumMsg.CAMERA_REQUEST, zmqMsg.cameraRequest)
                // The corners are passed in the order left top, left bottom, right top, right
                // bottom, which is the order the Quad constructor receives them in all four mask
                // cases here.
                ZMQMsg.MsgCase.CHALLENGETARGETMASK -> raiseMsg(EnumMsg.CHALLENGE_QUAD, Quad(
                    zmqMsg.challengeTargetMask.leftTop, zmqMsg.challengeTargetMask.leftBottom,
                    zmqMsg.challengeTargetMask.rightTop, zmqMsg.challengeTargetMask.rightBottom
                ))
                // Confirm is the only payload wrapped in Data before dispatch; listeners of
                // EnumMsg.DATA receive that wrapper, not the raw protobuf.
                ZMQMsg.MsgCase.CONFIRM -> raiseMsg(EnumMsg.DATA, Data(zmqMsg.confirm))
                ZMQMsg.MsgCase.DEBUGCROPMASK -> raiseMsg(EnumMsg.DEBUG_QUAD, Quad(
                    zmqMsg.debugCropMask.mask.leftTop, zmqMsg.debugCropMask.mask.leftBottom,
                    zmqMsg.debugCropMask.mask.rightTop, zmqMsg.debugCropMask.mask.rightBottom
                ))
                ZMQMsg.MsgCase.DEFAULTCROPMASK -> raiseMsg(EnumMsg.QUAD, Quad(
                    zmqMsg.defaultCropMask.leftTop, zmqMsg.defaultCropMask.leftBottom,
                    zmqMsg.defaultCropMask.rightTop, zmqMsg.defaultCropMask.rightBottom
                ))
                ZMQMsg.MsgCase.DEFAULTFACEMASK -> raiseMsg(EnumMsg.FACE_QUAD, Quad(
                    zmqMsg.defaultFaceMask.leftTop, zmqMsg.defaultFaceMask.leftBottom,
                    zmqMsg.defaultFaceMask.rightTop, zmqMsg.defaultFaceMask.rightBottom
                ))
                ZMQMsg.MsgCase.PROCESSINGRESULT -> raiseMsg(EnumMsg.PROCESSING_RESULT, zmqMsg.processingResult)
                // Text is checked before mask, so a message with both set raises only DEBUG_TEXT.
                ZMQMsg.MsgCase.SHOWDEBUG -> {
                    if (zmqMsg.showDebug.hasText()) {
                        raiseMsg(EnumMsg.DEBUG_TEXT, zmqMsg.showDebug.text)
                    } else if (zmqMsg.showDebug.hasMask()) {
                        raiseMsg(EnumMsg.DEBUG_MASK, zmqMsg.showDebug.mask)
                    } else {
                        LoggingService.writeLog(TAG, "Received an unset show debug message.", EnumLogLevel.DEBUG)
                    }
                }
                ZMQMsg.MsgCase.FACE -> raiseMsg(EnumMsg.FACE_LOCATION, zmqMsg.face)
                ZMQMsg.MsgCase.FACEREF -> raiseMsg(EnumMsg.CHALLENGE_FACE, zmqMsg.faceRef)
                ZMQMsg.MsgCase.STARTAV -> raiseMsg(EnumMsg.START_VIDEO, zmqMsg.startAV)
                ZMQMsg.MsgCase.STOPAV -> raiseMsg(EnumMsg.STOP_VIDEO, zmqMsg.stopAV)
                ZMQMsg.MsgCase.ADJUSTCROPREQUEST -> raiseMsg(EnumMsg.ADJUST_CROP, zmqMsg.adjustCropRequest)
                ZMQMsg.MsgCase.TUTORIAL -> raiseMsg(EnumMsg.LIVENESS_TUTORIAL, zmqMsg.tutorial)
                ZMQMsg.MsgCase.DIALOG -> raiseMsg(EnumMsg.DIALOG, zmqMsg.dialog)
                ZMQMsg.MsgCase.AUTOFOCUSZONE -> raiseMsg(EnumMsg.AUTOFOCUS_ZONE, zmqMsg.autofocusZone)
                ZMQMsg.MsgCase.UIMESSAGE -> {
                    // The UI message kind is matched to an EnumMsg by exact constant name.
                    // return@forEach only moves on to the next constant, but names are unique, so
                    // at most one raise happens; an unknown kind raises nothing and logs nothing.
                    EnumMsg.values().forEach { enumMsg ->
                        if (enumMsg.name == zmqMsg.uiMessage.kind.name) {
                            raiseMsg(EnumMsg.valueOf(zmqMsg.uiMessage.kind.name), zmqMsg.uiMessage.uitype)
                            return@forEach
                        }
                    }
                }
                // A message with zero APDUs is raised as NFC_ERROR, with the same message object
                // as data so listeners can read its other fields.
                ZMQMsg.MsgCase.NFCMESSAGE -> {
                    if (zmqMsg.nfcMessage.apduCount > 0) {
                        raiseMsg(EnumMsg.NFC_MESSAGE, zmqMsg.nfcMessage)
                    } else {
                        raiseMsg(EnumMsg.NFC_ERROR, zmqMsg.nfcMessage)
                    }
                }
                // One message type drives two EnumMsg values: show = true raises
                // DISPLAY_PROGRESS_BAR and show = false raises HIDE_PROGRESS_BAR, with the style
                // as data in both cases.
                ZMQMsg.MsgCase.UIPROGRESSBAR -> {
                    raiseMsg(
                        if (zmqMsg.uiProgressBar.show)
                            EnumMsg.DISPLAY_PROGRESS_BAR
                        else
                            EnumMsg.HIDE_PROGRESS_BAR,
                        zmqMsg.uiProgressBar.style
                    )
                }
                ZMQMsg.MsgCase.UISTEP -> {
                    when (zmqMsg.uistep.kind) {
                        // The step type name selects the EnumMsg, matched by exact name, and no
                        // data is passed; a type with no matching constant is silently dropped.
                        UIStep.Kind.STEP_START -> {
                            EnumMsg.values().forEach {
                                if (it.name == zmqMsg.uistep.type.name) {
                                    raiseMsg(EnumMsg.valueOf(zmqMsg.uistep.type.name), null)
                                    return@forEach
                                }
                            }
                        }
                        // Every step end raises the same HIDE_STEP_BANNER, whatever the step type.
                        UIStep.Kind.STEP_END -> {
                            raiseMsg(EnumMsg.HIDE_STEP_BANNER, null)
                        }
                        else -> {
                            LoggingService.writeLog(TAG, "Received an unexpected step message.", EnumLogLevel.DEBUG)
                        }
                    }
                }
                ZMQMsg.MsgCase.UISETTINGS -> {
                    // Each settings entry is dispatched on its own, so one message can raise
                    // several EnumMsg values, one per entry whose key matches.
                    zmqMsg.uisettings.settingsList.forEach { item ->
                        var enumMsgMatched = false
                        // Keys are upper-cased before matching, so a key "dialog" matches
                        // EnumMsg.DIALOG and its value becomes the listener data.
                        val enumMsgFromMap = item.key.uppercase()
                        EnumMsg.values().forEach { enum ->
                            if (enum.name == enumMsgFromMap) {
                                enumMsgMatched = true
                                val key = EnumMsg.valueOf(item.key.uppercase())
                                raiseMsg(key, item.value)
                                return@forEach
                            }
                        }
                        // if the enum is unmatched
                        if (!enumMsgMatched) {
                            LoggingService.writeLog(TAG, "UISettings not used : $zmqMsg", EnumLogLevel.DEBUG)
                        }
                    }
                }
                ZMQMsg.MsgCase.NETWORK -> {
                    when (zmqMsg.network.msgOrEvtCase) {
                        Network.MsgOrEvtCase.EVENT -> raiseMsg(EnumMsg.NETWORK_EVENT, zmqMsg.network.event)
                        Network.MsgOrEvtCase.MSG -> raiseMsg(EnumMsg.NETWORK_MESSAGE, zmqMsg.network.msg)
                        Network.MsgOrEvtCase.REQUEST -> raiseMsg(EnumMsg.NETWORK_REQUEST, zmqMsg.network.request)
                        else -> {
                            LoggingService.writeLog(TAG, "Received an unset network message.", EnumLogLevel.DEBUG)
                        }
                    }
                }
                ZMQMsg.MsgCase.REQUEST -> {
                    LoggingService.writeLog(TAG, "Request received : ${zmqMsg.request.kind.name}", EnumLogLevel.VERBOSE)
                    // valueOf throws IllegalArgumentException when no EnumMsg has the request
                    // kind's name; the catch below logs it and the request is dropped.
                    val enum = EnumMsg.valueOf(zmqMsg.request.kind.name)
                    // Requests in the BROADCAST group are raised at most once between two start()
                    // calls. Once isFinalizeSend is set, a second one (for example a repeated
                    // finalize) is ignored until start() resets the flag.
                    if (enum in EnumMsg.groupBy(MsgType.BROADCAST)) {
                        if (!isFinalizeSend) {
                            isFinalizeSend = true
                            raiseMsg(enum, null)
                        }
                    } else {
                        // Requests outside the BROADCAST group are raised every time they arrive.
                        raiseMsg(enum, null)
                    }
                }
                ZMQMsg.MsgCase.DOCLIVENESSSTATICIMAGE -> raiseMsg(EnumMsg.VIDEOIDSCAN_CROP_IMAGE, zmqMsg.docLivenessStaticImage)
                ZMQMsg.MsgCase.MSG_NOT_SET -> LoggingService.writeLog(TAG, "Empty message", EnumLogLevel.VERBOSE)
                else -> LoggingService.writeLog(TAG, "Message not used : $zmqMsg", EnumLogLevel.DEBUG)
            }
        } catch (e: InvalidProtocolBufferException) {
            // Malformed bytes are only logged, and no listener is told.
            LoggingService.writeLog(TAG, "An exception occurred during message processing.", EnumLogLevel.INFO, e)
        } catch (e: IllegalArgumentException) {
            // This catch also covers a UI settings key or step name that passes the name check,
            // since those use valueOf as well.
            LoggingService.writeLog(TAG, "Failed to retrieve EnumCtrlMsg from Request.Kind.", EnumLogLevel.INFO, e)
        }
    }

    /**
     * With no listener registered for enumMsg, only the log line is written; null entries in the
     * listener list are skipped.
     */
    override fun raiseMsg(enumMsg: EnumMsg, data: Any?) {
        LoggingService.writeLog(TAG, "Raise message => $enumMsg", EnumLogLevel.DEBUG)
        // Listeners are called synchronously on the calling thread, which for processMessage is
        // whatever thread MessageReceiver uses.
        listeners[enumMsg]?.getListeners()?.forEach { listener ->
            listener?.onMsg(enumMsg, data)
        }
    }

    /**
     * The MsgListeners holder for a message is created on first registration and kept afterwards,
     * even when its last listener is removed.
     */
    override fun registerListenerForMsgList(listener: IAbstractMsgSender, msgList: List<EnumMsg>, wantPriority: Boolean) {
        msgList.forEach {
            if (listeners[it] == null) {
                listeners[it] = MsgListeners()
            }
            // wantPriority is passed through unchanged; how it orders delivery is decided inside
            // MsgListeners.
            listeners[it]?.registerListener(listener, wantPriority)
        }
    }

    /**
     * Registering by type always uses wantPriority = false.
     */
    override fun registerListenerForMsgType(listener: IAbstractMsgSender, type: MsgType) {
        registerListenerForMsgList(listener, EnumMsg.groupBy(type), false)
    }

    /**
     * Message values with no holder are skipped, and the holders stay in the map after removal.
     */
    override fun removeListenerForMsgList(listener: IAbstractMsgSender, msgList: List<EnumMsg>) {
        msgList.forEach { listeners[it]?.removeListener(listener) }
    }

    /**
     * The EnumMsg is turned into a Request.Kind by constant name, so only EnumMsg values that
     * share a name with a Request.Kind can be answered.
     */
    override fun sendCtrlMsgResponse(currentModule: String, msg: EnumMsg, status: ZmqProtobuf.Response.Status) {
        LoggingService.writeLog(TAG, "sendCtrlMsgResponse(currentModule=$currentModule, msg=$msg, status=$status", EnumLogLevel.DEBUG)
        try {
            // Kind.valueOf throws IllegalArgumentException for a name with no matching
            // Request.Kind; that case is only logged and no response is sent.
            sendResponseZmq(currentModule, status, ZmqProtobuf.Request.Kind.valueOf(msg.name))
        } catch (exception: IllegalArgumentException) {
            // This log uses the object's toString() as its tag instead of TAG.
            LoggingService.writeLog(this.toString(), "Unable to send response $status unsupported => $msg", EnumLogLevel.INFO)
        }
    }

    /**
     * Messages are distinguished by runtime class, and each goes into exactly one ZMQMsg field, so
     * the envelope carries a single payload. DeviceMotion is logged at VERBOSE and the rest at
     * DEBUG.
     */
    override fun sendMessage(currentModule: String, msg: Any) {
        val zmqMsgBuilder = ZMQMsg.newBuilder()
        val asLogMessage: EnumLogLevel
        // Any type not listed throws a plain Exception before serialization, so nothing is logged
        // or published for it and the exception reaches the caller.
        when (msg) {
            is AdjustCropResponse -> {
                zmqMsgBuilder.adjustCropResponse = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is ConfirmResponse -> {
                zmqMsgBuilder.confirmResponse = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is Measurement -> {
                zmqMsgBuilder.measurement = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is CameraResponse -> {
                zmqMsgBuilder.cameraResponse = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is DeviceParameters -> {
                zmqMsgBuilder.deviceParameters = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is DeviceMotion -> {
                zmqMsgBuilder.deviceMotion = msg
                asLogMessage = EnumLogLevel.VERBOSE
            }
            is Response -> {
                zmqMsgBuilder.response = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is Request -> {
                zmqMsgBuilder.request = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is UIProgressBar -> {
                zmqMsgBuilder.docAcquisitionProgress = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is Configuration -> {
                zmqMsgBuilder.configuration = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is CameraParameters -> {
                zmqMsgBuilder.cameraParameters = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is SensorParameters -> {
                zmqMsgBuilder.sensorParameters = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is UIEvent -> {
                zmqMsgBuilder.uievent = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is UIParameters -> {
                zmqMsgBuilder.uiParameters = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is ViewSize -> {
                zmqMsgBuilder.viewSize = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is Network -> {
                zmqMsgBuilder.network = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is Mask -> {
                zmqMsgBuilder.docTargetMask = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is NFCMessage -> {
                zmqMsgBuilder.nfcMessage = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is NFCInitMessage -> {
                zmqMsgBuilder.nfcInitMessage = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is CustomButtonResponse -> {
                zmqMsgBuilder.customButtonResponse = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is StartAudioVideoCaptureResponse -> {
                zmqMsgBuilder.startAVResponse = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is StopAudioVideoCaptureResponse -> {
                zmqMsgBuilder.stopAVResponse = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is ShowColorResponse -> {
                zmqMsgBuilder.showColorResponse = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is ShowLivenessTutorialResponse -> {
                zmqMsgBuilder.tutorialResponse = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is ShowDialogResponse -> {
                zmqMsgBuilder.dialogResponse = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            is ZmqProtobufResponse.Image -> {
                zmqMsgBuilder.hdShooting = msg
                asLogMessage = EnumLogLevel.DEBUG
            }
            else -> throw Exception("Unsupported message yet : $msg")
        }

        // Serialization happens even when the handler is not started, so type errors still surface
        // while stopped.
        val bytes = zmqMsgBuilder.build().toByteArray()

        // For these two types only the class name is logged, keeping their large bodies out of the
        // log.
        when (msg) {
            is StopAudioVideoCaptureResponse, is ZmqProtobufResponse.Image -> {
                LoggingService.writeLog(TAG, "Send a big message (not shown) ${msg.javaClass.name}", EnumLogLevel.DEBUG)
            }
            else -> {
                LoggingService.writeLog(TAG, "Send $msg", asLogMessage)
            }
        }

        // Publishing is skipped while stopped. A module with no pipe in the map is skipped
        // silently through the safe call.
        if(started.get()) {
            try {
                // The module name is passed both as the map key and as the first argument of
                // publish.
                nameToPipe[currentModule]?.publish(currentModule, bytes)
            } catch (e: NativeException) {
                // A NativeException from publish is logged at INFO and not rethrown, so callers
                // get no signal of the failure.
                LoggingService.writeLog(TAG, "The following message couldn't be send : ${msg.javaClass.name}", EnumLogLevel.INFO, e)
            }
        }
    }

    /**
     * Pipes that are missing or cannot publish images make the safe cast yield null, so the
     * preview is dropped without a log entry.
     */
    override fun sendNativePreview(module: String, image: android.media.Image) {
        LoggingService.writeLog(TAG, "sendNativePreview()", EnumLogLevel.DEBUG)
        try {
            (nameToPipe[module] as? SdkPipeWithImagePublisher)?.publishNativeImage(module, image)
        } catch (e: NativeException) {
            LoggingService.writeLog(TAG, "The native preview couldn't be sent.", EnumLogLevel.INFO, e)
        }
    }

    /**
     * The pixel bytes and their metadata (size, capture time and format) are published as two
     * separate byte arrays; the metadata is serialized from an ImageMetadata protobuf.
     */
    override fun sendPreview(module: String, byteArray: ByteArray, width: Int, height: Int, format: ImageFormat, ts: Long) {
        LoggingService.writeLog(TAG, "sendPreview()", EnumLogLevel.DEBUG)
        try {
            val metadata = ImageMetadata.newBuilder()
                .setWidth(width)
                .setHeight(height)
                .setCaptureTs(ts)
                .setFormat(format)
                .build()
            (nameToPipe[module] as? SdkPipeWithImagePublisher)?.publishImageOwned(module, byteArray, metadata.toByteArray())
        } catch (e: NativeException) {
            LoggingService.writeLog(TAG, "The preview couldn't be sent.", EnumLogLevel.INFO, e)
        }
    }

    /**
     * The codec flag bits are split into three booleans. For example, flags holding
     * BUFFER_FLAG_KEY_FRAME and BUFFER_FLAG_END_OF_STREAM give key frame true, end of stream true
     * and codec config false.
     */
    override fun sendVideoFragment(module: String, videoActionId: Int, byteBuf: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        // The raw flag value is logged so the key frame, end of stream and config bits can be
        // traced.
        LoggingService.writeLog(TAG, "sendVideoFragment(${bufferInfo.flags})", EnumLogLevel.DEBUG)
        try {
            (nameToPipe[module] as? SdkPipeWithImagePublisher)?.publishVideoFragment(module, videoActionId, byteBuf,
                bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, (bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0,
                (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0, (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)
        } catch (e: NativeException) {
            LoggingService.writeLog(TAG, "The video fragment couldn't be sent.", EnumLogLevel.INFO, e)
        }
    }

    /**
     * compareAndSet lets only one caller move the flag from false to true, so a second start()
     * while running returns without replacing the pipes or the receiver.
     */
    override fun start(nameToPipe: HashMap<String, SdkPipe>) {
        if (!started.compareAndSet(false, true)) {
            LoggingService.writeLog(this.toString(), "Already started!", EnumLogLevel.DEBUG)
            return
        }

        // Reset message control attributes
        isFinalizeSend = false

        // Copy pipes
        val pipes = HashMap(nameToPipe)
        // The copy means later changes to the caller's map do not reach this handler. The same
        // copy is handed to the MessageReceiver, so the receiver and the sender share one map.
        this.nameToPipe = pipes

        // Start message receiver
        messageReceiver = MessageReceiver(pipes) { msg ->
            processMessage(msg)
        }.also { it.start() }
    }

    /**
     * The started flag is cleared first, so sendMessage stops publishing before the receiver is
     * stopped and the pipes are closed.
     */
    override fun stop() {
        started.set(false)
        // This start time is used to log the elapsed milliseconds as each pipe is handled.
        val before = System.currentTimeMillis()

        // Stop processes
        messageReceiver?.stop()

        // Close all pipes
        try {
            // A NativeException from close is logged and the loop goes on with the next pipe in
            // the map. The map is kept until the next start() replaces it.
            nameToPipe.forEach {
                // Pipes are closed in the map's iteration order, one at a time on the calling
                // thread.
                LoggingService.writeLog(this.toString(), "Closing pipe for ${it.key}", EnumLogLevel.DEBUG)
                try {
                    it.value?.close()
                } catch (e: NativeException) {
                    LoggingService.writeLog(this.toString(), "Failed to close the pipe for ${it.key}", EnumLogLevel.DEBUG, e)
                }
                // Each logged time is measured from the start of stop(), so the values add up
                // across pipes rather than timing each pipe alone.
                LoggingService.writeLog(
                        this.toString(),
                        "Cancelling ${it.key} in : ${System.currentTimeMillis() - before} ms",
                        EnumLogLevel.DEBUG
                )
            }
        } catch (e: NativeException) {
            // Because each close has its own catch, this outer catch is reached only by a
            // NativeException raised outside those calls.
            LoggingService.writeLog(this.toString(), "Failed to close the pipes", EnumLogLevel.DEBUG, e)
        }
    }

    companion object {
        /**
         * TAG is the log tag for most entries; start() and stop() log under the object's
         * toString() instead.
         */
        private const val TAG = "MsgHandler"
    }
}
