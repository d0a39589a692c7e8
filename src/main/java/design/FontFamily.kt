/*
 * Holds optional Typeface maps for heading and content text, and both stay null unless given.
 */
package design

import android.graphics.Typeface

data class FontFamily(
    val heading: Map<Int, Typeface>? = null,
    val content: Map<Int, Typeface>? = null,
)
