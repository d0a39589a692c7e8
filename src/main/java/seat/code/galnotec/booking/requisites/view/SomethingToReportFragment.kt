/*
 * Shows the report prompt that is embedded in the requisites screen and forwards its three buttons
 * to a presenter. Once initViews attaches the view, the presenter sends deep-link commands through
 * the injected navigate function and switches the layout. closeScreen restyles the report and
 * don't-report buttons and shows them. showReportSent replaces both with the send-another button
 * and a sent message.
 */
package seat.code.galnotec.booking.requisites.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BaseBindingFragment
import app.ui.binding.ContentLayoutBinding
import extensions.gone
import extensions.show
import extensions.visible
import deeplink.DeepLinkRequest
import di.core.coreModule
import org.kodein.di.instance
import booking.requisites.presentation.SomethingToReportPresenter

class SomethingToReportFragment : BaseBindingFragment<ContentLayoutBinding>(R.layout.fragment_something_to_report), SomethingToReportPresenter.ReportView {

    private val navigate by coreModule.instance<(Context?, (String) -> DeepLinkRequest) -> Unit>()
    private val presenter by coreModule.instance<SomethingToReportPresenter>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ContentLayoutBinding =
        ContentLayoutBinding.inflate(inflater, container, false)

    override fun initViews(savedInstanceState: Bundle?) {
        // The flag is true only on first creation, not after a restore from saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun executeWithVehicleId(command: (String) -> DeepLinkRequest) {
        navigate(context, command)
    }

    override fun closeScreen() {
        with(binding) {
            context?.let {
                // Without a context the restyling is skipped, but both buttons are still shown.
                dontReportButton.backgroundTintList = ContextCompat.getColorStateList(it, R.color.report_button_background)
                dontReportButton.setTextColor(ContextCompat.getColor(it, R.color.report_button_text))
            }

            reportButton.show()
            dontReportButton.show()
        }
    }

    override fun showReportSent() {
        with(binding) {
            reportButton.gone()
            dontReportButton.gone()
            sendAnotherReportButton.visible()
            // resources requires an attached fragment and throws otherwise, unlike the
            // context?-guarded calls in closeScreen.
            headlineText.text = resources.getString(R.string.report_sent_message)
        }
    }

    override fun prepareViews() {
        with(binding) {
            // Each button ignores repeated clicks within one second
            val reportPresenter = presenter
            // Each button keeps its own timestamp, so a report click at 5000 ms does not block a
            // don't-report click at 5300 ms.
            var lastReportClickTime = 0L
            reportButton.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastReportClickTime > 1000L) {
                    lastReportClickTime = SystemClock.elapsedRealtime()
                    reportPresenter.onRequisiteAdded()
                }
            }

            val dontReportPresenter = presenter
            var lastDontReportClickTime = 0L
            dontReportButton.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastDontReportClickTime > 1000L) {
                    lastDontReportClickTime = SystemClock.elapsedRealtime()
                    dontReportPresenter.onReportCleared()
                }
            }

            // showReportSent makes this button visible, and its accepted clicks call
            // onRequisiteRemoved.
            val sendAnotherPresenter = presenter
            var lastSendAnotherClickTime = 0L
            sendAnotherReportButton.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastSendAnotherClickTime > 1000L) {
                    lastSendAnotherClickTime = SystemClock.elapsedRealtime()
                    sendAnotherPresenter.onRequisiteRemoved()
                }
            }
        }
    }

    companion object {

        /**
         * Takes no arguments, because the presenter is resolved without a factory argument, unlike
         * the phase-based one in BookingRequisitesFragment.
         */
        fun create(): SomethingToReportFragment {
            return SomethingToReportFragment()
        }
    }
}
