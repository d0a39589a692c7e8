/*
 * Picks which of several onboarding page sources serves a request, checking first the current
 * session's user service, then app variant flags fixed at construction, then the request's vehicle
 * type. The session is read anew through ObserveSessionUseCase on every call, so routing follows
 * the latest session value without caching it. Each route ends in one source's loadSteps or in a
 * NotFound failure, and skipping is passed straight to a separate skipper.
 */
package app.onboarding3

import result.Result2
import result.failure
import app.onboarding.model.OnboardingFailure
import app.onboarding.model.OnboardingPage
import app.onboarding.model.OnboardingRequest
import app.onboarding.model.SkipOnboardingParams
import app.config.requireConfiguration
import app.mobility.VehicleType
import app.model.isAlvaLinService
import app.onboarding2.OnboardingSkipper
import app.onboarding2.OnboardingSource
import auth.usecase.ObserveSessionUseCase

/**
 * The four flags default to false, so unless one is set, a request not caught by the driver
 * licence check falls through to the vehicle-type routing in getStandardOnboarding.
 */
internal class OnboardingRepositoryImpl(
    private val bicycleOnboardingLocalDataSource: OnboardingSource,
    private val carOnboardingLocalDataSource: OnboardingSource,
    private val motorcyclesOnboardingLocalDataSource: OnboardingSource,
    private val porscheTalnoTorLocalDataSource: OnboardingSource,
    private val astyBicycleOnboardingLocalDataSource: OnboardingSource,
    private val astyBusOnboardingLocalDataSource: OnboardingSource,
    private val astyCarOnboardingLocalDataSource: OnboardingSource,
    private val astyMotorcycleOnboardingLocalDataSource: OnboardingSource,
    private val driverLicenseOnboardingLocalDataSource: OnboardingSource,
    private val porscheExperienceRentalCarOnboardingLocalDataSource: OnboardingSource,
    private val cariadCarOnboardingLocalDataSource: OnboardingSource,
    private val avpOnboardingLocalDataSource: OnboardingSource,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val skipOnboardingDataSource: OnboardingSkipper,
    private val driverLicenseOnboardingIds: List<String> = requireConfiguration().driverLicenseOnboardingIds,
    private val isWemove: Boolean = false,
    private val isPorscheExperienceRental: Boolean = false,
    private val isCariad: Boolean = false,
    private val isAvp: Boolean = false
) : OnboardingRepository {

    /**
     * Reads the session at call time and is only consulted for wemove car requests, where it
     * decides between the bus and car sources.
     */
    private fun isCarSharingUser() =
        selectedUserServiceStreamUseCase.observeSession().value.isAlvaLinService()

    /**
     * Recomputed on each access; a missing session gives an empty id instead of null.
     */
    private val selectedUserServiceId: String
        get() = selectedUserServiceStreamUseCase.observeSession().value?.id.orEmpty()

    private fun hasDriverLicenseOnboarding(): Boolean {
        return selectedUserServiceId in driverLicenseOnboardingIds
    }

    // A user service listed for driver licence onboarding takes precedence over the app variant flags
    override fun getOnboardingItems(
        requestParams: OnboardingRequest
    ): Result2<OnboardingFailure, List<OnboardingPage>> =
        when {
            // Flags are tested in this order, so when several are set the first wins: isWemove and
            // isCariad both true with a CAR request goes down the wemove path.
            hasDriverLicenseOnboarding() -> driverLicenseOnboardingLocalDataSource.loadSteps(requestParams)
            isWemove -> getAstyOnboarding(requestParams)
            isPorscheExperienceRental -> getPorscheExperienceOnboarding(requestParams)
            isCariad -> getCariadOnboarding(requestParams)
            isAvp -> getDriverLicenseOnboarding(requestParams)
            else -> getStandardOnboarding(requestParams)
        }

    /**
     * Vehicle types not listed return a NotFound failure instead of throwing; CAR is split further
     * by the session.
     */
    private fun getAstyOnboarding(requestParams: OnboardingRequest) = when (requestParams.vehicleType) {
        VehicleType.MOTORCYCLE -> astyMotorcycleOnboardingLocalDataSource.loadSteps(requestParams)
        VehicleType.BICYCLE -> astyBicycleOnboardingLocalDataSource.loadSteps(requestParams)
        VehicleType.CAR -> getCarOnboarding(requestParams)
        else -> failure(OnboardingFailure.NotFound)
    }

    private fun getCarOnboarding(requestParams: OnboardingRequest) = when {
        // When isAlvaLinService holds for the session, wemove car requests load from the bus
        // source.
        isCarSharingUser() -> astyBusOnboardingLocalDataSource.loadSteps(requestParams)
        else -> astyCarOnboardingLocalDataSource.loadSteps(requestParams)
    }

    /**
     * Reached only when isAvp is set and no earlier branch matched; the vehicle type is ignored
     * here.
     */
    private fun getDriverLicenseOnboarding(requestParams: OnboardingRequest) =
        avpOnboardingLocalDataSource.loadSteps(requestParams)

    /**
     * Like the Porsche experience route, this serves CAR only and returns NotFound for any other
     * type.
     */
    private fun getCariadOnboarding(requestParams: OnboardingRequest) =
        when (requestParams.vehicleType) {
            VehicleType.CAR -> cariadCarOnboardingLocalDataSource.loadSteps(requestParams)
            else -> failure(OnboardingFailure.NotFound)
        }

    /**
     * Only branch that serves TALNOTOR; any other unlisted type yields NotFound.
     */
    private fun getStandardOnboarding(requestParams: OnboardingRequest) =
        when (requestParams.vehicleType) {
            VehicleType.MOTORCYCLE -> motorcyclesOnboardingLocalDataSource.loadSteps(requestParams)
            VehicleType.BICYCLE -> bicycleOnboardingLocalDataSource.loadSteps(requestParams)
            VehicleType.CAR -> carOnboardingLocalDataSource.loadSteps(requestParams)
            VehicleType.TALNOTOR -> porscheTalnoTorLocalDataSource.loadSteps(requestParams)
            else -> failure(OnboardingFailure.NotFound)
        }

    private fun getPorscheExperienceOnboarding(requestParams: OnboardingRequest): Result2<OnboardingFailure, List<OnboardingPage>> {
        return when (requestParams.vehicleType) {
            VehicleType.CAR -> porscheExperienceRentalCarOnboardingLocalDataSource.loadSteps(requestParams)
            else -> failure(OnboardingFailure.NotFound)
        }
    }

    /**
     * Consults neither the session nor the flags; the skipper's result is returned unchanged.
     */
    override fun skipOnboarding(
        skipOnboardingParams: SkipOnboardingParams
    ): Result2<*, *> =
        skipOnboardingDataSource.skipOnboarding(skipOnboardingParams)
}
