/*
 * Holds a serializable DayNightTheme and builds a CardTheme by resolving its colors through
 * ResourcesUtilsKt.getCompatColor with a Context.
 */
package com.welnolin.idcheckio.ips.utils

import android.content.Context

import com.welnolin.idcheckio.sdk.bean.DayNightTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt

import java.io.Serializable

import javax.inject.Singleton

@Singleton
class SdkConfig : Serializable {
    var dayNightTheme = DayNightTheme()

    /**
     * Primary, background and foreground are always resolved; text and title stay null when the
     * theme leaves them null, otherwise they pass through toInt() first.
     */
    fun getCardTheme(context: Context) = CardTheme(
        ResourcesUtilsKt.getCompatColor(context, dayNightTheme.primaryColor),
        ResourcesUtilsKt.getCompatColor(context, dayNightTheme.backgroundColor),
        ResourcesUtilsKt.getCompatColor(context, dayNightTheme.foregroundColor),
        dayNightTheme.textColor?.toInt()?.let { ResourcesUtilsKt.getCompatColor(context, it) },
        dayNightTheme.titleColor?.toInt()?.let { ResourcesUtilsKt.getCompatColor(context, it) },
    )
}
