package com.welnolin.idcheckio.sdk.manager

/** Keeps the token of the capture websocket session for the steps that follow. */
interface FalconTokenStorer {
    fun storeFalconToken(token: String)
}
