/*
 * Names of the results, flash, picture and crop commands, each matching a command class.
 */
package com.welnolin.idcheckio.sdk.module.ui.command

enum class EnumCommand : IEnumCommand {
    AcceptResults,
    DeclineResults,
    StartFlash,
    StopFlash,
    TakePicture,
    AcceptAdjustCrop,
    DeclineAdjustCrop,
}
