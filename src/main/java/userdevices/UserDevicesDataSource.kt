package userdevices

import app.state3.Marker
import arrow.core.Either

/**
 * Sends this device to the user's devices; Left carries a Marker when the send fails.
 */
interface UserDevicesDataSource {
    fun sendUserDevice(): Either<Marker, Unit>
}
