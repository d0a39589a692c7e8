/*
 * Sends the user device, yielding a Marker or Unit.
 */
package userdevices

import app.state3.Marker
import arrow.core.Either

interface UserDevicesRepository {
    suspend fun sendUserDevice(): Either<Marker, Unit>
}
