/*
 * Models recognized document data as a sealed hierarchy whose shared fields map is keyed by each
 * subclass's Field enum and holds FieldData values. Each subclass's toJson builds a JSON body
 * without outer braces: a type tag, the lowercased status and a fields object made by string
 * concatenation, with values rendered by the imported toJson extension.
 */
package com.welnolin.idcheckio.sdk.interfaces.result

import com.welnolin.idcheckio.sdk.utils.extension.toJson
import java.io.Serializable
import java.util.Locale

sealed class Document : Serializable {

    var fields: MutableMap<IField, FieldData> = HashMap()

    abstract fun toJson(): String

    /**
     * Identity document (id card, passport) data
     **/
    class IdentityDocument : Document() {

        var status = DocumentStatus.UNKNOWN

        override fun toJson(): String {
            var fieldsAsString = ""
            // Sorting by key name fixes the output order, e.g. birthDate comes before codeLine
            // whatever the HashMap order.
            fields.toSortedMap(compareBy { it.toString() }).forEach { field ->
                fieldsAsString += "\"${field.key.toString().trim()}\":${field.value.toJson()},"
            }
            // Drops the loop's trailing comma; an empty map leaves the string empty, giving
            // "fields":{}.
            fieldsAsString = fieldsAsString.removeSuffix(",")
            // Locale.ROOT keeps INVALID as invalid on any device locale.
            return "\"type\":\"IdentityDocument\",\"status\":\"${status.toString().lowercase(Locale.ROOT)}\",\"fields\":{" +
                    fieldsAsString + "}"
        }

        enum class Field : IField {
            codeLine,
            birthDate,
            documentNumber,
            emitCountry,
            emitDate,
            expirationDate,
            firstNames,
            gender,
            lastNames,
            nationality,
            personalNumber,
            emitDepartement,
            docType
        }
    }

    /**
     * VehicleRegistrationDocument document (Carte grise) data
     */
    class VehicleRegistrationDocument : Document() {
        var status = DocumentStatus.UNKNOWN

        override fun toJson(): String {
            var fieldsAsString = ""
            // Unlike IdentityDocument, entries follow the map's iteration order, which a HashMap
            // does not fix.
            fields.forEach { field ->
                fieldsAsString += "\"${field.key.toString().trim()}\":${field.value.toJson()},"
            }
            fieldsAsString = fieldsAsString.removeSuffix(",")
            return "\"type\":\"VehicleRegistrationDocument\",\"status\":\"${status.toString().lowercase(Locale.ROOT)}\"" +
                    ",\"fields\":{" + fieldsAsString + "}"
        }

        enum class Field : IField {
            codeLine,
            documentNumber,
            emitCountry,
            firstRegistrationDate,
            make,
            model,
            registrationNumber,
            vehicleNumber,
            docType
        }
    }
}
