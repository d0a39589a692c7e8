package json

/**
 * The JSON name of a field: Moshi's @Json(name = ...).
 */
typealias JsonName = com.squareup.moshi.Json
