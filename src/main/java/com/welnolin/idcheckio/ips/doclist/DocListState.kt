/*
 * Immutable state of the document list screen: the rows to show, the card theme and whether the
 * footer logo is visible.
 */
package com.welnolin.idcheckio.ips.doclist

import com.welnolin.idcheckio.sdk.service.view.mvi.State
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme

data class DocListState(
    val documentList: List<Tip>,
    val theme: CardTheme,
    val isLogoVisible: Boolean,
) : State
