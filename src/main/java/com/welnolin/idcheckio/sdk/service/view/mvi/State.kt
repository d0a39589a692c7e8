package com.welnolin.idcheckio.sdk.service.view.mvi

/** The state a view model publishes to its screen. */
interface State
