/*
 * Parses a stored preferences proto from a stream and turns parse failures into the
 * CorruptionException that DataStore corruption handling reacts to.
 */
package datastore.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import datastore.preferences.PreferencesProto.PreferenceMap
import java.io.InputStream

class PreferencesSerializer {

    companion object {
        @Throws(CorruptionException::class)
        fun readFrom(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                // The parse error is kept as the cause, and exceptions other than
                // InvalidProtocolBufferException pass through unchanged.
                throw CorruptionException("Unable to parse preferences proto.", e)
            }
        }
    }
}
