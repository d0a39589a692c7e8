/*
 * Shows onboarding pages in a pager, with an injected presenter driving the content and which
 * controls are visible. initViews attaches the fragment as the presenter's view, and the presenter
 * then calls the show, hide and prepare methods below. Page selections and taps on close and next
 * go back to the presenter. The presenter can then ask the fragment to run a deep link command,
 * clear the pending command or finish the host activity. A launch-origin flag stored in the
 * arguments is sent as navigateToMain when onboarding is finished.
 */
package code.seat.galnotec.talvadex.view

import talvadex.TalvaDexPresenter
import databinding.TripOnboardingBinding
import pager.PagesAdapter
import res.Layouts
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingFragment
import injection.OnboardingInjection
import app.settings.FeatureFlags
import app.ui.util.finishHostActivity
import app.about.pulse
import app.about.stopPulse
import extensions.hide
import extensions.show
import extensions.withArguments
import deeplink.DeepLinkRequest
import navigation.clearPendingCommand
import org.kodein.di.instance
import app.onboarding.model.OnboardingPage
import androidx.viewpager2.widget.ViewPager2

class TalvaDexFragment :
    BaseBindingFragment<TripOnboardingBinding>(Layouts.talvaDex),
    FeatureFlags,
    TalvaDexPresenter.TalvaDexView {

    companion object {

        /**
         * Argument key under which create stores the launch-origin flag, read back by
         * isLaunchedFromRequisite.
         */
        private const val EXTRA_IS_LAUNCHED_FROM_REQUISITE = "extra:isLaunchedFromRequisite"

        fun create(isLaunchedFromRequisite: Boolean = false) =
            TalvaDexFragment().withArguments(EXTRA_IS_LAUNCHED_FROM_REQUISITE to isLaunchedFromRequisite)
    }

    private val presenter: TalvaDexPresenter by OnboardingInjection.di().instance()

    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by OnboardingInjection.di().instance()

    /**
     * False when the arguments are missing or lack the key.
     */
    private val isLaunchedFromRequisite: Boolean
        get() = arguments?.getBoolean(EXTRA_IS_LAUNCHED_FROM_REQUISITE) ?: false

    private lateinit var adapter: PagesAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TripOnboardingBinding =
        TripOnboardingBinding.inflate(inflater, container, false)

    override fun initViews(savedInstanceState: Bundle?) {
        // The second argument is true on a first creation and false when the fragment is rebuilt
        // from saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun isEnabled(): Boolean {
        presenter.closeView()
        return true
    }

    override fun showPages(pages: List<OnboardingPage>) {
        // The callbacks in prepareViews and NextClickListener read adapter. They
        // throw UninitializedPropertyAccessException until this has run.
        adapter = PagesAdapter(this, pages)
        binding.viewPager.adapter = adapter
    }

    override fun showSinglePageActions() {
        binding.circleIndicator.hide()
    }

    override fun showMultiPageActions() {
        // Binds the indicator to the pager so it follows the pager's pages and current position.
        binding.circleIndicator.setViewPager(binding.viewPager)
    }

    override fun showCloseButton() {
        binding.close.show()
    }

    override fun hideCloseButton() {
        binding.close.hide()
    }

    override fun showHeader() {
        binding.header.show()
    }

    override fun hideHeader() {
        binding.header.hide()
    }

    override fun highlightCurrentPage() {
        // Starts a pulse animation on the next button, which showPageIndicator stops.
        binding.nextButton.pulse()
    }

    override fun showPageIndicator() {
        binding.nextButton.stopPulse()
    }

    override fun showNextAction() {
        binding.circleIndicator.show()
    }

    override fun prepareViews() {
        binding.close.setOnClickListener(CloseClickListener(fragment = this))
        binding.nextButton.setOnClickListener(NextClickListener(fragment = this))
        // Each selection reports the zero-based position and that page's title and description to
        // the presenter for tracking.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                adapter.getPage(position).let { page ->
                    presenter.trackPageSelected(
                        position = position,
                        label = page.title,
                        value = page.description
                    )
                }
            }
        })
    }

    /**
     * Zero-based index of the pager's current item.
     */
    override val currentPage: Int
        get() = binding.viewPager.currentItem

    override fun runCommand(command: (String) -> DeepLinkRequest) {
        // The context is null while the fragment is detached, and the injected navigate function
        // receives it as it is.
        navigate(context, command)
    }

    override fun completeOnboarding() {
        clearPendingCommand()
    }

    override fun close() {
        finishHostActivity()
    }

    // Ignores taps that follow the previous accepted one within a second.
    private class CloseClickListener(
        private val fragment: TalvaDexFragment
    ) : View.OnClickListener {
        private var lastClick: Long = 0L

        override fun onClick(view: View) {
            // lastClick starts at 0, so a tap at 5000 ms since boot is accepted. A tap at 5800 is
            // ignored because 800 is not above 1000, while one at 6001 is accepted. Each listener
            // keeps its own lastClick, so close and next taps are timed independently.
            if (SystemClock.elapsedRealtime() - lastClick > 1000L) {
                lastClick = SystemClock.elapsedRealtime()
                fragment.presenter.closeView()
            }
        }
    }

    // Ignores taps that follow the previous accepted one within a second.
    private class NextClickListener(
        private val fragment: TalvaDexFragment
    ) : View.OnClickListener {
        private var lastClick: Long = 0L

        override fun onClick(view: View) {
            if (SystemClock.elapsedRealtime() - lastClick > 1000L) {
                lastClick = SystemClock.elapsedRealtime()
                with(fragment) {
                    // Sends the adapter's requiredPages result as skipOnboarding and the launch
                    // flag as navigateToMain.
                    presenter.onFinishOnboardingView(
                        skipOnboarding = adapter.requiredPages(),
                        navigateToMain = isLaunchedFromRequisite
                    )
                }
            }
        }
    }
}
