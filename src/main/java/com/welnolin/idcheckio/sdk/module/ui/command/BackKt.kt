/*
 * Builds a Back command for a Falcon session, taking the SDK environment from Idcheckio's current
 * setting.
 */
@file:JvmName("BackKt")

package com.welnolin.idcheckio.sdk.module.ui.command

import android.app.Activity
import com.welnolin.idcheckio.sdk.component.Idcheckio

internal fun backInFalconBuilder(
    activity: Activity,
    falconToken : String
) : Back = Back(activity, isFalconSession = true, falconToken = falconToken, sdkEnv = Idcheckio.environment)
