package com.welnolin.idcheckio.sdk.service.view.mvi

import com.welnolin.idcheckio.sdk.service.view.mvi.state.SdkState

/**
 * The handler returns a single sub-state, so each call replaces only that part of SdkState.
 */
interface StateUpdater {
    /**
     * Updates the state of the view model.
     *
     * @param handler Function receiving the current state (as receiver and argument) and returning
     * the updated part of it.
     */
    fun updateState(handler: SdkState.(SdkState) -> State)
}
