package userdevices

import app.state3.Marker
import arrow.core.Either
import seat.code.galnotec.api.devices.DevicesApi

/**
 * Sends the device through the devices API, which reports a failed call by throwing.
 */
class UserDevicesRemoteDataSource(private val devicesApi: DevicesApi) : UserDevicesDataSource {
    override fun sendUserDevice(): Either<Marker, Unit> =
        try {
            devicesApi.userDevice()
            Either.Right(Unit)
        } catch (e: Throwable) {
            Either.Left(Marker.Default)
        }
}
