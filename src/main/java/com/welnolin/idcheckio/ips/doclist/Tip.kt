/*
 * Row data for the document list: icon resource and display text.
 */
package com.welnolin.idcheckio.ips.doclist

data class Tip(
    val iconId: Int,
    val text: String,
)
