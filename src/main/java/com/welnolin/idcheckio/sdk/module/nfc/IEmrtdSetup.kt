package com.welnolin.idcheckio.sdk.module.nfc

import android.app.Activity
import com.welnolin.idcheckio.gateway.model.request.document.StartEmrtdRequest
import com.welnolin.idcheckio.sdk.service.nfc.INfcCallback
import com.welnolin.idcheckio.sdk.service.nfc.NfcConnector

/** Makes what a chip-reading session needs: its start request and its NFC connector. */
interface IEmrtdSetup {
    fun createStartEmrtdRequest(): StartEmrtdRequest
    fun createNfcConnector(activity: Activity, callback: INfcCallback): NfcConnector
}
