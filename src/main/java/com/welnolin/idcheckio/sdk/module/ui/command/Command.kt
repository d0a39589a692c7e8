package com.welnolin.idcheckio.sdk.module.ui.command

/** An action of the capture screen, run when its control is used. */
interface Command {
    fun execute()
}
