/*
 * Maps the backend's eMRTD status strings to enum constants in both directions through a Gson
 * adapter bound by the annotation. Reading takes the next JSON string and resolves it with
 * fromValue, so unknown text yields a null status.
 */
package com.welnolin.idcheckio.gateway.model.response

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

/**
 * EmRTD status that can be returned by the backend
 */
@JsonAdapter(EmrtdStatus.Adapter::class)
enum class EmrtdStatus(val value: String) : Serializable{
    AVAILABLE("AVAILABLE"),
    UNAVAILABLE("UNAVAILABLE"),
    DEVICE_BLACKLISTED("DEVICE_BLACKLISTED"),
    DOCUMENT_BLACKLISTED("DOCUMENT_BLACKLISTED"),
    NO_CHIP_ON_DOCUMENT("NO_CHIP_ON_DOCUMENT"),
    CANNOT_GENERATE_KEY("CANNOT_GENERATE_KEY"),
    OTHER_SIDE_NEEDED("OTHER_SIDE_NEEDED");

    override fun toString(): String {
        return value
    }

    class Adapter : TypeAdapter<EmrtdStatus>() {
        override fun write(jsonWriter: JsonWriter, enumeration: EmrtdStatus) {
            // Writes the value string, which for every constant equals its name.
            jsonWriter.value(enumeration.value)
        }

        @Throws(MalformedJsonException::class)
        override fun read(jsonReader: JsonReader): EmrtdStatus? {
            val text: String = jsonReader.nextString()
            return fromValue(text.toString())
        }
    }

    companion object {
        /**
         * Scans every constant and compares exact, case-sensitive text; for example "AVAILABLE"
         * returns AVAILABLE, while "available" returns null.
         */
        fun fromValue(text: String): EmrtdStatus? {
            for (status in values()) {
                if (status.value == text) {
                    return status
                }
            }

            return null
        }
    }

    /**
     * Only CANNOT_GENERATE_KEY counts as retryable; every other status returns false.
     */
    fun isEligibleToRetry() : Boolean {
        return CANNOT_GENERATE_KEY == this
    }
}
