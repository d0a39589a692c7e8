/*
 * Sealed Error type with two singletons for a connect or advertise permission that has not been
 * granted.
 */
package com.selralin.keyless.socket

import com.selralin.keyless.Error

sealed class PermissionError : Error() {
    object ConnectPermissionNotGranted : PermissionError()
    object AdvertisePermissionNotGranted : PermissionError()
}
