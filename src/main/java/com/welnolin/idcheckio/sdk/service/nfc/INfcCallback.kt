package com.welnolin.idcheckio.sdk.service.nfc

/** Told the historical bytes of a chip found by the NFC reader. */
interface INfcCallback {
    fun onIntentParsed(historicalBytes: ByteArray)
}
