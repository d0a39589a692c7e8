package app.rum.batch

import com.datadog.android.api.context.DatadogContext
import sdk.metrics.BatchRemovalReason
import sdk.storage.EventWriter

/**
 * Interface for the batch storage.
 */
interface BatchStorage {

    /**
     * Consume a batch from the storage.
     * @param datadogContext The current [DatadogContext]
     * @param forceNewBatch Whether to force a new batch
     * @param callback The function to run with the batch
     */
    fun consumeBatch(datadogContext: DatadogContext,
                     forceNewBatch: Boolean,
                     callback: (EventWriter) -> Unit)

    /**
     * Gets the current batch, if any.
     * @return the current batch
     */
    fun getCurrentBatch(): Batch?

    /**
     * Removes batch from the storage.
     * @param batchId The batch id
     * @param removalReason The removal reason
     * @param deleteBatch True if the batch should be deleted. Otherwise, false.
     */
    fun removeBatch(batchId: BatchId, removalReason: BatchRemovalReason, deleteBatch: Boolean)
}
