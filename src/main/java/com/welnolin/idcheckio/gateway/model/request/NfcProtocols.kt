/*
 * Enumerates NFC protocols; DeviceCapabilities defaults its supported list to BAC and SAC.
 */
package com.welnolin.idcheckio.gateway.model.request

enum class NfcProtocols {
    BAC,
    SAC,
    NONE
}
