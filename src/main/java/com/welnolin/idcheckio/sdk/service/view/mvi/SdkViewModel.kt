package com.welnolin.idcheckio.sdk.service.view.mvi

/**
 * Each value leaves the top (alpha) byte of the int at zero.
 */
internal const val defaultPrimaryColor = 0x00E75C33
internal const val defaultBackgroundColor = 0x0023232B
internal const val defaultForegroundColor = 0x00FFFFFF
internal const val defaultBorderColor = 0x00FFFFFF
internal const val defaultTransparentColor = 0x00000000
