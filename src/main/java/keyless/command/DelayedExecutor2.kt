/*
 * Runs tasks after a delay by posting them to an Android Handler.
 */
package keyless.command

import android.os.Handler

class DelayedExecutor2(private val handler: Handler): DelayedExecutor {

    private fun runTask(execute: () -> Unit) {
        execute()
    }

    override fun schedule(
        seconds: Int,
        execute: () -> Unit
    ) {
        // Multiplying by 1000L makes the delay a Long in milliseconds, so 3 seconds waits 3000 ms.
        handler.postDelayed({ runTask(execute)}, seconds * 1000L)
    }
}
