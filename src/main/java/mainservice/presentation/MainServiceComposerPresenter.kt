/*
 * Drives a main-screen view's menu button, selected-service label, service selector and onboarding
 * commands from booking state and user-service streams. On the first attach, three background
 * collectors start. The first combines main state with the selected service to toggle the menu
 * button and recheck visibility. The second reacts to selected-service changes by showing its name
 * and possibly running an onboarding command. The third rechecks visibility when the service list
 * changes. Each resume calls clearSession, and the two public click handlers track the menu tap or
 * reset booking state before opening the selector.
 */
package mainservice.presentation

import auth.usecase.ObserveItemsUseCase
import auth.usecase.ObserveSessionUseCase
import auth.usecase.SessionInvalidator
import auth.usecase.ValidateSessionUseCase
import arrow.core.Either
import app.config.requireConfiguration
import app.config.requireFeatures
import deeplink.DeepLinkRequest
import app.domain.usecase.CollectMainStateWithServiceUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.PersonalDalraTecUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.domain.usecase.VehicleAvailabilityUseCase
import app.analytics.events.UserTapsOnEvent
import app.ui.lifecycle.LifecycleOwnerContract
import app.deeplink.mainMenuFactory
import app.deeplink.talvaDexQuery
import logging.Logger as Logger2
import app.mobility.BookingEvent
import app.mobility.OnboardingVehicle
import app.mobility.VehicleType
import app.model.ServiceCategory
import app.model.UserService
import presentation.LifecyclePresenter
import app.screen2.Badge
import app.analytics.Tracker

class MainServiceComposerPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val refreshUserServiceUseCase: SessionInvalidator,
    private val userServicesStreamUseCase: ObserveItemsUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val collectMainStateWithServiceUseCase: CollectMainStateWithServiceUseCase,
    private val shouldSkipOnboardingUseCase: VehicleAvailabilityUseCase,
    private val setIsPersonalBookingUseCase: PersonalDalraTecUseCase,
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val tracker: Tracker
) : LifecyclePresenter<MainServiceComposerPresenter.MainServiceComposerView>() {
    /**
     * runCommand receives a factory from String to DeepLinkRequest, such as mainMenuFactory or
     * talvaDexQuery, and the view decides how to run it.
     */
    interface MainServiceComposerView : LifecycleOwnerContract {
        fun openServiceSelector()
        fun hideMenuButton()
        fun hideSelectedService()
        fun hideServiceSelectorSheet()
        fun showMenuButton()
        fun showServiceDetails()
        fun showSelectedServiceName(serviceName: String)
        fun showServiceUnavailable()
        fun runCommand(command: (String) -> DeepLinkRequest)
    }

    /**
     * Each resume calls clearSession on the invalidator held as refreshUserServiceUseCase.
     */
    override fun onResume2() {
        perform { refreshUserServices() }
    }

    override fun onViewAttached(firstTime: Boolean) {
        // Collectors start only when firstTime is true, so a later attach with firstTime false
        // starts no additional collectors.
        if (firstTime) {
            subscribeToMainStateWithUserService()
            subscribeToSelectedUserServiceChanges()
            subscribeToUserServicesChanges()
        }
    }

    /**
     * Reads the current main-state value at call time instead of the value that triggered the
     * call. Trip, preparation and planning states hide both the label and the sheet, while
     * browsing states defer to showSelectedService.
     */
    private fun checkServiceVisibility() {
        perform {
            when (getMainStateValue()) {
                BookingEvent.Idle,
                is BookingEvent.PreparationStarted,
                is BookingEvent.PreparationFinished,
                is BookingEvent.ReservationReady,
                is BookingEvent.TripActivated,
                is BookingEvent.TripPaused,
                is BookingEvent.RidePlanning-> {
                    hideSelectedService()
                    hideServiceSelectorSheet()
                }
                BookingEvent.Empty,
                is BookingEvent.StationOptionsDetail,
                is BookingEvent.PoiDetail,
                is BookingEvent.MobilityOptionsDetail -> {
                    showSelectedService()
                }

            }
        }
    }

    /**
     * These helpers read the current .value of each stream as a one-off snapshot rather than
     * collecting it.
     */
    private suspend fun getMainStateValue(): BookingEvent = await {
        getMainStateStreamUseCase.getMainState().value
    }

    private suspend fun getSelectedUserService(): UserService? = await {
        selectedUserServiceStreamUseCase.observeSession().value
    }

    /**
     * A null list counts as 0, which makes showSelectedService hide the label.
     */
    private suspend fun getUserServicesSize(): Int = await {
        userServicesStreamUseCase.observeItems().value?.size ?: 0
    }

    private fun hideMenuButton() {
        perform { view?.hideMenuButton() }
    }

    private fun hideSelectedService() {
        perform { view?.hideSelectedService() }
    }

    private fun hideServiceSelectorSheet() {
        perform { view?.hideServiceSelectorSheet() }
    }

    /**
     * Right means the session is valid. Left carries a Badge and only leads to a log line in the
     * selected-service collector.
     */
    private suspend fun imLoggedIn(): Either<Badge, Unit> {
        return await { imLoggedInUseCase.validateSession() }
    }

    private suspend fun refreshUserServices() {
        await {
            refreshUserServiceUseCase.clearSession()
        }
    }

    /**
     * Stores BookingEvent.Empty as the main state. onServiceSelected calls this before opening the
     * selector.
     */
    private suspend fun setMainStateToIdle() = await {
        setMainStateUseCase.updateState(BookingEvent.Empty)
    }

    /**
     * Right means onboarding is skipped. Left means the onboarding command should run.
     */
    private suspend fun shouldSkipOnboarding(onboardingVehicle: OnboardingVehicle): Either<Unit, Unit> {
        return await {
            shouldSkipOnboardingUseCase.checkAvailability(onboardingVehicle)
        }
    }

    private fun showMenuButton() {
        perform { view?.showMenuButton() }
    }

    /**
     * When the result is Right, only a log line is written. When it is Left, the view runs
     * talvaDexQuery.
     */
    private fun showOnboarding(onboardingVehicle: OnboardingVehicle) {
        perform {
            when (shouldSkipOnboarding(onboardingVehicle)) {
                is Either.Right -> Logger2.log("Onboarding skipped")
                is Either.Left -> view?.runCommand(talvaDexQuery)
            }
        }
    }

    /**
     * Branches are tested in order and the first match wins, so a null id or an id matching none
     * of the configured ids does nothing. If the id equals the e-cars id but car onboarding is
     * disabled, that branch fails and the remaining ones compare against other ids.
     */
    private fun showOnboardingForService(selectedUserService: UserService?) {
        val service = selectedUserService?.id
        // Offer the vehicle onboarding that matches the selected service, if enabled for it
        when {
            service == requireConfiguration().ONBOARDING_WHEN_SELECT_BUS_SERVICE_ID && requireFeatures().isBusOnboardingEnabled() ->
                showOnboarding(
                    OnboardingVehicle(
                        VehicleType.CAR,
                        "vehicleModelBus"
                    )
                )

            service == requireConfiguration().ONBOARDING_WHEN_SELECT_ECARS_SERVICE_ID && requireFeatures().isCarOnboardingEnabled() ->
                showOnboarding(
                    OnboardingVehicle(
                        VehicleType.CAR,
                        "vehicleModelCar"
                    )
                )

            service == requireConfiguration().ONBOARDING_WHEN_SELECT_EBIKES_SERVICE_ID && requireFeatures().isBicycleOnboardingEnabled() -> showOnboarding(
                OnboardingVehicle(VehicleType.BICYCLE)
            )

            service == requireConfiguration().ONBOARDING_WHEN_SELECT_ESCOOTERS_SERVICE_ID && requireFeatures().isMotorcycleOnboardingEnabled() -> showOnboarding(
                OnboardingVehicle(VehicleType.MOTORCYCLE)
            )
        }
    }

    /**
     * A missing selected service hides the label whatever the count. With a selected service and 1
     * service, the view calls showServiceDetails. With 3 services, it calls
     * showServiceUnavailable.
     */
    private fun showSelectedService() {
        perform {
            val userService = getSelectedUserService()
            val size = getUserServicesSize()

            when {
                userService == null -> view?.hideSelectedService()

                size == 0 -> view?.hideSelectedService()

                size == 1 -> view?.showServiceDetails()

                else -> view?.showServiceUnavailable()
            }
        }
    }

    /**
     * Each emission first reruns checkServiceVisibility and then sets the menu button for that
     * state.
     */
    private fun subscribeToMainStateWithUserService() {
        bg {
            collectMainStateWithServiceUseCase.execute { mainState, userService ->
                checkServiceVisibility()

                when (mainState) {
                    BookingEvent.Empty,
                    is BookingEvent.StationOptionsDetail,
                    is BookingEvent.PoiDetail,
                    is BookingEvent.PreparationStarted,
                    is BookingEvent.RidePlanning,
                    is BookingEvent.MobilityOptionsDetail -> {
                        showMenuButton()
                    }

                    is BookingEvent.ReservationReady,
                    is BookingEvent.TripActivated,
                    is BookingEvent.TripPaused -> {
                        // For an active reservation or trip, only RIDE_HAILING keeps the menu.
                        // SHARING, any other category or a null service hides it.
                        when (userService?.modality) {
                            ServiceCategory.RIDE_HAILING -> showMenuButton()
                            ServiceCategory.SHARING -> hideMenuButton()
                            else -> hideMenuButton()
                        }
                    }

                    is BookingEvent.PreparationFinished,
                    BookingEvent.Idle -> hideMenuButton()
                }
            }
        }
    }

    private fun subscribeToSelectedUserServiceChanges() {
        bg {
            // The name is updated on every emission, even when service onboarding is disabled.
            // Onboarding additionally needs the feature flag and a valid session.
            selectedUserServiceStreamUseCase.observeSession().collect { service ->
                updateSelectedUserService(service)
                if (!requireFeatures().isServiceOnboardingEnabled()) {
                    return@collect
                }

                when (imLoggedIn()) {
                    is Either.Right -> showOnboardingForService(service)
                    is Either.Left -> Logger2.log("User not logged in")
                }
            }
        }
    }

    private fun subscribeToUserServicesChanges() {
        bg {
            // The emitted list itself is ignored. Each emission only triggers
            // checkServiceVisibility, which rereads the size through .value.
            userServicesStreamUseCase.observeItems().collect {
                checkServiceVisibility()
            }
        }
    }

    /**
     * When either the service or its name is null, the view gets no call.
     */
    private fun updateSelectedUserService(userServices: UserService?) {
        perform {
            userServices?.name?.let {
                view?.showSelectedServiceName(it)
            }

        }
    }

    /**
     * Runs directly rather than inside perform. The event is tracked before the menu command is
     * sent to the view.
     */
    fun onHamburgerMenuClicked() {
        tracker.track(UserTapsOnEvent("Main - Map", "Hamburger Menu"))
        view?.runCommand(mainMenuFactory)
    }

    /**
     * With 0 or 1 service nothing happens. Otherwise the personal-booking flag is cleared and the
     * main state is set to Empty, both before the selector is opened.
     */
    fun onServiceSelected() {
        perform {
            if (getUserServicesSize() > 1) {
                setIsPersonalBookingUseCase.updatePersonalBooking(isPersonalBooking = false)
                setMainStateToIdle()
                view?.openServiceSelector()
            }
        }
    }

    companion object
}
