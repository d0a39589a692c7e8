package com.welnolin.idcheckio.sdk.module.camera

/** The default: the camera waits for focus. */
class FocusNotIgnored : IFocusIgnore {
    override fun mustFocusBeIgnored(): Boolean = false
}
