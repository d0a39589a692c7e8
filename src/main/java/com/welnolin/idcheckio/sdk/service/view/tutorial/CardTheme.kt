package com.welnolin.idcheckio.sdk.service.view.tutorial

import java.io.Serializable

/**
 * Internal
 *
 * @property primaryColor The primary color of the tutorial (steps, ...)
 * @property backgroundColor The background of the tutorial view
 * @property foregroundColor The background of the bottom view (title + steps)
 * @property textColor The text color of tips
 * @property titleColor The title color associated
 * @property wordings Map of the internal wording translations
 */
data class CardTheme(val primaryColor: Int,
                              val backgroundColor: Int,
                              val foregroundColor: Int,
                              val textColor: Int? = null,
                              val titleColor: Int? = null,
                              val wordings: Map<String, String>? = null) : Serializable
