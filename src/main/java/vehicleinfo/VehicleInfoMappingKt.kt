package vehicleinfo

import app.crashreporting.CrashlyticsReporter
import app.mapping.toVehicleType
import app.onboarding.model.OnboardingVehicle
import java.text.ParseException
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.emobility.api.booking.model.getVehicleModel
import seat.code.emobility.api.booking.model.getVehicleType
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel

/**
 * Forms the vehicle info entity from booking data; throws if any required field is missing.
 */
fun BookingApiModel.bookingToVehicleInfo() = OnboardingVehicle(
    id = this.vehicleId ?: throw IllegalArgumentException(),
    vehicleType = this.getVehicleType()?.toVehicleType() ?: throw IllegalArgumentException(),
    vehicleModel = this.getVehicleModel() ?: throw IllegalArgumentException()
)

/**
 * Vehicle options could include all information necessary to form the vehicle info entity.
 */
fun VehicleOptionsApiModel.vehicleOptionsToVehicleInfo(): OnboardingVehicle {
    // Only the first included VehicleApiModel is used; if none is included, the block below
    // reports and throws instead of building a partial entity.
    val vehicle = this.document.included.find { it is VehicleApiModel } as? VehicleApiModel ?: run {
        val exception = ParseException("Resource: ${VehicleApiModel::class.simpleName} not found or not included", 0)
        // Recorded before throwing, so the missing resource still gets reported even if a caller
        // catches the exception.
        CrashlyticsReporter().recordException(exception)
        throw exception
    }
    // Id and type come from the options themselves; only the model comes from the included
    // vehicle.
    return OnboardingVehicle(
        id = this.vehicleId,
        vehicleType = this.vehicleType.toVehicleType(),
        vehicleModel = vehicle.model
    )
}
