/*
 * Implements DevicesApi by running each Retrofit call synchronously on the calling thread and
 * mapping failures to AppException. An IOException becomes code "500"; a JsonDataException is
 * reported through exceptionReporter, then rethrown as ErrorCodes.UNPROCESSABLE_ENTITY with its
 * message, or an empty one. The Response from execute() is discarded, so an HTTP error status
 * raises nothing.
 */
package seat.code.galnotec.api.devices

import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.devices.model.RegisterDeviceApiModel
import seat.code.galnotec.api.devices.model.UserDevicesApiModel
import seat.code.galnotec.api.reportException

class DevicesRetrofitApi(
    private val service: DevicesRetrofitService
) : DevicesApi {

    override fun registerDevice(deviceId: String, token: String) {
        try {
            val body = RegisterDeviceApiModel(token)
            // The device id is assigned to the id property after construction; only the token goes
            // in the constructor.
            body.id = deviceId
            service.registerDevice(body).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message.orEmpty())
        }
    }

    override fun unregisterDevice(deviceId: String) {
        try {
            service.unregisterDevice(deviceId).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message.orEmpty())
        }
    }

    override fun userDevice() {
        try {
            // The body is built by UserDevicesApiModel.create(), not from caller input.
            service.userDevice(UserDevicesApiModel.create()).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message.orEmpty())
        }
    }
}
