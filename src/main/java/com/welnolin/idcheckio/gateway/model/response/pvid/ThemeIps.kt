/*
 * Holds a named theme's optional color overrides for foreground, border, background, primary,
 * title and text, and implements Serializable.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

import java.io.Serializable

data class ThemeIps(
    val name: String,
    val foregroundColor: Int?,
    val borderColor: Int?,
    val backgroundColor: Int?,
    val primaryColor: Int?,
    val titleColor: Int? = null,
    val textColor: Int? = null
) : Serializable {
    /**
     * True when any one color is set; the name alone never counts.
     */
    fun isNeeded() = foregroundColor != null
            || borderColor != null
            || backgroundColor != null
            || primaryColor != null
            || textColor != null
            || titleColor != null
}
