package com.welnolin.idcheckio.sdk.module.camera

/** Tells the camera whether to capture without waiting for focus. */
interface IFocusIgnore {
    fun mustFocusBeIgnored(): Boolean
}
