package com.welnolin.idcheckio.sdk.utils.svg

/**
 * The named paths of a vector drawable, whose fill and stroke colours can be changed.
 */
class VectorDrawableCompat {
    class VFullPath(val name: String, var fillColor: Int, var strokeColor: Int)
}
