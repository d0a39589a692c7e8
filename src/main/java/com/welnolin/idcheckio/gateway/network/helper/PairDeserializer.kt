package com.welnolin.idcheckio.gateway.network.helper

import com.google.gson.JsonParseException
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * There's an issue with Gson deserializing a Pair<String, String>.
 * Backend gives Pair<String, String> in this format : Pair(key, value).
 * This class is made to handle the Kotlin Pair type.
 */
class PairDeserializer: JsonDeserializer<Pair<String, String>> {

    /**
     * A null element becomes "", which has one piece and is rejected. A key or value containing a
     * comma also fails the two-piece check.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Pair<String, String> {
        val jsonString = json?.asString ?: ""
        // Example jsonString at this point : "Pair(key, value)"
        val elements = jsonString.split(",")
        if (elements.size != 2) {
            throw JsonParseException("Invalid Pair format: $jsonString")
        }

        // Example: "Pair(a, b)" splits into "Pair(a" and " b)", giving key "a" and value "b".
        val key = elements[0].substringAfter("(").trim()
        val value = elements[1].substringBefore(")").trim()

        return Pair(key, value)
    }
}
