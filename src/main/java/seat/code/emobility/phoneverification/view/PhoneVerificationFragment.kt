/*
 * Runs the phone-verification code screen: it passes user actions to PhoneVerificationPresenter,
 * and the presenter drives the screen back through the PhoneVerificationView callbacks implemented
 * here. The email, password, phone number and resend flag travel in the fragment arguments written
 * by newInstance and are read back on demand. initViews attaches the presenter and shows the
 * number, while prepareViews wires the debounced back and resend buttons and the code-change
 * events. Each error callback adds a MessageDialogFragment to the child fragment manager, and
 * dismissing the dialog calls back into the presenter.
 */
package seat.code.emobility.phoneverification.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import app.settings.FeatureFlags as BackPressHandler
import app.base.BaseBindingFragment
import app.dialog.MessageDialogFragment
import di.modules5.appDi as phoneVerificationDi
import deeplink.DeepLinkRequest as Route
import org.kodein.di.instance
import seat.code.emobility.core.view.loading.Loading
import seat.code.emobility.phoneverification.R
import seat.code.emobility.phoneverification.databinding.PhoneVerificationBinding
import phoneverification.presentation.PhoneVerificationPresenter
import app.snackbar.showSnackbar
import app.ui.util.finishHostActivity
import app.ui.util.showUnknownErrorDialog
import utils.putOnce
import app.ui.view.tag

internal class PhoneVerificationFragment :
    BaseBindingFragment<PhoneVerificationBinding>(R.layout.fragment_phone_verification),
    PhoneVerificationPresenter.PhoneVerificationView, BackPressHandler {
    /**
     * The Kodein instance() delegates resolve each dependency from phoneVerificationDi when the
     * property is first read, not when the fragment is built.
     */
    private val presenter: PhoneVerificationPresenter by phoneVerificationDi.instance()
    /**
     * Takes a context and a command that builds a Route from a String; post passes both straight
     * through.
     */
    private val navigate: (Context, (String) -> Route) -> Unit by phoneVerificationDi.instance()
    private val loading: Loading by phoneVerificationDi.instance()

    /**
     * A missing argument bundle or email key throws IllegalArgumentException with this message
     * instead of returning an empty value.
     */
    private fun getEmail(): String = requireNotNull(arguments?.getString(EXTRA_EMAIL)) {
        "The email argument must not be null."
    }

    override val phoneNumber: String get() = getEmail()

    override val code: String get() = binding.codeView.text.toString()

    override val password: String get() = requireNotNull(arguments?.getString(EXTRA_PASSWORD)) {
        "The password argument must not be null."
    }

    /**
     * Null arguments throw, but a missing key does not: Bundle.getBoolean then returns false.
     */
    override fun canResendCode() = requireNotNull(arguments) {
        "The sendCodeOnLaunch argument must not be null."
    }.getBoolean(EXTRA_SEND_CODE_ON_LAUNCH)

    /**
     * Reads the key that newInstance writes with Intent.EXTRA_PHONE_NUMBER; a null value throws
     * here.
     */
    private fun readPhoneNumber(): String = requireNotNull(arguments?.getString(Intent.EXTRA_PHONE_NUMBER)) {
        "The phone number argument must not be null."
    }

    private fun showPhoneNumber() {
        binding.phoneNumberText.text =
            if (readPhoneNumber().isNullOrBlank()) {
                getString(R.string.phone_verification_withouth_number)
            } else {
                getString(R.string.phone_verification_for_number, readPhoneNumber())
            }
    }

    override fun prepareViews() {
        with(binding) {
            // Clicks closer together than CLICK_DEBOUNCE_MILLIS are ignored
            var lastBackClickTime = 0L
            back.setOnClickListener {
                // Example: a click at 5000 ms records 5000, and a click at 5800 differs by 800,
                // which is not above 1000, so it is dropped without updating the timestamp; a
                // click at 6001 passes. The first click passes once the device has been up for
                // more than 1000 ms.
                if (SystemClock.elapsedRealtime() - lastBackClickTime > CLICK_DEBOUNCE_MILLIS) {
                    lastBackClickTime = SystemClock.elapsedRealtime()
                    presenter.detach()
                }
            }
            var lastResendClickTime = 0L
            resendCode.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastResendClickTime > CLICK_DEBOUNCE_MILLIS) {
                    lastResendClickTime = SystemClock.elapsedRealtime()
                    presenter.onResendCode()
                }
            }
            // Fires on every edit, including the one made when hideKeyboard clears the field.
            codeView.doOnTextChanged { _, _, _, _ -> presenter.onCodeChanged() }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Passes true only on first creation; after recreation from saved state it is false, so
        // the presenter can tell the two apart.
        presenter.attach(this, savedInstanceState == null)

        showPhoneNumber()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PhoneVerificationBinding.inflate(inflater, container, false)

    override fun post(command: (String) -> Route) = navigate(requireContext(), command)
    override fun showLoading() = loading.show(this)
    override fun hideLoading() = loading.hide(this)

    /**
     * Every dialog method checks isAdded because childFragmentManager and getString need an
     * attached fragment; if the fragment is detached, the call does nothing.
     */
    override fun showResendError() {
        if (isAdded) {
            val dialogTag = MessageDialogFragment::class.tag
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    image = R.drawable.emoji_hands,
                    title = getString(R.string.phone_verification_resend_attempts_error_dialog_title),
                    subtitle = getString(R.string.phone_verification_resend_attempts_error_dialog_subtitle),
                    action = getString(R.string.phone_verification_resend_attempts_error_dialog_action),
                    isCancelable = true,
                    onDismiss = { presenter.onSubmitClicked() }
                ),
                dialogTag
            )
            // commitAllowingStateLoss lets the commit go through even after the state is saved,
            // but the dialog may then be missing after a restore.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun showTimeout() {
        if (isAdded) {
            val dialogTag = MessageDialogFragment::class.tag
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    image = R.drawable.emoji_hands,
                    title = getString(R.string.phone_verification_code_attempts_error_dialog_title),
                    subtitle = getString(R.string.phone_verification_code_attempts_error_dialog_subtitle),
                    action = getString(R.string.phone_verification_code_attempts_error_dialog_action),
                    isCancelable = true,
                    onDismiss = { presenter.onSubmitClicked() }
                ),
                dialogTag
            )
            transaction.commitAllowingStateLoss()
        }
    }

    override fun hideKeyboard() {
        with(binding) {
            // Despite the method name, this focuses the code field and clears it to EMPTY_NUMBER;
            // it does not call the input method manager.
            codeView.requestFocus()
            codeView.setText(EMPTY_NUMBER)
        }
    }

    override fun showResendSuccess() {
        showSnackbar(binding.root, getString(R.string.phone_verification_resend_code_snackbar)).show()
    }

    override fun showSessionExpired() {
        if (isAdded) {
            val dialogTag = MessageDialogFragment::class.tag
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    image = R.drawable.emoji_hands,
                    title = getString(R.string.phone_verification_code_mismatch_error_title),
                    subtitle = getString(R.string.phone_verification_code_mismatch_error_subtitle),
                    action = getString(R.string.phone_verification_code_mismatch_error_action),
                    onDismiss = { presenter.onSubmitClicked() }
                ),
                dialogTag
            )
            transaction.commitAllowingStateLoss()
        }
    }

    override fun showCodeError(errorMessage: String) {
        if (isAdded) {
            val dialogTag = MessageDialogFragment::class.tag
            val transaction = childFragmentManager.beginTransaction()
            val message = getString(R.string.phone_verification_login_error_subtitle)
            transaction.add(
                MessageDialogFragment.create(
                    image = R.drawable.emoji_hands,
                    title = getString(R.string.phone_verification_login_error_title),
                    subtitle = message,
                    action = getString(R.string.phone_verification_login_error_action),
                    isCancelable = false,
                    onDismiss = { presenter.onBackClicked() }
                ),
                dialogTag
            )
            transaction.commitAllowingStateLoss()
        }
    }

    override fun showNetworkError() {
        if (isAdded) {
            val dialogTag = MessageDialogFragment::class.tag
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment.create(
                    image = R.drawable.emoji_hands,
                    title = getString(R.string.phone_verification_code_expired_error_title),
                    subtitle = getString(R.string.phone_verification_code_expired_error_subtitle),
                    action = getString(R.string.phone_verification_code_expired_error_action),
                    onDismiss = { presenter.onSubmitClicked() }
                ),
                dialogTag
            )
            transaction.commitAllowingStateLoss()
        }
    }

    override fun showGenericError(errorMessage: String) {
        // Delegates to the shared unknown-error dialog; dismissing it calls onSubmitClicked, just
        // as most custom dialogs here do.
        showUnknownErrorDialog(errorMessage, onDismiss = { presenter.onSubmitClicked() })
    }

    override fun close() = finishHostActivity()

    /**
     * Each query detaches the presenter as a side effect and then reports true.
     */
    override fun isEnabled(): Boolean {
        presenter.detach()
        return true
    }

    companion object {
        private const val EXTRA_EMAIL = "extra:email"
        private const val EXTRA_PASSWORD = "extra:password"
        private const val EXTRA_SEND_CODE_ON_LAUNCH = "extra:sendCodeOnLaunch"
        /**
         * Written into codeView by hideKeyboard to clear the entered code.
         */
        private const val EMPTY_NUMBER = ""
        private const val CLICK_DEBOUNCE_MILLIS = 1000L

        /**
         * The phone number is stored under the platform key Intent.EXTRA_PHONE_NUMBER, and
         * readPhoneNumber reads it back with that same key.
         */
        fun newInstance(email: String, password: String, phoneNumber: String, sendCodeOnLaunch: Boolean) =
            PhoneVerificationFragment().putOnce(
                EXTRA_EMAIL to email,
                EXTRA_PASSWORD to password,
                Intent.EXTRA_PHONE_NUMBER to phoneNumber,
                EXTRA_SEND_CODE_ON_LAUNCH to sendCodeOnLaunch
            )
    }
}
