/*
 * Drives linking an RFID card: validates the entered number, registers it through the use case,
 * tracks the outcome, and maps each failure to a specific view message. Validation and
 * registration errors share one Result2<Any, Unit>, so the final when tells them apart by value.
 */
package app.card.presentation

import app.analytics.Analytics
import app.analytics.Tracker
import app.analytics.events.NavigatedBackEvent
import app.analytics.events.ResultStatus
import app.analytics.events.ScreenResultEvent
import app.card.usecase.RegisterCardUseCase
import app.ui.lifecycle.LifecycleOwnerContract
import result.Result2
import result.failure
import result.success
import obnolor.ScanState
import presentation.LifecyclePresenter

class LinkCardPresenter(
    private val linkCardUseCase: RegisterCardUseCase,
    private val tracker: Tracker,
) : LifecyclePresenter<LinkCardPresenter.View>() {

    fun onCloseClicked() = view?.close()

    fun trackScreen() {
        Analytics.track(NavigatedBackEvent("Link RFID card"), tracker)
    }

    /**
     * Shows loading and linking state before any work, so the view is busy even when validation
     * fails at once.
     */
    fun onLinkClicked(cardNumber: String?) = perform {
        view?.showLoading()
        view?.showLinking()

        // A blank or null number short-circuits: for "  ", validation yields EmptyCardNumber and
        // linkCard is never called.
        val result: Result2<Any, Unit> = when (val validation = validateCardNumber(cardNumber)) {
            is Result2.Success -> linkCard(validation.value)
            is Result2.Failure -> validation
        }
        when (result) {
            is Result2.Success -> {
                Analytics.track(
                    ScreenResultEvent("Link RFID card", ResultStatus.Success),
                    tracker
                )

                view?.hideLoading()
                view?.close()
            }
            is Result2.Failure -> {
                Analytics.track(
                    ScreenResultEvent("Link RFID card", ResultStatus.Fail),
                    tracker
                )

                view?.hideLoading()

                // EmptyCardNumber comes from validation; Idle and Paused come from registration;
                // any other value is shown as its toString text.
                when (val error = result.value) {
                    ValidationError.EmptyCardNumber -> view?.showInvalidCardNumber()
                    ScanState.Idle -> view?.showCardNotFound()
                    ScanState.Paused -> view?.showNetworkError()
                    else -> view?.showError(error.toString())
                }
            }
        }
    }

    /**
     * Runs the registration inside onBackground and returns its ScanState-or-Unit result.
     */
    private suspend fun linkCard(cardNumber: String): Result2<ScanState, Unit> =
        onBackground { linkCardUseCase.registerCard(cardNumber) }

    private fun validateCardNumber(cardNumber: String?): Result2<ValidationError, String> =
        if (cardNumber.isNullOrBlank()) {
            failure(ValidationError.EmptyCardNumber)
        } else {
            success(cardNumber)
        }

    companion object

    /**
     * A private failure type, so validation errors cannot be confused with ScanState values in the
     * shared error branch.
     */
    private sealed class ValidationError {
        object EmptyCardNumber : ValidationError()
    }

    interface View : LifecycleOwnerContract {
        fun close()
        fun showLoading()
        fun hideLoading()
        fun showCardNotFound()
        fun showNetworkError()
        fun showInvalidCardNumber()
        fun showError(error: String)
        fun showLinking()
    }
}
