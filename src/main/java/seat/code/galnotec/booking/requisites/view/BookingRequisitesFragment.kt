/*
 * Shows the requisites screen for one booking phase and forwards user actions to a presenter built
 * for that phase. The phase travels in the fragment arguments from create to the presenter
 * factory. Once initViews attaches the view, the presenter drives the screen through the view
 * callbacks. These set the texts, toggle the done button, embed the report fragment, send
 * deep-link commands and finish the host activity.
 */
package seat.code.galnotec.booking.requisites.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.BaseBindingFragment
import app.settings.FeatureFlags
import app.ui.binding.FragmentLayoutBinding
import app.ui.util.finishHostActivity
import extensions.addFragment
import extensions.hide
import extensions.show
import extensions.tagOf
import deeplink.DeepLinkRequest
import di.core.coreModule
import navigation.clearPendingCommand
import org.kodein.di.instance
import requisites.RequisitesPhase
import booking.requisites.presentation.BaseBookingRequisitesComposerPresenter

class BookingRequisitesFragment : BaseBindingFragment<FragmentLayoutBinding>(R.layout.fragment_requisites),
    BaseBookingRequisitesComposerPresenter.RequisitesView,
    FeatureFlags {

    /**
     * Injected function that takes a context and a builder from a String to a DeepLinkRequest;
     * sendCommand hands each command to it.
     */
    private val navigate by coreModule.instance<(Context?, (String) -> DeepLinkRequest) -> Unit>()
    /**
     * The phase, read from the arguments, is passed as the factory argument, so the start and end
     * screens each get a presenter built for their phase.
     */
    private val presenter by coreModule.instance<RequisitesPhase, BaseBookingRequisitesComposerPresenter> {
        // Throws unless the fragment was built by create: requireArguments fails when there are no
        // arguments, and a missing key yields null, which the non-null cast rejects.
        requireArguments().getSerializable(EXTRA_REQUISITES_TYPE) as RequisitesPhase
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLayoutBinding =
        FragmentLayoutBinding.inflate(inflater, container, false)

    override fun initViews(savedInstanceState: Bundle?) {
        // The second argument is true only on first creation, not when the fragment is restored
        // from saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    /**
     * Only clears the pending command; unlike close, it does not finish the host activity.
     */
    override fun dismiss() {
        clearPendingCommand()
    }

    override fun sendCommand(command: (String) -> DeepLinkRequest) {
        navigate(context, command)
    }

    override fun showEndTorreTixPrompt() {
        with(binding) {
            // If the fragment has no context, both texts are set to null.
            titleText.text = context?.getString(R.string.end_damage_report_title)
            requisitesDoneButton.text = context?.getString(R.string.end_damage_report_action)
        }
    }

    override fun showMissingRequisites() {
        // The presenter toggles the done button through this method and showRequisitesCompleted.
        binding.requisitesDoneButton.show()
    }

    override fun prepareViews() {
        // Reads the lazily injected presenter once, so the listener keeps calling that same
        // instance.
        val requisitesPresenter = presenter
        // Captured by the listener and updated only when a click is accepted. A click 800 ms after
        // the last accepted one is ignored, and one 1001 ms after it is forwarded.
        var lastClickTime = 0L
        binding.requisitesDoneButton.setOnClickListener {
            // Ignores repeated clicks within one second
            if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                requisitesPresenter.onContinuePressed()
            }
        }
    }

    override fun showBeforeTorreTixPrompt() {
        if (isAdded) {
            // Adds the report child fragment only if nothing is found under the tag that tagOf
            // gives its class.
            val fragment = childFragmentManager.findFragmentByTag(tagOf(SomethingToReportFragment::class))
            if ((fragment as? SomethingToReportFragment) == null) {
                if (isAdded) {
                    childFragmentManager.addFragment(
                        R.id.fragment_container,
                        SomethingToReportFragment.create()
                    )
                }
            }
        }
    }

    override fun isEnabled(): Boolean {
        // Each call asks the presenter to finish the requisites before it answers true.
        presenter.finishRequisites()
        return true
    }

    override fun showRequisitesSetup() {
        with(binding) {
            titleText.text = context?.getString(R.string.start_requisites_title)
            requisitesDoneButton.text = context?.getString(R.string.start_requisites_action)
        }
    }

    override fun showRequisitesCompleted() {
        binding.requisitesDoneButton.hide()
    }

    override fun close() {
        finishHostActivity()
    }

    companion object {

        private const val EXTRA_REQUISITES_TYPE = "extra:requisitesType"

        fun create(requisitesType: RequisitesPhase): BookingRequisitesFragment =
            BookingRequisitesFragment().apply { arguments = bundleOf(EXTRA_REQUISITES_TYPE to requisitesType) }
    }
}
