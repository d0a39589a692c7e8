/*
 * Shows the terms of use for a basket pass, turning one section on or off for each kind of term in
 * BasketPassTermsOfUseViewModel's state. The view model is built from the Kodein container through
 * a factory. onViewCreated starts state collection and then sets the renewable text once, since
 * that text needs no state. Each composed paragraph is a title bolded with applyBoldSpan, then a
 * space, then its body.
 */
package seat.code.emobility.basket.ui.view

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.util.applyBoldSpan
import app.ui.util.launchRepeatOnLifecycle
import app.ui.util.viewBinding
import app.basket.di.AppDiHolder
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import seat.code.emobility.basket.R
import seat.code.emobility.basket.databinding.BasketPassTermsOfUseFragmentBinding
import app.basket.viewmodel.BasketPassTermsOfUseViewModel

class BasketPassTermsOfUseFragment : Fragment(R.layout.basket_pass_terms_of_use_fragment), DIAware {

    override val di: DI by lazy {
        AppDiHolder.instance().di
    }

    private val binding by viewBinding(BasketPassTermsOfUseFragmentBinding::bind)

    // The view model instance is resolved from the Kodein container.
    private val viewModel by viewModels<BasketPassTermsOfUseViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Returns the container's instance whatever modelClass asks for, so the unchecked
                // cast is correct only for the BasketPassTermsOfUseViewModel request made here.
                return direct.instance<BasketPassTermsOfUseViewModel>() as T
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStateObservers()
        bindTitle()
    }

    /**
     * Loads the string resource and wraps it so that applyBoldSpan can mark it; it is used for the
     * title part of each composed paragraph.
     */
    private fun getSpannable(res: Int) = SpannableString(getString(res)).applyBoldSpan()

    private fun initStateObservers() {
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect { state ->
                binding.root.visibility = if (state.hasTermsOfUse) View.VISIBLE else View.GONE
                binding.termsOfUseTitle.visibility = if (state.hasTermsOfUse) View.VISIBLE else View.GONE
                binding.termsOfUseByService.visibility = if (state.hasServiceTermsOfUse) View.VISIBLE else View.GONE
                binding.termsOfUseByService.text = state.serviceTermsOfUse
                binding.termsOfUseRenewable.visibility = if (state.hasRenewableTermsOfUse) View.VISIBLE else View.GONE
                // Rebuilt on every emission from the bold title, a space and the format string
                // filled with depositReleaseInDays, even when hasDepositTermsOfUse hides the view.
                binding.termsOfUseDeposit.text = SpannableStringBuilder()
                    .append(getSpannable(R.string.terms_of_use_deposit_title))
                    .append(" ")
                    .append(
                        getString(
                            R.string.terms_of_use_deposit_format,
                            state.depositReleaseInDays
                        )
                    )
                binding.termsOfUseDeposit.visibility = if (state.hasDepositTermsOfUse) View.VISIBLE else View.GONE
            }
        }
    }

    private fun bindTitle() {
        // Set once per view rather than per state, since only the visibility of this section
        // depends on hasRenewableTermsOfUse.
        binding.termsOfUseRenewable.text = SpannableStringBuilder()
            .append(getSpannable(R.string.terms_of_use_renewable_title))
            .append(" ")
            .append(getString(R.string.terms_of_use_renewable))
    }

    companion object {

        fun create() = BasketPassTermsOfUseFragment()
    }
}
