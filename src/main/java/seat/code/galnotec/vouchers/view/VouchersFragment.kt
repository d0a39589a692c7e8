/*
 * Attaches itself to VouchersPresenter as its view and passes the typed code on each press of the
 * add button. The presenter reports back through loading, success, close and one method for each
 * refusal. Every refusal writes its own text into the same error view, so only the latest one
 * shows. Success shows a toast and finishes the host activity with RESULT_OK, while close finishes
 * it without setting a result.
 */
package seat.code.galnotec.vouchers.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import app.basket.di.AppDiHolder
import app.ui.lifecycle.LifecycleFragment
import galnotec.vouchers.presentation.VouchersPresenter
import org.kodein.di.direct
import org.kodein.di.instance
import resources.R

/** The form that adds a voucher code to the user; the presenter checks and submits it. */
class VouchersFragment : LifecycleFragment(R.layout.fragment_vouchers), VouchersPresenter.VouchersView {

    /**
     * Fetched from the DI container on first use, which happens in onViewCreated.
     */
    private val presenter: VouchersPresenter by lazy { AppDiHolder.instance().di.direct.instance() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is true only on a first creation and false when restored from saved state.
        presenter.attach(this, savedInstanceState == null)
        view.findViewById<Button>(R.id.addVoucherButton).setOnClickListener {
            // The code is read at press time and sent untrimmed.
            presenter.onAddVoucher(view.findViewById<EditText>(R.id.voucherCode).text.toString())
        }
    }

    private fun showError(@StringRes message: Int) {
        // Does nothing once the view is gone; otherwise it sets the text and makes the error
        // visible.
        view?.findViewById<TextView>(R.id.voucherError)?.apply {
            setText(message)
            visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        // A new attempt hides the previous error before showing progress, and hideLoading does not
        // show it again.
        view?.findViewById<View>(R.id.voucherError)?.visibility = View.GONE
        view?.findViewById<View>(R.id.voucherLoading)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view?.findViewById<View>(R.id.voucherLoading)?.visibility = View.GONE
    }

    override fun onVoucherAdded() {
        Toast.makeText(requireContext(), R.string.vouchers_added, Toast.LENGTH_SHORT).show()
        // The result is set before finish so that the caller receives RESULT_OK.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun showVoucherDisabled() = showError(R.string.vouchers_error_disabled)
    override fun showVoucherExpired() = showError(R.string.vouchers_error_expired)
    override fun showVoucherNotFound() = showError(R.string.vouchers_error_not_found)
    override fun showVoucherEmpty() = showError(R.string.vouchers_error_empty)
    override fun showNetworkError() = showError(R.string.vouchers_error_network)
    override fun showVoucherFailed() = showError(R.string.vouchers_error_failed)
    override fun showCustomerMismatch() = showError(R.string.vouchers_error_customer_mismatch)
    override fun showVoucherNotActive() = showError(R.string.vouchers_error_not_active)
    override fun showVoucherValidationMismatch() = showError(R.string.vouchers_error_validation_mismatch)
    override fun showVoucherAlreadyExists() = showError(R.string.vouchers_error_already_exists)

    override fun close() {
        activity?.finish()
    }

    companion object {
        fun newInstance() = VouchersFragment()
    }
}
