/*
 * Shows the terms-of-use block of a basket pack: two paragraphs, each a bold heading followed by a
 * space and a plain description. The root view's visibility follows the view model's hasTermsOfUse
 * flag. The texts come only from string resources and are set once per view creation, while
 * visibility is updated on every emitted state. The view model comes from the Kodein container
 * through a private factory.
 */
package seat.code.emobility.basket.ui.view

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.basket.di.AppDiHolder
import app.basket.viewmodel.BasketPackTermsOfUseViewModel
import app.ui.util.applyBoldSpan
import app.ui.util.launchRepeatOnLifecycle
import app.ui.util.viewBinding
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.provider
import seat.code.emobility.basket.R
import seat.code.emobility.basket.databinding.BasketPackTermsOfUseFragmentBinding

class BasketPackTermsOfUseFragment : Fragment(R.layout.basket_pack_terms_of_use_fragment), DIAware {

    companion object {
        fun newInstance() = BasketPackTermsOfUseFragment()
    }

    override val di by lazy { AppDiHolder.instance().di }

    /**
     * Bound to this fragment's viewModelStore and built by TermsViewModelFactory with a null tag.
     */
    private val viewModel: BasketPackTermsOfUseViewModel by createViewModelLazy(BasketPackTermsOfUseViewModel::class, { viewModelStore }, factoryProducer = { TermsViewModelFactory(this, null) })
    private val binding by viewBinding(BasketPackTermsOfUseFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps run for each new view, since the binding and its texts belong to the current
        // view.
        initStateObservers()
        setUpTexts()
    }

    /**
     * Wraps the resolved string in a SpannableString and styles it with applyBoldSpan, so only the
     * heading part of each paragraph ends up bold once appended.
     */
    private fun boldText(@StringRes resId: Int) = SpannableString(getString(resId)).applyBoldSpan()

    private fun initStateObservers() {
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // When hasTermsOfUse is false the whole root is hidden, including both paragraphs
            // filled in by setUpTexts.
            viewModel.stateFlow.collect { state ->
                binding.root.isVisible = state.hasTermsOfUse
            }
        }
    }

    private fun setUpTexts() {
        // Each paragraph is built as heading, then one space, then description. The description is
        // appended as a plain String, so it carries no bold span.
        binding.pricesExplainedText.setText(SpannableStringBuilder().append(boldText(R.string.rsa_prices_explained)).append(" ").append(getString(R.string.rsa_prices_explained_description)))

        binding.privacyNoticeText.setText(SpannableStringBuilder().append(boldText(R.string.rsa_privacy_notice)).append(" ").append(getString(R.string.rsa_privacy_notice_description)))
    }

    // Resolves the view model through the fragment's Kodein container.
    private class TermsViewModelFactory(private val fragment: Fragment, private val tag: Any?) : ViewModelProvider.Factory {
        /**
         * The requested modelClass is not consulted. The BasketPackTermsOfUseViewModel provider is
         * invoked and cast to T, so only that class can be served.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = (fragment as DIAware).direct.provider<BasketPackTermsOfUseViewModel>(tag).invoke() as T
    }
}
