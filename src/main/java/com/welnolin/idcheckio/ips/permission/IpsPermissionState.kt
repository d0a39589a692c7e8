package com.welnolin.idcheckio.ips.permission

import android.content.Context
import com.welnolin.idcheckio.sdk.service.view.mvi.State
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme

/**
 * When uiEvent is non-null, the fragment runs it instead of rendering the card.
 */
data class IpsPermissionState (
    val theme: CardTheme,
    val isLogoVisible: Boolean,
    //used to finish the ips with an error and go back to the app
    val uiEvent: ((Context) -> Unit)?
) : State
