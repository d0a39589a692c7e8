/*
 * Drives a passes screen: when initialized, it loads passes through the use case, maps them to
 * presentation models and pushes loading, list, empty or error states to the view. Later user
 * actions (close, selecting a pass, opening details) either record a tap event with the tracker or
 * go to the view or navigation. Every view call goes through a nullable view, so each one is
 * skipped when no view is attached.
 */
package passes2

import app.analytics.Tracker
import app.analytics.events.UserTapsOnEvent
import logging.Logger as Logger2
import app.deeplink.basketPass
import app.ui.lifecycle.LifecycleOwnerContract
import result.Result2
import deeplink.DeepLinkRequest
import pass.PassVariant
import passes.GetPassesUseCase
import passes.mapping.PassMapper
import app.pass.presentation.PassPresentationModel
import presentation.LifecyclePresenter

class PassesPresenter(
    private val getPassesUseCase: GetPassesUseCase,
    private val passesPresentationMapper: PassMapper,
    private val tracker: Tracker,
) : LifecyclePresenter<PassesPresenter.PassesView>() {

    override fun onInitialized() {
        gatherPasses()
    }

    /**
     * Runs inside perform so that the suspending getPasses can be called; on both branches
     * hideLoading runs before the outcome is shown.
     */
    private fun gatherPasses() {
        perform {
            view?.showLoading()

            val result = getPasses()
            when (result) {
                is Result2.Success -> {
                    val passes = result.value
                    view?.hideLoading()
                    if (passes.isNotEmpty()) {
                        view?.showPasses(passes)
                    } else {
                        view?.showEmptyState()
                    }
                    // clearSelection follows either the list or the empty state, and is never
                    // called on failure: no pass is chosen yet.
                    view?.clearSelection()
                }
                is Result2.Failure -> {
                    Logger2.error("Error getting Passes")
                    view?.hideLoading()
                    view?.showError()
                }
            }
        }
    }

    /**
     * Only a successful use-case result goes through the mapper; a failure is returned as it is,
     * so its PassVariant error reaches the caller unchanged.
     */
    private suspend fun getPasses(): Result2<PassVariant, List<PassPresentationModel>> = await {
        when (val result = getPassesUseCase.execute()) {
            is Result2.Success -> Result2.Success(passesPresentationMapper.mapPasses(result.value))
            is Result2.Failure -> result
        }
    }

    /**
     * Records the close tap before the view is asked to close.
     */
    fun onCloseClicked() {
        tracker.track(UserTapsOnEvent("Pass Purchase", "Passes purchase tap on close"))
        view?.close()
    }

    fun onPassDetailsClicked() {
        // Nothing happens without a view or without a selected pass.
        view?.getSelectedPass()?.let { pass ->
            view?.navigate(basketPass(pass.id))
        }
    }

    fun showDepositReleaseTime(depositReleaseTime: String) {
        view?.showDepositReleaseTime(depositReleaseTime)
    }

    /**
     * Records the selection with the id as the PassId property, then shows the content before the
     * details for that same id.
     */
    fun onPassSelected(id: String) {
        tracker.track(
            UserTapsOnEvent(
                "Pass Purchase",
                "Select Pass",
                mapOf("PassId" to id)
            )
        )

        view?.showContent()
        view?.showPassDetails(id)
    }

    companion object

    interface PassesView : LifecycleOwnerContract {
        fun showLoading()
        fun hideLoading()
        fun close()
        fun showError()
        fun showPasses(passes: List<PassPresentationModel>)
        fun showPassDetails(id: String)
        fun showEmptyState()
        fun showContent()
        fun showDepositReleaseTime(depositReleaseTime: String)
        fun clearSelection()
        fun navigate(navigationCommand: (String) -> DeepLinkRequest)
        fun getSelectedPass(): PassPresentationModel?
    }
}
