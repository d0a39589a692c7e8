package app.requisite

import app.deeplink.talvaDexFromRequisiteQuery
import app.domain.usecase.VehicleAvailabilityUseCase
import app.mapping6.toSummary
import app.mobility.OnboardingVehicle
import app.threading.UseCaseFactory

/**
 * Onboarding requisite for the trip onboarding process.
 *
 * It uses the [app.domain.usecase.GetVehicleOptionsStateUseCase] to get the current vehicle and
 * the [VehicleAvailabilityUseCase] to check if the vehicle needs onboarding.
 */
class OnboardingRequisiteWithoutVehicleInfo(
    private val getCurrentVehicleUseCase: app.domain.usecase.GetVehicleOptionsStateUseCase,
    private val shouldSkipOnboardingUseCase: VehicleAvailabilityUseCase,
) : app.requisite.Requisite {
    /**
     * Set after every check, whatever its result. It only affects calls where the vehicle lookup
     * fails.
     */
    private var accomplished: Boolean = false

    override val query: (String) -> deeplink.DeepLinkRequest
        get() = { cid -> talvaDexFromRequisiteQuery(cid) }

    // A failed lookup passes only if an earlier check has already run.
    override suspend fun isAccomplished(): Boolean =
        UseCaseFactory.runInBackground {
            // Only a failed lookup falls back to the flag. After a successful lookup, a failed
            // availability check returns false on every call, even later ones.
            getCurrentVehicleUseCase.execute().let { vehicleOnboardingStatus ->
                when (vehicleOnboardingStatus) {
                    is arrow.core.Either.Right ->
                        checkVehicle(vehicleOnboardingStatus.value.toSummary()) is arrow.core.Either.Right

                    is arrow.core.Either.Left -> accomplished
                }.also {
                    // Assigned after the when has read the flag, so the first call sees false.
                    accomplished = true
                }
            }
        }

    private fun checkVehicle(vehicle: OnboardingVehicle): arrow.core.Either<Unit, Unit> = shouldSkipOnboardingUseCase.checkAvailability(vehicle)
}
