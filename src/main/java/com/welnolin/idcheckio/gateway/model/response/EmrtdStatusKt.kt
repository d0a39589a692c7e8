/*
 * Sorts nullable eMRTD statuses into an available or an unavailable group; null and
 * CANNOT_GENERATE_KEY return false from both checks.
 */
@file:JvmName("EmrtdStatusKt")

package com.welnolin.idcheckio.gateway.model.response

fun EmrtdStatus?.isEmrtdStatusConsideredAvailable() = when(this) {
    EmrtdStatus.AVAILABLE,
    EmrtdStatus.OTHER_SIDE_NEEDED -> true

    else -> false
}

fun EmrtdStatus?.isEmrtdStatusConsideredUnavailable() = when (this) {
    EmrtdStatus.UNAVAILABLE,
    EmrtdStatus.DEVICE_BLACKLISTED,
    EmrtdStatus.DOCUMENT_BLACKLISTED,
    EmrtdStatus.NO_CHIP_ON_DOCUMENT -> true

    else -> false
}
