/*
 * An EventWriter whose accept ignores the payload, metadata and event type and always returns
 * true.
 */
package app.rum.batch

import sdk.storage.BytePayload
import sdk.storage.EventType
import sdk.storage.EventWriter

class AcceptAllEventFilter : EventWriter {
    override fun accept(
        event: BytePayload,
        batchMetadata: ByteArray?,
        eventType: EventType
    ): Boolean {
        return true
    }
}
