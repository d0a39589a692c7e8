/*
 * A BatchStorage that does nothing: consumeBatch never invokes its callback, getCurrentBatch
 * always returns null and removeBatch ignores its arguments.
 */
package app.rum.batch

import com.datadog.android.api.context.DatadogContext
import sdk.metrics.BatchRemovalReason
import sdk.storage.EventWriter

class NoOpBatchStorage: BatchStorage {
    override fun consumeBatch(
        datadogContext: DatadogContext,
        forceNewBatch: Boolean,
        callback: (EventWriter) -> Unit
    ) = Unit

    override fun getCurrentBatch(): Batch? = null

    override fun removeBatch(
        batchId: BatchId,
        removalReason: BatchRemovalReason,
        deleteBatch: Boolean
    ) = Unit

}
