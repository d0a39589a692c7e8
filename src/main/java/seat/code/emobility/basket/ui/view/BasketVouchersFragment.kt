/*
 * Shows a basket's vouchers in a vertical list, forwards user taps to BasketVouchersViewModel as
 * VoucherAction events, and renders the state and one-off effects the view model emits.
 * onViewCreated does the setup in a fixed order: first the list and adapter, then two collectors
 * tied to viewLifecycleOwner, then the click listeners. State sets the status text, the list
 * contents, whether the list or the retry container is shown, and the arrow's rotation. Effects
 * open dialogs whose dismissal sends an action back, navigate through the injected navigator, or
 * finish the activity.
 */
package seat.code.emobility.basket.ui.view

import voucher.ui.VoucherAdapter
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import basket.ScreenEvent
import basket.VoucherAction
import app.recyclerdecor.EdgeMarginItemDecoration
import deeplink.DeepLinkRequest
import app.dialog.MessageDialogFragment
import injection.basketDi
import app.deeplink.VouchersRoutes
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.viewmodel.viewModel
import org.kodein.di.instance
import seat.code.emobility.basket.R
import seat.code.emobility.basket.databinding.BasketVouchersFragmentBinding
import app.ui.util.launchRepeatOnLifecycle
import app.ui.util.showDialogFragment
import app.ui.util.viewBinding
import app.basket.viewmodel.BasketVouchersViewModel

class BasketVouchersFragment : Fragment(R.layout.basket_vouchers_fragment), DIAware {

    override val di: DI by lazy { basketDi().di }

    private val viewModel: BasketVouchersViewModel by viewModel()
    private val binding by viewBinding(BasketVouchersFragmentBinding::bind)

    /**
     * Receives a context and a function that builds a DeepLinkRequest from a String. sendCommand
     * supplies requireContext(), so it must only run while the fragment is attached.
     */
    private val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by basketDi().instance()

    /**
     * Set only by Factory.newInstance and kept in a plain field, not in arguments. An instance
     * recreated by the system through the no-arg constructor therefore has null here, and loading
     * updates are skipped.
     */
    private var loadingCallback: ((Boolean) -> Unit)? = null
    /**
     * Assigned in setupRecyclerView. observeState runs after it in onViewCreated, so the state
     * collector always finds the adapter initialized.
     */
    private lateinit var vouchersAdapter: VoucherAdapter

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the first display and each return from another screen,
        // so the view model reapplies each time the fragment comes back.
        viewModel.handleEvent(VoucherAction.Apply)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        observeState()
        setupClickListeners()
    }

    private fun sendCommand(command: (String) -> DeepLinkRequest) {
        navigator(requireContext(), command)
    }

    /**
     * Returns the RecyclerView because the with block ends in vouchers.apply. Callers ignore the
     * value.
     */
    private fun setupRecyclerView(): RecyclerView = with(binding) {
        // getDimension gives float pixels and toInt truncates them, so 16.7 becomes 16.
        val edgeDecor = EdgeMarginItemDecoration(
            horizontalPx = resources.getDimension(R.dimen.horizontal_margin).toInt(),
            verticalPx = resources.getDimension(R.dimen.vertical_margin).toInt()
        )

        // The "none" row submits, while a voucher row only selects that voucher.
        vouchersAdapter = VoucherAdapter(
            onNonePressed = {
                viewModel.handleEvent(VoucherAction.Submit)
            },
            onVoucherPressed = {
                viewModel.handleEvent(VoucherAction.OnSelectedVoucher(voucher = it))
            }
        )

        vouchers.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(edgeDecor)
            adapter = vouchersAdapter
        }
    }

    private fun observeState() {
        viewLifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.stateFlow.collect { state ->
                loadingCallback?.invoke(state.isLoading)

                with(binding) {
                    // An empty list shows no_vouchers; any non-empty list shows
                    // vouchers_available.
                    statusText.text = if (state.userVouchers.isEmpty()) {
                        getString(R.string.no_vouchers)
                    } else {
                        getString(R.string.vouchers_available)
                    }
                    vouchersAdapter.submitList(state.userVouchers)
                    // If retry is true and collapsed is false, the list is hidden and retry is
                    // shown. If collapsed is true, both are hidden. If both are false, the list is
                    // shown and retry is hidden.
                    vouchersGroup.isGone = state.showVouchersRetry || state.isCollapsed
                    errorRetryContainer.root.isVisible = state.showVouchersRetry && !state.isCollapsed
                    // 0 degrees while collapsed and 180 while expanded.
                    expandArrow.rotation = if (state.isCollapsed) 0f else 180f
                }
            }
        }

        // Collected only while STARTED, like the state above.
        viewLifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.effects.collect { event ->
                when (event) {
                    // Every dialog branch sends Cancel on dismiss except Enter, which sends
                    // Remove.
                    ScreenEvent.Start -> {
                        showInfoDialog(
                            title = R.string.close_dialog_title,
                            subtitle = R.string.close_dialog_message,
                            onDismiss = { viewModel.handleEvent(VoucherAction.Cancel) }
                        )
                    }

                    ScreenEvent.Retry,
                    ScreenEvent.Dismiss -> {
                        showInfoDialog(
                            title = R.string.confirm_dialog_title,
                            subtitle = R.string.confirm_dialog_message,
                            onDismiss = { viewModel.handleEvent(VoucherAction.Cancel) }
                        )
                    }

                    ScreenEvent.Resume -> {
                        showInfoDialog(
                            title = R.string.error_dialog_title,
                            subtitle = R.string.error_dialog_message,
                            onDismiss = { viewModel.handleEvent(VoucherAction.Cancel) }
                        )
                    }

                    ScreenEvent.Stop,
                    ScreenEvent.Pause,
                    ScreenEvent.Refresh,
                    ScreenEvent.Back2 -> {
                        showInfoDialog(
                            title = R.string.reload_dialog_title,
                            subtitle = R.string.reload_dialog_message,
                            onDismiss = { viewModel.handleEvent(VoucherAction.Cancel) }
                        )
                    }

                    ScreenEvent.Enter -> {
                        showInfoDialog(
                            title = R.string.confirm_dialog_title,
                            subtitle = R.string.confirm_dialog_message,
                            onDismiss = { viewModel.handleEvent(VoucherAction.Remove) }
                        )
                    }

                    ScreenEvent.Scroll -> {
                        // The route is passed as a function, and the navigator turns it into a
                        // DeepLinkRequest.
                        val cmd = VouchersRoutes.route
                        sendCommand(cmd)
                    }

                    // When the fragment has no activity, activity is null and nothing happens.
                    ScreenEvent.Leave -> activity?.finish()
                }
            }
        }
    }

    private fun setupClickListeners() = with(binding) {
        toggleSection.setOnClickListener {
            viewModel.handleEvent(VoucherAction.ClearVoucher)
        }

        // Taps within a second of the last accepted one are ignored
        var lastRetryClickTime = 0L
        errorRetryContainer.root.setOnClickListener {
            // Trace: the first tap at elapsed 5000 passes (5000 - 0 > 1000). A tap at 5800 is
            // ignored. A tap at 6001 is accepted. The counters live in this closure, so a new view
            // starts again from 0.
            if (SystemClock.elapsedRealtime() - lastRetryClickTime > 1000L) {
                lastRetryClickTime = SystemClock.elapsedRealtime()
                viewModel.handleEvent(VoucherAction.Apply)
            }
        }

        // A separate timestamp, so a recent retry tap does not block the add-voucher button, and
        // the reverse.
        var lastAddVoucherClickTime = 0L
        addVoucherButton.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastAddVoucherClickTime > 1000L) {
                lastAddVoucherClickTime = SystemClock.elapsedRealtime()
                viewModel.handleEvent(VoucherAction.Reset)
            }
        }
    }

    private fun showInfoDialog(
        @StringRes title: Int,
        @StringRes subtitle: Int,
        onDismiss: () -> Unit
    ) {
        // isCancelable is false, so only the dialog's own dismissal path reaches onDismiss and
        // sends the action back.
        MessageDialogFragment.create(
            image = R.drawable.ic_voucher,
            iconTint = R.color.icon_tint,
            title = getString(title),
            subtitle = getString(subtitle),
            action = getString(R.string.general_dialog_button_understood),
            isCancelable = false,
            onDismiss = onDismiss
        )
            .showDialogFragment(
                manager = childFragmentManager,
                tag = subtitle.hashCode().toString()
            )
    }

    /**
     * Callers should create the fragment through newInstance; that is the only way the loading
     * callback gets set.
     */
    companion object Factory {
        fun newInstance(
            isLoading: (Boolean) -> Unit
        ): BasketVouchersFragment {
            return BasketVouchersFragment().apply {
                loadingCallback = isLoading
            }
        }
    }
}
