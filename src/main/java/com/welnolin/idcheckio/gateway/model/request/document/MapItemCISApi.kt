package com.welnolin.idcheckio.gateway.model.request.document

/**
 * A pair of key and value.
 * @param key: Key of the entry.
 * @param value: Value of the entry.
 */
data class MapItemCISApi(
        val key: String?,
        val value: String?
)
