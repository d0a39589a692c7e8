/*
 * Shows the checkout screen that lists passes or tariffs, backed by a view model and helpers from
 * the app's Kodein container. When the view is created, the adapter is built first, then
 * collectors for screen state and one-shot actions start, then the buttons are wired. Each
 * rendered state sets which container is visible and, on success, the title, subtitle and list
 * items. Taps on rows or buttons go back to the view model as PassEvent values. The view model's
 * actions either navigate through the injected navigate function or open a tariff details dialog.
 */
package seat.code.emobility.checkout.ui.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.getAppModule
import app.checkout.passes.PassesAdapter
import app.checkout2.PassEvent
import app.checkout2.TariffDetailsAction
import app.checkout2.TariffState
import app.deeplink.passesLink
import app.dialog.MessageDialogFragment
import deeplink.DeepLinkRequest as Destination
import app.recyclerdecor.EdgeMarginItemDecoration
import app.ui.util.checkFragment
import app.ui.util.launchRepeatOnLifecycle
import app.ui.util.showDialogFragment
import app.ui.util.viewBinding
import checkout.viewmodel.CheckoutPassesViewModel
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.viewmodel.viewModel
import org.kodein.di.instance
import seat.code.emobility.checkout.R
import seat.code.emobility.checkout.databinding.CheckoutPassesFragmentBinding
import app.format.PercentFormatter
import ui.model.SelectableOption

class CheckoutPassesFragment : Fragment(R.layout.checkout_passes), DIAware {

    /**
     * Lazy, so the container is looked up on first use rather than when the fragment is
     * constructed.
     */
    override val di: DI by lazy { getAppModule().di }
    private val viewModel: CheckoutPassesViewModel by viewModel()

    /**
     * Injected function taking a context and a builder that turns a string into a destination; it
     * is called with passesLink when the Close action arrives.
     */
    private val navigate: (Context?, (String) -> Destination) -> Unit by getAppModule().instance()
    private val percentFormatter: PercentFormatter by getAppModule().instance()

    /**
     * Bound to the view inflated from the layout given to the Fragment constructor, so it is only
     * usable while that view exists.
     */
    private val binding by viewBinding(CheckoutPassesFragmentBinding::bind)

    /**
     * Assigned in setupRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PassesAdapter

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including a return from another screen, so the data is requested
        // again each time the screen comes back.
        viewModel.handleEvent(PassEvent.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initStateObservers, because the state collector calls
        // adapter.submitData.
        setupRecyclerView()
        initStateObservers()
        setupClickListeners()
    }

    private fun initStateObservers() {
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.stateFlow.collect { state ->
                binding.loading.root.isVisible = state is TariffState.Empty
                binding.errorRetryContainer.root.isVisible = state is TariffState.Loading
                binding.passesRecyclerView.isVisible = state is TariffState.Succeed

                if (state == TariffState.Loading || state is TariffState.Empty) {
                    checkFragment()
                } else if (state is TariffState.Succeed) {
                    // The two flags never both hold, since a tariff cannot be both Some and None.
                    // For example, no tariff and an empty pass list pick the flat-rate-empty
                    // texts, while no tariff with at least one pass picks the default texts.
                    val isPayAsYouGo = state.tariff.isSome()
                    val isFlatRateEmpty = state.tariff.isNone() && state.passes.isEmpty()

                    binding.title.text = getString(
                        when {
                            isPayAsYouGo -> R.string.payAsYouGoTitle
                            isFlatRateEmpty -> R.string.flatRateEmptyTitle
                            else -> R.string.defaultTitle
                        }
                    )

                    binding.subtitle.text = getString(
                        when {
                            isPayAsYouGo -> R.string.payAsYouGoSubtitle
                            isFlatRateEmpty -> R.string.flatRateEmptySubtitle
                            else -> R.string.defaultSubtitle
                        }
                    )

                    // The list shows passesOrTariffs, which is not necessarily the same list as
                    // passes, the one checked by the empty test above.
                    adapter.submitData(state.passesOrTariffs)
                }
            }
        }
        // Unlike the state collector, this runs in the view lifecycle's scope: it is not paused when
        // stopped and ends when the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    TariffDetailsAction.Close -> navigate(context, passesLink)
                    is TariffDetailsAction.ShowTariffDetails -> showTariffDialog(event.tariff)
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.errorRetryContainer.root.setOnClickListener(RetryClickListener())
        binding.addPassButton.setOnClickListener(AddPassClickListener())
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // getDimension gives pixels as a float, and toInt truncates, so 16.5 becomes 16.
        val horizontalMargin = resources.getDimension(R.dimen.horizontalMargin).toInt()
        val verticalMargin = resources.getDimension(R.dimen.verticalMargin).toInt()
        val decor = EdgeMarginItemDecoration(horizontalMargin, verticalMargin, 0)
        // Each callback turns a tap into a PassEvent. A tap on a tariff row sends Dismiss. The
        // detail button sends OnTariffDetailsRequested, which the view model may answer with
        // ShowTariffDetails.
        adapter = PassesAdapter(
            onPassPressed = { pass: SelectableOption.PassUiModel ->
                viewModel.handleEvent(
                    PassEvent.OnPassSelected(
                        pass
                    )
                )
            },
            onTariffPressed = { viewModel.handleEvent(PassEvent.Dismiss) },
            onTariffDetailPressed = { tariff: SelectableOption.TariffUiModel ->
                viewModel.handleEvent(
                    PassEvent.OnTariffDetailsRequested(tariff)
                )
            }
        )
        binding.passesRecyclerView.layoutManager = layoutManager
        binding.passesRecyclerView.addItemDecoration(decor)
        binding.passesRecyclerView.adapter = adapter
    }

    private fun showTariffDialog(tariff: SelectableOption.TariffUiModel) {
        // The VAT value goes through percentFormatter, and the result fills the placeholder in the
        // string resource.
        val tariffDescriptionIncVat =
            String.format(getString(R.string.tariffDescriptionVatIncluded), percentFormatter.formatPercent(tariff.vat))
        val dialog = MessageDialogFragment.create(
            icon = R.drawable.tariff_info,
            iconTint = R.color.iconTint,
            title = tariff.name,
            subtitle = buildString {
                // The subtitle is the description, a blank line, the VAT line, a blank line and
                // the footer, ending with a newline.
                append(tariff.description)
                append('\n')
                append('\n')
                append(tariffDescriptionIncVat)
                append('\n')
                append('\n')
                append(getString(R.string.tariffDetailsFooter))
                append('\n')
            },
            subtitleHighlightColor = R.color.subtitleHighlight,
            subtitleTextAlignment = 2,
            action = getString(R.string.understood),
        )
        // Uses the child fragment manager, so the dialog belongs to this fragment.
        dialog.showDialogFragment(childFragmentManager, "TariffDetailDialog")
    }

    // Ignores repeated clicks within one second.
    private inner class RetryClickListener : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(view: View?) {
            // elapsedRealtime is monotonic, so changing the wall clock does not affect the
            // one-second gap. The check is strictly greater than 1000 ms, so a second click
            // exactly 1000 ms later is ignored.
            if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                viewModel.handleEvent(PassEvent.Refresh)
            }
        }
    }

    // Ignores repeated clicks within one second.
    private inner class AddPassClickListener : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(view: View?) {
            // Same one-second gap as the retry listener, but each listener keeps its own
            // timestamp, so quick taps on both buttons are both accepted.
            if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                viewModel.handleEvent(PassEvent.Back2)
            }
        }
    }

    companion object {
        fun newInstance(): CheckoutPassesFragment {
            return CheckoutPassesFragment()
        }
    }
}
