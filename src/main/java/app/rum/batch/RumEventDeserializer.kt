/*
 * Parses a string into a Gson JsonObject and returns null instead of throwing when parsing fails.
 * Malformed JSON and valid JSON whose root is not an object are both logged at ERROR level to the
 * maintainer and telemetry targets. The log message includes the raw input string and is built
 * inside a lambda.
 */
package app.rum.batch

import com.datadog.android.api.InternalLogger
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.util.Locale

class RumEventDeserializer(private val internalLogger: InternalLogger) :
    Deserializer<String, JsonObject> {

    override fun deserialize(model: String): JsonObject? {
        return try {
            JsonParser
                .parseString(model)
                .asJsonObject
        } catch (e: JsonParseException) {
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                { JSON_DESERIALIZATION_EXCEPTION_MESSAGE.format(Locale.US, model) },
                e
            )
            null
        } catch (e: IllegalStateException) {
            // asJsonObject throws IllegalStateException when the parsed root is not an object,
            // such as the array [1,2].
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                { JSON_DESERIALIZATION_EXCEPTION_MESSAGE.format(Locale.US, model) },
                e
            )
            null
        }
    }

    companion object {
        const val JSON_DESERIALIZATION_EXCEPTION_MESSAGE =
            "Error while trying to deserialize the RumEvent: %s"
    }
}
