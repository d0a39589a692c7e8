/*
 * Immutable snapshot the view model emits for the document-list screen; uiEvent holds a one-off
 * action run with a context, and noDocument triggers the abort prompt.
 */
package com.welnolin.idcheckio.ips.pvidDocList

import android.content.Context

import com.welnolin.idcheckio.sdk.service.view.mvi.State
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme

data class PvidDocListState(
    val theme: CardTheme,
    val isLogoVisible: Boolean,
    val acceptedDocument: List<Int>,
    val uiEvent: ((context: Context) -> Unit)?,
    val noDocument: Boolean
) : State
