/*
 * Two capture kinds, SCAN_ONLINE and IPS, as plain constants.
 */
package com.welnolin.idcheckio.sdk.service.event

enum class EventCaptureType {
    SCAN_ONLINE,
    IPS
}
