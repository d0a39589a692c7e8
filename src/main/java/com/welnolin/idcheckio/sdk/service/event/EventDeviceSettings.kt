/*
 * Mutable data holder of five device flags, each false unless set.
 */
package com.welnolin.idcheckio.sdk.service.event

data class EventDeviceSettings(
    var rooted: Boolean = false,
    var simulator: Boolean = false,
    var vpn: Boolean = false,
    var proxy: Boolean = false,
    var devMode: Boolean = false
)
