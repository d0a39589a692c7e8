/*
 * Second set of command names, kept apart from EnumCommand but sharing the IEnumCommand type.
 */
package com.welnolin.idcheckio.sdk.module.ui.command

enum class EnumCommandInternal : IEnumCommand {
    OneShotFocus,
    StartColors,
    EndColors,
    SkipTutorial,
    ConfirmDialogClick,
    Back
}
