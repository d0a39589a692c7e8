/*
 * Reads messages from several native pipes in parallel and hands each non-empty payload, with its
 * send date, to one callback on the Android main thread. start gives each non-null pipe its own
 * blocking read loop on a pool sized by the map's entry count. Each loop passes its data through
 * publishData, which posts it to the main looper. stop shuts the pool down, and a loop leaves once
 * it sees the shutdown between receives.
 */
package com.welnolin.idcheckio.sdk.task

import android.os.Handler
import android.os.Looper
import com.welnolin.android.etrace.utils.exceptions.NativeException
import com.welnolin.android.sdkapi.SdkPipe
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel.DEBUG
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel.INFO
import com.welnolin.idcheckio.sdk.handler.IMsgHandler.MsgWithMetadata
import com.welnolin.idcheckio.sdk.service.log.LoggingService.writeLog
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

internal class MessageReceiver(private val sdkPipeMap: Map<String, SdkPipe?>,
                                      private val callback: (value: MsgWithMetadata) -> Unit) {

    private val logTag = MessageReceiver::class.java.simpleName

    private val mainThreadHandler = Handler(Looper.getMainLooper())
    private val executor = Executors.newFixedThreadPool(sdkPipeMap.size)
    /**
     * Set by the first start call, so a second call throws, even after stop.
     */
    private val launched = AtomicBoolean()

    private fun publishData(data: MsgWithMetadata) {
        // Posting makes the callback always run on the main thread, one message at a time, in the
        // order the loops posted them.
        mainThreadHandler.post {
            callback(data)
        }
    }

    private fun readPipeMessageInLoop(name: String, pipe: SdkPipe) {
        writeLog(name, "Starting thread for the pipe $name.", DEBUG)
        // Shutdown is checked only between receives, so stop takes effect once the pending receive
        // has returned.
        while (!executor.isShutdown && Thread.currentThread().isAlive) {
            try {
                writeLog(name, "Received message: waiting to receive...", DEBUG)
                val sdkMessage = pipe.receive()
                val data = sdkMessage.data
                val sendDate = sdkMessage.sendDate
                if (data?.isNotEmpty() == true) {
                    writeLog(name, "Received message with size ${data.size} from pipe $name", DEBUG)
                    publishData(MsgWithMetadata(data, sendDate))
                } else {
                    writeLog(name, "Received message: empty", DEBUG)
                }
                // The message is closed whether or not its data was published.
                sdkMessage.close()
            } catch (e: NativeException) {
                // A native failure is logged and the loop goes on reading the same pipe.
                writeLog(name, "Failed to receive message, for pipe $name", INFO, e)
            }
        }
        writeLog(name, "Stopping thread for the pipe $name.", DEBUG)
    }

    fun start() {
        if (!launched.compareAndSet(false, true)) {
            throw IllegalArgumentException("Receiver already launched once, cannot be launched again!")
        }
        sdkPipeMap.entries.forEach {
            val name = it.key
            val pipe = it.value
            if (pipe != null) {
                // Null pipes are skipped but still count toward the pool size.
                executor.execute { readPipeMessageInLoop(name, pipe) }
            }
        }
    }

    fun stop() {
        writeLog(logTag, "Receiver ordered to stop.", DEBUG)
        executor.shutdownNow()
    }

}
