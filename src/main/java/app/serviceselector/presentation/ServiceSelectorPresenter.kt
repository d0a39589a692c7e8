/*
 * Shows the user's services for selection, and on a choice stores it and starts booking polling
 * before closing the view. The service stream is subscribed once, and each non-null list passes
 * through UserServicesCollector, which may narrow it before it reaches the view. A selection runs
 * three background steps in order: hide the dismissed-booking alert, set the service, start
 * polling. The view closes only when both the service and the polling step return Result2.Success.
 * Either failure hides loading and shows an error instead.
 */
package app.serviceselector.presentation

import app.booking.usecase2.StartBookingPollingUseCase
import app.config.requireFeatures
import app.domain.usecase.SetVisibilityUseCase
import app.model.UserService
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.GetServiceUseCase
import auth.usecase.ObserveItemsUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import presentation.LifecyclePresenter
import result.Result2

class ServiceSelectorPresenter(
    private val userServicesStreamUseCase: ObserveItemsUseCase,
    private val setUserServicesUseCase: GetServiceUseCase,
    private val startBookingPollingUseCase: StartBookingPollingUseCase,
    private val setVisibleBookingDismissedAlertUseCase: SetVisibilityUseCase
) : LifecyclePresenter<ServiceSelectorPresenter.ServiceSelectorView>() {

    override fun onViewReady(firstTime: Boolean) {
        // Subscribing only on the first readiness keeps a later readiness call from adding a
        // second collector to the same stream.
        if (firstTime) {
            subscribeToUserServicesChanges()
        }
    }

    interface ServiceSelectorView: LifecycleOwnerContract {
        fun showUserServices(userServices: List<UserService>)
        fun showLoading()
        fun hideLoading()
        fun close()
        fun showError()
    }

    fun onSelectedUserService(userService: UserService) {
        perform {
            view?.showLoading()
            // This step returns nothing to check, so the branches below depend only on the two
            // later calls.
            setVisibleBookingDismissedAlert(visible = false)
            when (setUserService(userService)) {
                is Result2.Success -> {
                    // Polling is attempted only after the service has been set successfully, so a
                    // failed selection never starts it.
                    when (startBookingPolling()) {
                        is Result2.Success -> {
                            view?.hideLoading()
                            view?.close()
                        }
                        is Result2.Failure -> {
                            view?.hideLoading()
                            view?.showError()
                        }
                    }
                }
                is Result2.Failure -> {
                    view?.hideLoading()
                    view?.showError()
                }
            }
        }
    }

    /**
     * Closes the view without touching the alert visibility or polling state.
     */
    fun dismissBookingAlert() = view?.close()

    /**
     * Looks up the service by its id and returns the Result2 that onSelectedUserService branches
     * on.
     */
    private suspend fun setUserService(userService: UserService) = withBackground {
        setUserServicesUseCase.getService(userService.id)
    }

    private suspend fun setVisibleBookingDismissedAlert(visible: Boolean) {
        withBackground {
            setVisibleBookingDismissedAlertUseCase.setVisibility(visible)
        }
    }

    private suspend fun startBookingPolling() = withBackground {
        startBookingPollingUseCase.execute()
    }

    private fun subscribeToUserServicesChanges() {
        launchBackground {
            // filterNotNull drops null emissions, so the collector and the view only ever receive
            // a real list.
            userServicesStreamUseCase.observeItems().filterNotNull().collect(UserServicesCollector())
        }
    }

    private fun updateUserServices(userServices: List<UserService>) {
        perform {
            // This goes through perform, like the selection flow, so every view call is made in
            // the same way.
            view?.showUserServices(userServices)
        }
    }

    // Only ride-hailing services are offered when the app is configured as ride-hailing only
    private inner class UserServicesCollector : FlowCollector<List<UserService>> {
        override suspend fun emit(value: List<UserService>) {
            updateUserServices(
                userServices = if (requireFeatures().isAlvaLinOnly()) {
                    value.filter { it.isAlvaLin() }
                } else {
                    value
                }
            )
        }
    }
}
