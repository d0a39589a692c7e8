/*
 * Serializes the SDK's result beans (errors, full results, images, field values and eMRTD
 * sessions) to JSON by building strings from templates. Results are assembled from smaller pieces:
 * each image's own JSON, a bracketed list from the collection writers, and optional keys from
 * writeKeyAndItem. An optional key whose value is null becomes an empty string, so it is left out
 * of the output. No state is shared between calls.
 */
package com.welnolin.idcheckio.sdk.utils.extension

import com.welnolin.idcheckio.sdk.bean.EmrtdSession
import com.welnolin.idcheckio.sdk.bean.toJson
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.result.FieldData
import com.welnolin.idcheckio.sdk.interfaces.result.IdcheckioResult
import com.welnolin.idcheckio.sdk.interfaces.result.ImageResult

internal fun EmrtdSession.toJson(): String {
    // Each entry becomes "key":value with the value inserted unquoted, and the final comma is then
    // stripped, so {a=1, b=2} gives "a":1,"b":2.
    val apduMap = apdu.entries.fold("") { acc: String, s ->
        "$acc\"${s.key}\":${s.value},"
    }.removeSuffix(",")
    // initMessage is inserted without quotes, so its string form must already be valid JSON.
    return "{\"initMessage\":${initMessage},\"apdu\":{$apduMap}}"
}

/**
 * Returns null for a null collection, so the caller can drop both the key and its comma.
 */
private fun <E> writeCollectionToJson(
    key: String,
    collection: Collection<E>?,
    itemJsonWriter: (E) -> String
) = collection?.let { "\"${key}\":${collection.toJson(itemJsonWriter)}" }

/**
 * A null value yields "", which omits the key entirely; key "message", value x, with quotes and
 * the prefix, gives ,"message":"x".
 */
private fun <I : Any?> writeKeyAndItem(
    key: String,
    value: I?,
    addQuotes: Boolean,
    addCommaPrefix: Boolean
): String = value?.let { "${if (addCommaPrefix) "," else ""}\"${key}\":${if (addQuotes) "\"$value\"" else value.toString()}" } ?: ""

/**
 * Wraps the receiver in quotes, or returns "null" when it is null.
 */
internal fun String?.writeStringWithQuotesOrNull(): String = if (this == null) "null" else "\"${this}\""

/**
 * [ErrorMsg] JSON serialization
 */
internal fun ErrorMsg.toJson(): String {
    // cause is always written first, which is why each optional key carries its own leading comma.
    return "{\"cause\":\"${cause}\"${writeKeyAndItem("details", details, true, true)}${
        writeKeyAndItem(
            "subCause",
            subCause,
            true,
            true
        )
    }${writeKeyAndItem("message", message, true, true)}}"
}

/**
 * [IdcheckioResult] JSON serialization
 */
internal fun IdcheckioResult.toJson(): String {
    // An empty image list gives "images":[].
    val imageMap = images.fold("") { acc, s -> "$acc${s.toJson()}," }.removeSuffix(",")
    val sessionMap =
        writeCollectionToJson("sessionInfos", sessionInfos) {
            it.toJson()
        }
    // Every optional key takes its own leading comma, because the template puts no comma after
    // document.
    val onlineContextString = writeKeyAndItem("onlineContext", onlineContext?.toJson(), false, true)
    // The enum's name is written as a quoted string.
    val cisStatus = writeKeyAndItem("cisImageQualityStatus", cisImageQualityStatus?.name, true, true)
    // Whatever document.toJson returns is wrapped in braces, and a null document gives
    // "document":{}.
    val docJson = document?.toJson() ?: ""
    // The session list, when present, gets its own leading comma.
    return "{\"images\":[$imageMap],\"document\":{$docJson}${sessionMap?.let { ",$it" } ?: ""}$onlineContextString$cisStatus}"
}

/**
 * [Collection] JSON serialization
 */
internal fun <E> Collection<E>.toJson(addQuotes: Boolean): String {
    // Items are joined by commas, and each is quoted only when addQuotes is set, so [a, b] gives
    // ["a","b"] and an empty collection gives [].
    val out = StringBuffer()
    var isFirst = true

    for (item in this) {
        if (!isFirst)
            out.append(",")

        out.append(if (addQuotes) "\"$item\"" else item.toString())

        isFirst = false
    }
    return "[$out]"
}

/**
 * Like the overload above, but each item is rendered by itemJsonWriter.
 */
internal fun <E> Collection<E>.toJson(itemJsonWriter: (E) -> String): String {
    val out: StringBuffer = StringBuffer()
    var isFirst: Boolean = true

    for (item: E in this) {
        if (!isFirst) {
            out.append(",")
        }

        out.append(itemJsonWriter(item))

        isFirst = false
    }
    return "[${(out)}]"
}

/**
 * [ImageResult] JSON serialization
 */
internal fun ImageResult.toJson(): String {
    return "{\"source\":\"${source}\",\"cropped\":\"${cropped}\",\"face\":\"${face}\",\"imageStatus\":\"${imageStatus}\"}"
}

/**
 * [FieldData] JSON serialization
 */
internal fun FieldData.toJson(): String {
    // Backslashes are escaped first so that backslashes added by the later replacements are not
    // doubled; a"b becomes a\"b.
    return "{\"value\":\"${value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")}\"}"
}
