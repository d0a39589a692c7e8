/*
 * Lets the user pick passes from a list until a required count is met, then returns the chosen ids
 * to the calling activity. The fragment is the passive view of MultiPassesPresenter. The adapter
 * reports each selection change to the presenter, and the view callbacks show or hide the action
 * button and the loading sheet. A throttled action-button click sends the adapter's pass ids to
 * the presenter, which calls back highlightPasses to set the result and finish the host.
 */
package seat.code.emobility.checkout.view

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import extensions.hide
import extensions.show
import app.checkout.AppModule
import extensions.withArguments
import app.recyclerdecor.EdgeMarginItemDecoration
import app.ui.collapsing.ToolbarRecyclerBinding
import app.ui.util.finishHostActivity
import org.kodein.di.instance
import seat.code.emobility.checkout.R
import galnotec.checkout.presentation.MultiPassesPresenter
import galnotec.checkout.presentation.MultiPassesPresenter.MultiPassesView
import seat.code.emobility.core.view.loading.Loading
import ui.model.SelectableOption
import ui.passes.PassSelectionAdapter

internal class MultiPassesFragment : BaseBindingFragment<ToolbarRecyclerBinding>(
    R.layout.fragment_multi_passes
), MultiPassesView {

    companion object {
        fun create(requiredPassesAmount: Int): MultiPassesFragment
            = MultiPassesFragment().withArguments("extra:requiredPassesAmount" to requiredPassesAmount)
    }

    /**
     * Throws only when the fragment has no arguments at all; if arguments exist but lack the key,
     * Bundle.getInt yields 0.
     */
    private val requiredPassesAmount: Int
        get() = arguments?.getInt("extra:requiredPassesAmount")
            ?: throw IllegalArgumentException("The requiredPassesAmount argument must not be null.")

    /**
     * Assigned in setupRecyclerView, so showPasses or a button click before initViews would throw
     * an uninitialized-property error.
     */
    private lateinit var adapter: PassSelectionAdapter

    private val presenter: MultiPassesPresenter by AppModule.appModule.instance()
    private val loading: Loading by AppModule.appModule.instance()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?)
            = ToolbarRecyclerBinding.inflate(inflater, container, false)

    override fun prepareViews() {
        binding.toolbar.setNavigationOnClickListener {
            presenter.onCloseClicked()
        }
        binding.actionButton.setOnClickListener(ThrottledClickListener())
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Runs before attach so the adapter already exists if the presenter pushes passes during
        // attach.
        setupRecyclerView()
        // The flag is true only on a fresh start, not when the fragment is restored from saved
        // state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun showLoading() {
        loading.addSheet(this)
    }

    override fun hideLoading() {
        loading.dismissSheet(this)
    }

    override fun showPasses(passes: List<SelectableOption.PassUiModel>) {
        adapter.setPasses(passes)
    }

    override fun showSelectionIncomplete() {
        binding.actionButton.hide()
    }

    override fun showRequirementMet() {
        binding.actionButton.show()
    }

    override fun highlightPasses(selectedPassesIds: List<String>) {
        // Result code 111 carries the selected ids under "extra:selectedPasses"; it must be set
        // before finishHostActivity so the caller receives it.
        activity?.setResult(
            111,
            Intent().apply {
                putStringArrayListExtra("extra:selectedPasses", selectedPassesIds as ArrayList<String>)
            }
        )
        finishHostActivity()
    }

    override fun close() {
        finishHostActivity()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val linearDecor = EdgeMarginItemDecoration(
            horizontalPx = resources.getDimension(R.dimen.horizontal_margin).toInt(),
            verticalPx = resources.getDimension(R.dimen.vertical_margin).toInt()
        )

        // Every selection change forwards the current selection together with the required amount,
        // letting the presenter decide whether the requirement is met.
        adapter = PassSelectionAdapter(requiredPassesAmount) { currentlySelected ->
            presenter.onSelectionChanged(currentlySelected, requiredPassesAmount)
        }

        binding.recyclerView.let {
            it.layoutManager = layoutManager
            it.addItemDecoration(linearDecor)
            it.adapter = adapter
        }
    }

    // Ignores clicks that come within one second of the last accepted one.
    private inner class ThrottledClickListener : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View?) {
            val now = SystemClock.elapsedRealtime()
            // Example: if the last accepted click was at 5000 ms, a click at 5800 ms (difference
            // 800) is dropped, while one at 6001 ms is accepted.
            if (now - lastClickTime > 1_000) {
                lastClickTime = SystemClock.elapsedRealtime()
                presenter.onPassesSelected(adapter.getPassIds())
            }
        }
    }
}
