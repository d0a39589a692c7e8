/*
 * Splash screen state: a pending orientation request, whether abort needs confirming, and an
 * optional ui event to run.
 */
package com.welnolin.idcheckio.ips.splash

import android.content.Context

import com.welnolin.idcheckio.sdk.bean.Orientation
import com.welnolin.idcheckio.sdk.service.view.mvi.State

data class SplashState(
    val askForOrientation: Orientation? = null,
    val enableConfirmAbort: Boolean = false,
    val uiEvent: ((Context) -> Unit)? = null
) : State
