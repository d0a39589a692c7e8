/*
 * Decides whether an onboarding vehicle goes to the vehicle repository, based on its type, the
 * feature flags, the observed session and the isWemove flag. Each of the four private checks
 * matches one vehicle type. checkAvailability forwards the vehicle only when at least one check
 * passes. Otherwise it returns Right(Unit) and makes no repository call. Values taken from the
 * session are read from the stream's current value each time a check runs.
 */
package app.domain.usecase

import app.config.requireConfiguration
import app.config.requireFeatures
import app.mobility.OnboardingVehicle
import app.mobility.VehicleType
import app.model.isAlvaLinService
import app.repository.VehicleRepository
import arrow.core.Either
import arrow.core.right
import auth.usecase.ObserveSessionUseCase
import java.util.Locale

public class VehicleAvailabilityUseCase(
    private val repository: VehicleRepository,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val isWemove: Boolean,
) {
    /**
     * This is null while the session stream holds no value.
     */
    private val currentUserServiceName: String?
        get() {
            return selectedUserServiceStreamUseCase
                .observeSession()
                .value
                ?.id
        }

    private val isWemoveService: Boolean
        get() {
            return selectedUserServiceStreamUseCase.observeSession().value.isAlvaLinService()
        }

    /**
     * Matching ignores case through Locale.ROOT, so "s01" matches as "S01" does, and any other
     * model returns false.
     */
    private fun isSupportedMotorcycleModel(model: String): Boolean {
        return when (model.uppercase(Locale.ROOT)) {
            "S01", "125", "S02" -> true
            else -> false
        }
    }

    private fun isMotorcycleEnabled(vehicle: OnboardingVehicle): Boolean {
        // When isWemove is true the model list is skipped, so any motorcycle passes once the
        // motorcycle feature is on.
        return vehicle.vehicleType == VehicleType.MOTORCYCLE &&
            requireFeatures().isMotorcycleEnabled &&
            (isWemove || isSupportedMotorcycleModel(vehicle.model))
    }

    private fun isBicycleEnabled(vehicle: OnboardingVehicle): Boolean {
        return vehicle.vehicleType == VehicleType.BICYCLE &&
            requireFeatures().isBicycleEnabled
    }

    private fun isCarEnabled(vehicle: OnboardingVehicle): Boolean {
        return vehicle.vehicleType == VehicleType.CAR &&
            if (isWemoveService) {
                requireFeatures().isWemoveCarEnabled
            } else {
                requireFeatures().isCarEnabled
            }
    }

    private fun isTalnoTorEnabled(vehicle: OnboardingVehicle): Boolean {
        return vehicle.vehicleType == VehicleType.TALNOTOR &&
            requireFeatures().isTalnoTorEnabled &&
            currentUserServiceName in requireConfiguration().PORSCHE_TALNOTOR_ONBOARDING_SERVICE_IDS
    }

    /**
     * Example: a bicycle with isBicycleEnabled false fails all four checks, so the result is
     * Right(Unit) with no repository update.
     */
    public fun checkAvailability(vehicle: OnboardingVehicle): Either<Unit, Unit> {
        return if (
            !isMotorcycleEnabled(vehicle) &&
            !isBicycleEnabled(vehicle) &&
            !isCarEnabled(vehicle) &&
            !isTalnoTorEnabled(vehicle)
        ) {
            Unit.right()
        } else {
            repository.updateVehicle(vehicle = vehicle)
        }
    }

    public companion object
}
