/*
 * Pairs each NFC document kind with its raw Lottie resources: the normal animation and the one
 * used for error steps. It is Serializable so it can be stored in fragment arguments.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc

import androidx.annotation.RawRes
import com.welnolin.idcheckio.sdk.ResourceIds
import java.io.Serializable

enum class NfcType(@RawRes val animation: Int, @RawRes val errorAnimation: Int) : Serializable {
    PASSPORT(
        ResourceIds.raw.idcheckio_sdk_lottie_nfc_animation_passport,
        ResourceIds.raw.idcheckio_sdk_lottie_nfc_animation_passport_error
    ),
    EID(
        ResourceIds.raw.idcheckio_sdk_lottie_nfc_eid_animation,
        ResourceIds.raw.idcheckio_sdk_lottie_nfc_eid_animation_error
    )
}
