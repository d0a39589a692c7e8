/*
 * Shows a basket pack's name, price, total and formatted details from the state flow of
 * BasketPackViewModel, and hides the whole view while the total price is empty. The view model is
 * created lazily by a private factory. That factory pulls it from the Kodein container that this
 * fragment exposes through its di property, which is taken from AppDiHolder.
 */
package seat.code.emobility.basket.ui.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.basket.di.AppDiHolder
import app.basket.viewmodel.BasketPackViewModel
import app.ui.util.launchRepeatOnLifecycle
import app.ui.util.viewBinding
import app.text.TextFormatter
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.provider
import seat.code.emobility.basket.R
import seat.code.emobility.basket.databinding.BasketProductFragmentBinding

class BasketPackFragment : Fragment(R.layout.basket_product_fragment), DIAware {

    companion object {
        fun newInstance() = BasketPackFragment()
    }

    /**
     * Lazy, so the container is fetched from AppDiHolder only on first use, which happens when the
     * view model factory first resolves.
     */
    override val di by lazy { AppDiHolder.instance().di }

    /**
     * Scoped to this fragment's own viewModelStore, so one instance is kept across configuration
     * changes; the factory is built with a null tag.
     */
    private val viewModel: BasketPackViewModel by createViewModelLazy(BasketPackViewModel::class, { viewModelStore }, factoryProducer = { ViewModelFactory(this, null) })
    private val binding by viewBinding(BasketProductFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initStateObservers()
    }

    private fun initStateObservers() {
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each emitted state rewrites every field below. A state whose totalProductPrice is
            // empty hides the root, yet its texts are still assigned.
            viewModel.stateFlow.collect { state ->
                binding.root.isVisible = state.totalProductPrice.isNotEmpty()
                with(binding.productInfo) {
                    // The title and the name both show packName.
                    packTitle.text = state.packName
                    packName.text = state.packName
                    packPrice.text = state.packPrice
                    totalPrice.text = state.totalProductPrice
                    // Details go through TextFormatter with the view's resources and the royalBlue
                    // color resource instead of being set as plain text.
                    packDetails.text = TextFormatter.format(state.packDetails, root.resources, R.color.royalBlue)
                    // Both discount views are forced gone on every emission, so this screen never
                    // shows a discount.
                    discountName.isGone = true
                    discountPrice.isGone = true
                }
            }
        }
    }

    // Resolves the view model through the fragment's Kodein container.
    private class ViewModelFactory(private val fragment: Fragment, private val tag: Any?) : ViewModelProvider.Factory {
        /**
         * modelClass is not consulted. The container's BasketPackViewModel provider is invoked and
         * cast to T, so this factory only serves requests for that class and needs the fragment to
         * be DIAware.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = (fragment as DIAware).direct.provider<BasketPackViewModel>(tag).invoke() as T
    }

}
