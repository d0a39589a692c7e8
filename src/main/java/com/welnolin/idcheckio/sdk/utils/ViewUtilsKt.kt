/*
 * Declares the shared tag that ViewUtils passes to LoggingService.
 */
@file:JvmName("ViewUtilsKt")

package com.welnolin.idcheckio.sdk.utils

internal const val LOG_TAG = "ViewUtils"
