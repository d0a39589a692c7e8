/*
 * Serializable card view holding face visibility, optional face, and label-value fields.
 */
package com.welnolin.idcheckio.sdk.bean

import java.io.Serializable

class DataCardView : Serializable {
    var isFaceVisible: Boolean = false
    var face: String? = null
    var fields: MutableList<Field> = ArrayList()

    /**
     * Serializable too, so serializing a card can include its fields list.
     */
    data class Field(val label: String, val value: String) : Serializable
}
