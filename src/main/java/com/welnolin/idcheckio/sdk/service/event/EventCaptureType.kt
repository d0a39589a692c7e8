package com.welnolin.idcheckio.sdk.service.event

/**
 * Capture mode recorded in EventLog.captureType.
 */
internal enum class EventCaptureType {
    SCAN_ONLINE,
    IPS
}
