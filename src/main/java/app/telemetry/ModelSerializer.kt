package app.telemetry

import events.TelemetryEvent
import serialization.EventSerializer

/*
 * A simple serializer for the TelemetryEvent which uses the model's toString() form.
 */
class ModelSerializer : EventSerializer<TelemetryEvent> {
  /**
   * The output is exactly toString(), so its format follows the event class.
   */
  override fun serialize(model: TelemetryEvent): String {
    return model.toString()
  }
}
