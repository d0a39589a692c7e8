/*
 * A passive view for a pass-selection list, driven by PassesPresenter. initViews builds the
 * toolbar and list, then attaches itself to the presenter. After that, the presenter calls back to
 * show passes, loading, errors, an empty state or a deposit dialog, and to enable or disable the
 * action button. User input flows the other way: toolbar close, pass taps, deposit-time taps and
 * debounced action-button clicks go to the presenter. Navigation is delegated to an injected
 * function.
 */
package seat.code.galnotec.passes.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import deeplink.DeepLinkRequest
import app.dialog.MessageDialogFragment
import app.ui.util.showUnknownErrorDialog
import extensions.disable
import extensions.enable
import extensions.hide
import extensions.show
import extensions.tagOf
import org.kodein.di.instance
import app.databinding.ToolbarBinding
import app.di.passes.SecondaryDi
import app.resources.dimens.ColorIds
import app.resources.dimens.DimenIds
import app.resources.dimens.SpacingIds
import app.resources.dimens.HeaderStrings
import app.resources.dimens.PassColors
import pass.list.PassesAdapter
import app.pass.presentation.PassPresentationModel
import app.recyclerdecor.EdgeMarginItemDecoration
import seat.code.emobility.core.view.loading.Loading
import passes2.PassesPresenter

class PassesFragment : BaseBindingFragment<ToolbarBinding>(ColorIds.thirdId), PassesPresenter.PassesView {

    /**
     * Dependencies are resolved from SecondaryDi through Kodein property delegates.
     */
    private val loading: Loading by SecondaryDi.di.instance()

    private val presenter: PassesPresenter by SecondaryDi.di.instance()

    /**
     * Takes the current context, which may be null, and a builder that turns a String into a
     * DeepLinkRequest.
     */
    private val navigate: (context: Context?, navigationCommand: (String) -> DeepLinkRequest) -> Unit by SecondaryDi.di.instance()

    /**
     * Assigned in setUpRecyclerView. getSelectedPass, showPasses and showPassDetails throw if they
     * are called before that.
     */
    private lateinit var adapter: PassesAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarBinding {
        return ToolbarBinding.inflate(inflater, container, false)
    }

    /**
     * The toolbar and list must exist before attach, because the presenter may call back into them
     * at once. The boolean tells the presenter whether this is a first creation (no saved state)
     * rather than a restore.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setUpToolbar()
        setUpRecyclerView()
        presenter.attach(this, savedInstanceState == null)
    }

    private fun setUpRecyclerView() {

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val itemDecoration = EdgeMarginItemDecoration(
            resources.getDimension(SpacingIds.firstId).toInt(),
            resources.getDimension(SpacingIds.secondId).toInt()
        )

        // Pass taps go to onPassSelected. Deposit-info taps ask the presenter to show the release
        // time, which comes back through showDepositReleaseTime.
        adapter = PassesAdapter(
            presenter::onPassSelected,
            { depositReleaseTime -> presenter.showDepositReleaseTime(depositReleaseTime) }
        )
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter
    }

    private fun setUpToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            presenter.onCloseClicked()
        }
    }

    override fun prepareViews() {
        // Ignores clicks that come within a second of the last handled one
        var previousActionButtonClickTime: Long = 0
        binding.actionButton.setOnClickListener {
            val currentTime = SystemClock.elapsedRealtime()
            // For example, with the last handled click at 5000 ms, a click at 5800 ms is ignored
            // (800 is not more than 1000), while one at 6001 ms is handled. The timestamp starts
            // at 0 and elapsedRealtime counts from boot, so the first click is accepted.
            if (currentTime - previousActionButtonClickTime > 1000) {
                previousActionButtonClickTime = SystemClock.elapsedRealtime()
                presenter.onPassDetailsClicked()
            }
        }
    }

    override fun showContent() {
        // The confirm button is enabled once a pass is chosen and disabled whenever the selection
        // is cleared.
        binding.actionButton.enable()
    }

    override fun clearSelection() {
        binding.actionButton.disable()
    }

    /**
     * Returns null when the adapter has no selected pass.
     */
    override fun getSelectedPass(): PassPresentationModel? {
        return adapter.findSelectedPass()
    }

    /**
     * The empty state swaps the list for the title text.
     */
    override fun showEmptyState() {
        binding.recyclerView.hide()
        binding.titleText.show()
    }

    override fun showDepositReleaseTime(depositReleaseTime: String) {
        // childFragmentManager needs the fragment to be attached, so the dialog is skipped
        // otherwise.
        if (isAdded) {
            // The dialog is added under a tag derived from its class, without a container, as a
            // dialog fragment.
            val tag = MessageDialogFragment::class.tagOf
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    icon = PassColors.icon,
                    iconTint = DimenIds.firstId,
                    title = getString(HeaderStrings.depositDialogInfoTitle),
                    subtitle = resources.getString(HeaderStrings.depositDialogMessage, depositReleaseTime),
                    action = getString(HeaderStrings.understoodButton),
                    isCancelable = true,
                ),
                tag
            )
            transaction.commit()
        }
    }

    override fun showLoading() {
        // The loading sheet is added and dismissed with this fragment as the key.
        loading.addSheet(this)
    }

    override fun hideLoading() {
        loading.dismissSheet(this)
    }

    override fun close() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.finish()
    }

    override fun showError() {
        showUnknownErrorDialog()
    }

    override fun showPasses(passes: List<PassPresentationModel>) {
        adapter.setPasses(passes)
    }

    /**
     * Marks the pass with this id as selected in the list.
     */
    override fun showPassDetails(id: String) {
        adapter.selectPass(id)
    }

    override fun navigate(navigationCommand: (String) -> DeepLinkRequest) {
        navigate.invoke(context, navigationCommand)
    }

    companion object {
        fun newInstance() = PassesFragment()
    }
}
