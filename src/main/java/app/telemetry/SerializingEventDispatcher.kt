/*
 * Serializes each telemetry event to bytes with the supplied serializer and writes them as one
 * payload through the given writer. A null result from serialization makes write return false
 * without touching the writer. Otherwise the writer's own result is returned.
 */
package app.telemetry

import events.TelemetryEvent
import logging.InternalLogger
import serialization.EventSerializer
import serialization.SerializationUtils
import storage.BytePayload
import storage.EventDispatcher
import storage.EventType
import storage.EventWriter

/**
 * A [EventDispatcher] implementation which has a serialization step baked in using an
 * [EventSerializer].
 */
internal class SerializingEventDispatcher(
    private val serializer: EventSerializer<TelemetryEvent>,
    private val internalLogger: InternalLogger,
) : EventDispatcher<TelemetryEvent> {

    override fun write(writer: EventWriter, element: TelemetryEvent, eventType: EventType): Boolean {
        val serializedPayload =
            SerializationUtils.serializeToBytes(
                serializer = serializer,
                model = element,
                internalLogger = internalLogger,
            ) ?: return false

        // Only the writer call is under this dispatcher's lock, so serialization of concurrent
        // events can overlap while their writes reach the writer one at a time.
        synchronized(this) {
            return writer.write(
                payload = BytePayload(data = serializedPayload),
                priority = null,
                eventType = eventType,
            )
        }
    }
}
