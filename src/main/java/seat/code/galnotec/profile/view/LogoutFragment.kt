/*
 * Logout screen that leaves each decision to LogoutPresenter. A debounced button click goes to
 * onLogoutClicked, and the presenter answers through showLogoutConfirmation. The confirmation
 * dialog's buttons report back as onLogoutConfirmed or onLogoutCancelled. The presenter then acts
 * through navigate, which forwards to the injected navigator, or through openIntent.
 */
package seat.code.galnotec.profile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingFragment
import databinding.FragmentLogoutBinding
import app.di11.AppDi
import app.dialog.DecisionDialog
import extensions.tagOf as fragmentTag
import kotlin.jvm.internal.Ref
import deeplink.DeepLinkRequest as NavigationResult
import org.kodein.di.instance
import profile.presentation.LogoutPresenter
import resources.R

class LogoutFragment : BaseBindingFragment<FragmentLogoutBinding>(R.layout.fragment_logout), LogoutPresenter.LogoutView {

    companion object {

        fun create(): LogoutFragment = LogoutFragment()

    }

    /**
     * Injected function that takes the fragment's context, which is null once the fragment is
     * detached, and the command the presenter built.
     */
    private val navigator: (Context?, (String) -> NavigationResult) -> Unit by AppDi.di.instance()
    private val presenter: LogoutPresenter by AppDi.di.instance()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLogoutBinding {
        return FragmentLogoutBinding.inflate(inflater, container, false)
    }

    override fun prepareViews() {
        // Each listener gets its own fresh LongRef starting at zero, so the first click passes
        // once more than a second has elapsed since boot.
        binding.logout.setOnClickListener(DebouncedClickListener(lastClick = Ref.LongRef(), this))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The flag is true only on first creation and false when the fragment is restored from
        // saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun showLogoutConfirmation() {
        // The dialog is skipped when the fragment is detached, because getString and
        // childFragmentManager need an attached fragment.
        if (isAdded) {
            val tag = fragmentTag(DecisionDialog::class)
            val transaction = childFragmentManager.beginTransaction()
            val decisionDialog = DecisionDialog.build(
                R.drawable.ic_logout,
                R.color.logout_dialog_icon_tint,
                getString(R.string.profile_logout_alert_title),
                negative = getString(R.string.profile_logout_alert_cancel),
                positive = getString(R.string.profile_logout_alert_logout),
                isCancelable = true,
                buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL,
                onNegative = { presenter.onLogoutCancelled() },
                onPositive = { presenter.onLogoutConfirmed() }
            )
            transaction.add(decisionDialog, tag)
            transaction.commit()
        }
    }

    override fun navigate(navigationCommand: (String) -> NavigationResult) = navigator(context, navigationCommand)

    override fun openIntent(intent: Intent) = startActivity(intent)

    // Ignores clicks that follow the previous accepted one within a second
    class DebouncedClickListener(private var lastClick: Ref.LongRef, val fragment: LogoutFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Example: an accepted click at 5000 ms stores 5000. A tap at 5800 gives 800 and is
            // dropped, and one at 6100 gives 1100 and passes. A gap of exactly 1000 is also
            // dropped.
            if (SystemClock.elapsedRealtime() - lastClick.element > 1000L) {
                lastClick.element = SystemClock.elapsedRealtime()
                fragment.presenter.onLogoutClicked()
            }
        }
    }

}
