/*
 * Pairs an NFC type with the SuccessOrFailure callback that belongs to it, as one immutable value.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl.emrtd

import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc.NfcType

data class NFCInit(val nfcType: NfcType, val successOrFailure: SuccessOrFailure)
