package com.welnolin.idcheckio.gateway.model.request.document

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Classe représentant l'image à traiter pour la reconnaissance
 */

data class Image(
    /**
     * Un base64 de l'image (recto ou verso) à traiter pour la reconnaissance.
     */
    @SerializedName("data")
    val imageData: String,
    /**
     * La partie du document
     *  - RECTO: le recto
     *  - VERSO: le verso
     *  - OTHER: autre
     *
     */
    @SerializedName("documentPart")
    val documentPart: DocumentPartEnum?,
    /**
     * Le type d'éclairage
     *  - DL
     *  - IR: infrarouge
     *  - UV: ultraviolet
     *
     */
    @SerializedName("type")
    val lightningType: TypeEnum? = null,
) {
    /**
     * La partie du document
     *  - RECTO: le recto
     *  - VERSO: le verso
     *  - OTHER: autre
     *
     */
    @JsonAdapter(DocumentPartEnum.Adapter::class)
    enum class DocumentPartEnum(val value: String) {
        RECTO("RECTO"),
        VERSO("VERSO"),
        OTHER("OTHER");

        /**
         * String templates and concatenation give the same text as the JSON.
         */
        override fun toString(): String = value;

        companion object {
            /**
             * Returns null for any text that matches no constant, including case variants such as
             * "recto", so callers get null instead of an exception.
             */
            fun fromValue(text: String): DocumentPartEnum? = values().find { it.value == text }
        }

        /**
         * Sérialise l'énumération sous la forme de sa valeur textuelle.
         */
        class Adapter : TypeAdapter<DocumentPartEnum>() {
            override fun write(jsonWriter: JsonWriter, enumeration: DocumentPartEnum) {
                // Writes the text held in value, not the constant name, so a constant can be
                // renamed without changing the JSON as long as its value is kept.
                jsonWriter.value(enumeration.value)
            }

            /**
             * An unrecognised string deserializes to null rather than failing the whole parse,
             * which the nullable documentPart field allows.
             */
            override fun read(jsonReader: JsonReader): DocumentPartEnum? {
                val value = jsonReader.nextString()
                return DocumentPartEnum.fromValue(value.toString())
            }
        }
    }

    /**
     * Le type d'éclairage
     *  - DL
     *  - IR: infrarouge
     *  - UV: ultraviolet
     *
     */
    @JsonAdapter(TypeEnum.Adapter::class)
    enum class TypeEnum(val value: String) {
        DL("DL"),
        IR("IR"),
        UV("UV");

        override fun toString(): String = value;

        companion object {
            fun fromValue(text: String): TypeEnum? = values().find { it.value == text }
        }

        /**
         * Sérialise l'énumération sous la forme de sa valeur textuelle.
         */
        class Adapter : TypeAdapter<TypeEnum>() {
            override fun write(jsonWriter: JsonWriter, enumeration: TypeEnum) {
                jsonWriter.value(enumeration.value)
            }

            /**
             * As in DocumentPartEnum, unknown text becomes null, which lightningType allows.
             */
            override fun read(jsonReader: JsonReader): TypeEnum? {
                val value = jsonReader.nextString()
                return TypeEnum.fromValue(value.toString())
            }
        }
    }
}
