/*
 * Runs a vehicle onboarding flow. When the view first attaches, it loads the vehicle and then its
 * onboarding pages, and tells the view which pages and actions to show. The loaded vehicle is kept
 * in a field so that finishing the flow can store a skip preference keyed by that vehicle's type
 * name and model. Page changes update the indicator, header and close button, and finishing can
 * run the main command before completing and closing the view.
 */
package talvadex

import app.analytics.events.UserTapsOnEvent
import deeplink.DeepLinkRequest
import links.openMainCommand
import app.onboarding.model.OnboardingFailure
import app.onboarding.model.OnboardingPage
import app.onboarding.model.OnboardingVehicle
import app.onboarding.model.SkipOnboardingParams
import presentation.LifecyclePresenter
import result.Result2
import app.analytics.events.ScreenViewedEvent as ScreenTracker
import app.ui.lifecycle.LifecycleOwnerContract
import talvadex.usecase.GetVehicleOnboardingUseCase
import talvadex.usecase.GetVehicleUseCase
import talvadex.usecase.SetSkipOnboardingUseCase
import app.ui.util.checkReceiver

class TalvaDexPresenter(
    private val getVehicleOnboardingUseCase: GetVehicleOnboardingUseCase,
    private val getVehicleUseCase: GetVehicleUseCase,
    private val setSkipOnboardingUseCase: SetSkipOnboardingUseCase
) : LifecyclePresenter<TalvaDexPresenter.TalvaDexView>() {

    interface TalvaDexView : LifecycleOwnerContract {
        fun showPages(pages: List<OnboardingPage>)
        fun showSinglePageActions()
        fun showMultiPageActions()
        fun showPageIndicator()
        fun highlightCurrentPage()
        val currentPage: Int
        fun showNextAction()
        fun showHeader()
        fun hideHeader()
        fun completeOnboarding()
        fun showCloseButton()
        fun hideCloseButton()
        fun close()
        fun runCommand(command: (String) -> DeepLinkRequest)
    }

    companion object

    /**
     * This is set only when the vehicle loads successfully. If it stays null, finishing the flow
     * saves no skip preference.
     */
    private var vehicle: OnboardingVehicle? = null

    // Any vehicle lookup error is reported as an unexpected onboarding failure.
    private suspend fun loadVehicle(): Result2<OnboardingFailure, OnboardingVehicle> = await {
        when (val result = getVehicleUseCase()) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(OnboardingFailure.Unexpected)
        }
    }

    private suspend fun loadVehicleOnboarding() = await { getVehicleOnboardingUseCase() }

    private suspend fun setSkipOnboarding(vehicle: OnboardingVehicle, skipOnboarding: Boolean) =
        await {
            setSkipOnboardingUseCase(
                SkipOnboardingParams(
                    vehicle.vehicleType.name,
                    vehicle.vehicleModel,
                    skipOnboarding
                )
            )
        }

    private fun showOnboarding() {
        perform {
            val vehicleResult = loadVehicle()
            if (vehicleResult.isSuccess) {
                vehicle = (vehicleResult as Result2.Success).value
            }
            // A vehicle failure is passed straight through, so pages are requested only once a
            // vehicle is known. Both kinds of failure then reach the same failure branch.
            val pagesResult = when (vehicleResult) {
                is Result2.Success -> loadVehicleOnboarding()
                is Result2.Failure -> vehicleResult
            }
            when (pagesResult) {
                is Result2.Success -> {
                    val pages = pagesResult.value
                    view?.showPages(pages)
                    // For example, 3 pages get the multi-page actions plus the next action, while
                    // 1 page, or an empty list, gets the single-page actions.
                    if (pages.size > 1) {
                        view?.showMultiPageActions()
                        view?.showNextAction()
                    } else {
                        view?.showSinglePageActions()
                    }
                }
                is Result2.Failure -> checkReceiver(this@TalvaDexPresenter)
            }
        }
    }

    fun trackPageSelected(position: Int, label: String, value: String) {
        // Positions are zero-based, so position 0 is tracked as "Screen 1".
        ScreenTracker("Screen %d".format(position + 1))
    }

    fun closeView() {
        view?.completeOnboarding()
        view?.close()
    }

    fun onFinishOnboardingView(skipOnboarding: Boolean, navigateToMain: Boolean) {
        perform {
            // The preference is saved before navigating and closing. With no vehicle, navigation
            // and closing still happen.
            vehicle?.let { setSkipOnboarding(it, skipOnboarding) }
            if (navigateToMain) view?.runCommand(openMainCommand())
            UserTapsOnEvent("Final onboarding screen", "Onboarding")
            // closeView marks onboarding complete before closing the view.
            closeView()
        }
    }

    fun showScreen(
        currentPage: Int,
        canClose: Boolean,
        showHeader: Boolean,
        backgroundColor: Int? = null
    ) {
        // This uses the same one-based screen naming as trackPageSelected.
        ScreenTracker("Screen %d".format(currentPage + 1))

        view?.run {
            // The view's own current page is compared with the requested page. A match highlights
            // it, and any other value shows the page indicator instead.
            if (this.currentPage == currentPage) {
                highlightCurrentPage()
            } else {
                showPageIndicator()
            }
            if (showHeader) showHeader() else hideHeader()
            if (canClose) showCloseButton() else hideCloseButton()
        }
    }

    override fun onViewAttached(firstTime: Boolean) {
        // Onboarding loads only on the first attachment, so later attachments keep what is already
        // shown.
        if (firstTime) showOnboarding()
    }
}
