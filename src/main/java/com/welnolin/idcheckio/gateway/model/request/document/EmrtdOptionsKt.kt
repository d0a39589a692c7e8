@file:JvmName("EmrtdOptionsKt")

package com.welnolin.idcheckio.gateway.model.request.document

import android.content.Context

import com.welnolin.idcheckio.sdk.utils.extension.isNfcAvailable
import com.welnolin.idcheckio.sdk.utils.extension.isNfcEnabled

/**
 * Get EMRTD options depending on given context
 *
 * @param context Context
 * @return the NFC availability and activation state of the device
 */
fun buildEmrtdOptions(context: Context): EmrtdOptions {
    val nfcAvailable = context.isNfcAvailable
    val nfcActivated = context.isNfcEnabled
    // Arguments are positional in declaration order, activated first then available, so swapping
    // them would silently exchange the two flags.
    return EmrtdOptions(nfcActivated, nfcAvailable)
}
