/*
 * Turns a JSON string back into UserInfo. On JsonParseException it logs an error, including the
 * raw input, to maintainer and telemetry targets and returns null instead of throwing.
 */
package user.info

import app.rum.batch.Deserializer
import com.google.gson.JsonParseException
import logger.InternalLogger
import model.UserInfo
import java.util.Locale

internal class UserInfoDeserializer(
    private val internalLogger: InternalLogger
) : Deserializer<String, UserInfo> {

    override fun deserialize(model: String): UserInfo? {
        return try {
            UserInfo.fromJson(model)
        } catch (e: JsonParseException) {
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                {
                    // Locale.US keeps the message's formatting independent of the device locale.
                    String.format(
                        Locale.US,
                        "Error while trying to deserialize the serialized UserInfo: %s",
                        model
                    )
                },
                e
            )
            // Null tells the caller that the record could not be read, while exceptions other than
            // JsonParseException still propagate.
            null
        }
    }
}
