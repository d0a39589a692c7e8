package json

/** The JSON field names the models give under other words: each is Moshi's @Json(name = ...). */
typealias JsonField = com.squareup.moshi.Json
typealias ApiField = com.squareup.moshi.Json
typealias JsonAttribute = com.squareup.moshi.Json
typealias JsonApiAttribute = com.squareup.moshi.Json
