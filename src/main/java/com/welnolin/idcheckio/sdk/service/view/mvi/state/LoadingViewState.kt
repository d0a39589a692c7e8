/*
 * Holds the immutable display settings for a loading view: whether the view, its card and a red
 * point show, which layout to use, whether loading is infinite, and its colours. By default
 * everything is hidden and the indeterminate loading layout is used.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.ResourceIds
import com.welnolin.idcheckio.sdk.service.view.mvi.State

/**
 * Title and text colours default to null, unlike the other colours, which always carry a value.
 */
data class LoadingViewState(
    val isLoadingViewDisplayed: Boolean = false,
    val loadingId: Int = ResourceIds.layout.idcheckio_sdk_indeterminate_loading_view,
    val isLoadingCardDisplayed: Boolean = false,
    val isInfinite: Boolean = true,
    val isLoadingRedPointDisplayed: Boolean = false,
    val primaryColor: Int = 0xE75C33,
    val backgroundColor: Int = 0x23232B,
    val foregroundColor: Int = 0xFFFFFF,
    val titleColor: Int? = null,
    val textColor: Int? = null
) : State
