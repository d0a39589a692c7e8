/*
 * Pairs a string identifier and a colour int with a Quad, as plain data.
 */
package com.welnolin.idcheckio.sdk.bean

data class DebugMask(
    val id : String,
    val quad: Quad,
    val color: Int
)
