package com.welnolin.idcheckio.sdk.service.view.mvi

/** An action a screen dispatches to its view model. */
interface Action
