/*
 * Shows the basket's pass product summary by collecting BasketPassViewModel's state and writing it
 * into the basket_product_fragment views. The view model comes from the Kodein container held by
 * AppDiHolder through a custom factory. Collection starts in onViewCreated, once the view that the
 * binding reads exists. Empty strings in the state act as absence flags: an empty total hides the
 * whole fragment, and empty discount fields hide their rows.
 */
package seat.code.emobility.basket.ui.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.util.launchRepeatOnLifecycle
import app.ui.util.viewBinding
import app.text.TextFormatter
import app.basket.di.AppDiHolder
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import seat.code.emobility.basket.R
import seat.code.emobility.basket.databinding.BasketProductFragmentBinding
import app.basket.viewmodel.BasketPassViewModel

class BasketPassFragment : Fragment(R.layout.basket_product_fragment), DIAware {

    /**
     * Resolved lazily, so AppDiHolder is first read when the view model factory calls direct, not
     * when the fragment is constructed.
     */
    override val di: DI by lazy {
        AppDiHolder.instance().di
    }

    private val binding by viewBinding(BasketProductFragmentBinding::bind)

    // The view model instance is resolved from the Kodein container.
    private val viewModel by viewModels<BasketPassViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory ignores modelClass and returns a BasketPassViewModel, so the cast
                // holds only because viewModels asks for that type.
                return direct.instance<BasketPassViewModel>() as T
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStateObservers()
    }

    private fun initStateObservers() {
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect { state ->
                binding.root.visibility = if (state.totalProductPrice.isNotEmpty()) View.VISIBLE else View.GONE

                binding.productDetails.passName.text = state.passName
                binding.productDetails.passNameShort.text = state.passName
                binding.productDetails.duration.text = state.passPrice
                binding.productDetails.totalProductPrice.text = state.totalProductPrice
                binding.productDetails.passDescription.text =
                    TextFormatter.format(state.passDetails, binding.productDetails.root.resources, R.color.primary)
                binding.productDetails.discountName.visibility =
                    if (state.discountCode.isNotEmpty()) View.VISIBLE else View.GONE
                // The text is set even when the code is empty and the view is hidden, so the
                // formatted string is still built from an empty code.
                binding.productDetails.discountName.text =
                    getString(R.string.discount_format, state.discountCode)
                binding.productDetails.discountPrice.visibility =
                    if (state.discountPrice.isNotEmpty()) View.VISIBLE else View.GONE
                binding.productDetails.discountPrice.text = state.discountPrice
            }
        }
    }

    companion object {

        fun create() = BasketPassFragment()
    }
}
