package com.welnolin.idcheckio.sdk.manager

import com.welnolin.idcheckio.sdk.module.ui.command.Command

/** Sets what the back control of the capture screen does. */
interface ICommandRegistrar {
    fun setBackBehavior(backCommand: Command)
    fun setBackToDefault()
}
