package com.welnolin.idcheckio.sdk.manager

import com.welnolin.idcheckio.sdk.module.ui.command.Command
import com.welnolin.idcheckio.sdk.module.ui.command.IEnumCommand

/** Sets the commands of the capture screen, such as what its back control does. */
interface ICommandRegistrar {
    fun setCommandToUiModule(enum: IEnumCommand, command: Command)
    fun setBackBehavior(backCommand: Command)
    fun setBackToDefault()
}
