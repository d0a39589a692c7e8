/*
 * Open Error type with one singleton for a socket that is not connected.
 */
package com.selralin.keyless.socket

import com.selralin.keyless.Error

open class SocketError : Error() {
    object NotConnected : SocketError()
}
