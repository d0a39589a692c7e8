/*
 * Adds a voucher code to the user: onAddVoucher trims the input, rejects an empty code locally as
 * VoucherEmpty, and otherwise submits it through AddVoucherToUserUseCase. Local and remote
 * failures then share one reporting path, so each outcome is sent to the tracker as a
 * SubmittedVoucherFormEvent and turned into exactly one view call. onCancel tracks a navigate-back
 * event before closing, while onViewDetached closes without tracking. Every view call is
 * null-safe, so it is skipped when no view is attached.
 */
package galnotec.vouchers.presentation

import app.ui.lifecycle.LifecycleOwnerContract
import domain.VoucherError
import app.analytics.events.NavigatedBackEvent
import app.analytics.events.ResultStatus
import app.analytics.events.SubmittedVoucherFormEvent
import presentation.LifecyclePresenter
import result.Result2 as Result
import result.Result2.Failure
import result.Result2.Success
import result.failure
import result.success
import app.analytics.Tracker
import usecase.AddVoucherToUserUseCase

internal class VouchersPresenter(private val addVoucherToUserUseCase: AddVoucherToUserUseCase, private val tracker: Tracker) :
    LifecyclePresenter<VouchersPresenter.VouchersView>() {

    /**
     * Runs the use case inside the base presenter's await and returns either Unit on success or
     * the VoucherError it reports.
     */
    private suspend fun executeAddVoucher(code: String): Result<VoucherError, Unit> = await { addVoucherToUserUseCase.execute(code) }

    fun onAddVoucher(voucherCode: String) {
        perform {
            // Trimming means input such as "  " becomes "" and fails as VoucherEmpty; the trimmed
            // code, not the raw input, is what gets submitted and tracked.
            val code = voucherCode.trim()
            view?.showLoading()
            // The voucher is only submitted once the code passed local validation
            val validated = validateCode(code)
            // A validation Failure is passed on unchanged, so the use case is never called for an
            // empty code and its error is reported like a remote one.
            val result = when (validated) {
                is Success -> executeAddVoucher(code)
                is Failure -> validated
            }
            when (result) {
                is Success -> {
                    tracker.track(SubmittedVoucherFormEvent("Add Voucher", ResultStatus.Success, voucherCode = code))
                    // Loading is hidden before onVoucherAdded, so the view is out of its loading
                    // state when it reacts.
                    view?.hideLoading()
                    view?.onVoucherAdded()
                }
                is Failure -> {
                    // The tracked reason comes from errorToCode, which keeps analytics strings
                    // separate from the view's error handling.
                    tracker.track(
                        SubmittedVoucherFormEvent(
                            "Add Voucher",
                            ResultStatus.Fail,
                            reason = result.error.errorToCode(),
                            voucherCode = code
                        )
                    )
                    view?.hideLoading()
                    // Each VoucherError value is paired with its own view method; adding a value
                    // needs a branch here and in errorToCode.
                    when (result.error) {
                        VoucherError.Network -> view?.showNetworkError()
                        VoucherError.CustomerMismatch -> view?.showCustomerMismatch()
                        VoucherError.ValidationMismatch -> view?.showVoucherValidationMismatch()
                        VoucherError.VoucherAlreadyExists -> view?.showVoucherAlreadyExists()
                        VoucherError.VoucherDisabled -> view?.showVoucherDisabled()
                        VoucherError.VoucherEmpty -> view?.showVoucherEmpty()
                        VoucherError.VoucherExpired -> view?.showVoucherExpired()
                        VoucherError.VoucherFailed -> view?.showVoucherFailed()
                        VoucherError.VoucherNotActive -> view?.showVoucherNotActive()
                        VoucherError.VoucherNotFound -> view?.showVoucherNotFound()
                    }
                }
            }
        }
    }

    /**
     * Most reason strings equal the error name, but CustomerMismatch and ValidationMismatch map to
     * longer "...DoesNotMatchValidationRules" strings.
     */
    private fun VoucherError.errorToCode(): String {
        return when(this) {
            VoucherError.CustomerMismatch -> "CustomerDoesNotMatchValidationRules"
            VoucherError.Network -> "Network"
            VoucherError.ValidationMismatch -> "VoucherDoesNotMatchValidationRules"
            VoucherError.VoucherAlreadyExists -> "VoucherAlreadyExists"
            VoucherError.VoucherDisabled -> "VoucherDisabled"
            VoucherError.VoucherEmpty -> "VoucherEmpty"
            VoucherError.VoucherExpired -> "VoucherExpired"
            VoucherError.VoucherFailed -> "VoucherFailed"
            VoucherError.VoucherNotActive -> "VoucherNotActive"
            VoucherError.VoucherNotFound -> "VoucherNotFound"
        }
    }

    fun onViewDetached() {
        view?.close()
    }

    fun onCancel() {
        tracker.track(NavigatedBackEvent("Add Voucher"))
        view?.close()
    }

    /**
     * Only emptiness is checked here; any other rule on the code is left to the use case.
     */
    private fun validateCode(code: String): Result<VoucherError, Unit> = if (code.isEmpty()) VoucherError.VoucherEmpty.failure() else Unit.success()

    companion object

    interface VouchersView : LifecycleOwnerContract {
        fun showLoading()
        fun hideLoading()
        fun onVoucherAdded()
        fun showVoucherDisabled()
        fun showVoucherExpired()
        fun showVoucherNotFound()
        fun showVoucherEmpty()
        fun showNetworkError()
        fun showVoucherFailed()
        fun close()
        fun showCustomerMismatch()
        fun showVoucherNotActive()
        fun showVoucherValidationMismatch()
        fun showVoucherAlreadyExists()
    }
}
