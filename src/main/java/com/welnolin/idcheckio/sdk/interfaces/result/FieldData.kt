/*
 * Wraps one extracted field's text value, serializable so Document can carry it.
 */
package com.welnolin.idcheckio.sdk.interfaces.result

import java.io.Serializable

data class FieldData(
    val value: String
) : Serializable
