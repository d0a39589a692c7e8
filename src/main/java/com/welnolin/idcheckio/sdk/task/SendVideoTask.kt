/*
 * Hands a finished video file to the camera callback as a stop-capture response, on a background
 * thread. start checks that the file exists. It then queues one send whose response carries the
 * file's absolute path, the MPEG-4 format and the task's actionId, and that send shuts the
 * executor down afterwards.
 */
package com.welnolin.idcheckio.sdk.task

import com.welnolin.idcheckio.sdk.bean.EnumLogLevel.DEBUG
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel.ERROR
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel.WARN
import com.welnolin.idcheckio.sdk.service.camera.ICameraCallback
import com.welnolin.idcheckio.sdk.service.log.LoggingService.writeLog
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class SendVideoTask(private val cameraCallback: ICameraCallback, val actionId: Int) {

    private val logTag = SendVideoTask::class.java.simpleName
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun start(fileName: String) {
        // Once a send has run, the executor is shut down, so any later start only logs this
        // warning.
        if (executor.isShutdown) {
            writeLog(logTag, "Task already finished!", WARN)
            return
        }
        val file = File(fileName)
        // A missing file returns without shutting the executor down, so start may be called again
        // with another path.
        if (!file.exists()) {
            writeLog(logTag, "The video file does not exist: $fileName", ERROR)
            return
        }
        writeLog(logTag, "Video Size= ${file.length()} bytes", DEBUG)
        executor.execute {
            cameraCallback.sendCallbackMessage(ZmqProtobuf.StopAudioVideoCaptureResponse.newBuilder()
                               .setVideo(ZmqProtobuf.CapturedAudioVideo.newBuilder()
                                               .setPath(file.absolutePath)
                                               .setFormat(ZmqProtobuf.eVideoFormat.VideoFormat.MPEG_4)
                                               .setVideoInViewOrientation(true)
                                               .build())
                               .setVideoActionId(actionId)
                               .build()
            )
            // Starts queued before this shutdown still run; only new submissions are refused.
            executor.shutdown()
        }
    }

}
