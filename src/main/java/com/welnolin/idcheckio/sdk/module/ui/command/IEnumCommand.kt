package com.welnolin.idcheckio.sdk.module.ui.command

/** The identifier of a [Command] of the capture screen. */
interface IEnumCommand
