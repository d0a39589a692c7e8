/*
 * Shows a switch whose checked state is set by the presenter and forwards user toggles back to it.
 * The presenter and the loading sheet controller come from the Kodein container. initViews
 * attaches this view to the presenter, which then drives the loading sheet, root visibility, error
 * dialog and switch state through the view callbacks.
 */
package seat.code.galnotec.quariria.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingFragment
import databinding.EngineAssistantBinding
import app.ui.util.showUnknownErrorDialog
import quariria.R
import extensions.hide
import extensions.show
import app.di27.AppDi
import org.kodein.di.instance
import app.quariria.QuariRiaPresenter
import app.credits.sheet.CreditsSheetController

class QuariRiaFragment :
    BaseBindingFragment<EngineAssistantBinding>(R.layout.fragment_engine_assistant),
    QuariRiaPresenter.QuariRiaView {

    private val presenter by AppDi.di.instance<QuariRiaPresenter>()
    private val loading by AppDi.di.instance<CreditsSheetController>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EngineAssistantBinding {
        return EngineAssistantBinding.inflate(inflater, container, false)
    }

    override fun setChecked(isChecked: Boolean) = with(binding) {
        // Detach the presenter while the state is set programmatically
        quariRiaSwitch.setOnCheckedChangeListener { _, _ -> }
        quariRiaSwitch.isChecked = isChecked
        // Reinstalling the forwarding listener after the assignment keeps later user taps reaching
        // the presenter, matching the listener first set in prepareViews.
        quariRiaSwitch.setOnCheckedChangeListener { _, checked ->
            presenter.onCheckedChanged(checked)
        }
    }

    override fun prepareViews() = with(binding) {
        quariRiaSwitch.setOnCheckedChangeListener { _, checked ->
            presenter.onCheckedChanged(checked)
        }
    }

    /**
     * The flag is true only on a first creation and false when the fragment is rebuilt from saved
     * state.
     */
    override fun initViews(savedInstanceState: Bundle?) =
        presenter.attach(this, savedInstanceState == null)

    /**
     * The shared controller receives this fragment both when showing and when dismissing the
     * sheet.
     */
    override fun showLoading() = run { loading.showSheet(this) }

    override fun hideLoading() = run { loading.dismissSheet(this) }

    /**
     * Showing the controls and marking the screen unavailable both act on the whole root view, not
     * on the switch alone.
     */
    override fun showControls() = with(binding.root) { show() }

    override fun showUnavailable() = run { binding.root.hide() }

    override fun showError() = run { this.showUnknownErrorDialog() }
}
