/*
 * Holds the key names label and description as compile-time string constants.
 */
package com.welnolin.idcheckio.sdk.utils

internal object WordingKeys {
    const val label = "label"
    const val description = "description"
}
