/*
 * Carries out vehicle lock, unlock and battery-unlock commands through the Retrofit service, each
 * as one blocking call whose response body is ignored. All three methods share one error mapping:
 * network I/O failures become AppException with code "500", while Moshi parsing failures are first
 * reported and then become UNPROCESSABLE_ENTITY.
 */
package seat.code.galnotec.api.bo.vehicle.commands

import com.squareup.moshi.JsonDataException

import java.io.IOException

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.bo.vehicle.commands.model.LockVehicleCommand
import seat.code.galnotec.api.bo.vehicle.commands.model.UnlockBatteryVehicleCommand
import seat.code.galnotec.api.bo.vehicle.commands.model.UnlockVehicleCommand

class VehicleCommandsRetrofitApi(private val service: VehicleCommandsRetrofitService) : VehicleCommandsApi {
    override fun lockVehicle(vehicleId: String) {
        try {
            // execute() blocks the calling thread until the server answers.
            service.lockVehicle(vehicleId, LockVehicleCommand()).execute()
        } catch (e: IOException) {
            // The IOException itself is dropped and not reported; only the code "500" is passed
            // on.
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            // A null exception message is passed on as an empty string.
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun unlockVehicle(vehicleId: String) {
        try {
            service.unlockVehicle(vehicleId, UnlockVehicleCommand()).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun unlockVehicleBattery(vehicleId: String) {
        try {
            service.unlockVehicleBattery(vehicleId, UnlockBatteryVehicleCommand()).execute()
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            e.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }
}
