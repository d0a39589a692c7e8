/*
 * Shows the sign-in form and serves as SignInPresenter's view: click listeners forward user
 * actions, the presenter pulls the entered values through email and projectCode, and it drives the
 * screen back through the view callbacks. The submit button's enabled state is shared by several
 * paths: showLoading and disableSubmit turn it off, while hideLoading and any edit in either field
 * turn it on. Every error message and clearErrors go through showError into the single
 * sign_in_error text.
 */
package seat.code.emobility.signin.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.ui.lifecycle.LifecycleFragment
import deeplink.DeepLinkRequest
import di6.appDi as signInDi
import navigation.navigator
import org.kodein.di.instance
import seat.code.emobility.R
import signin.presentation.SignInPresenter

/**
 * The e-mail sign-in screen: e-mail and password (the presenter's projectCode), the project it
 * signs in to, and "forgot password". It hands each action to [SignInPresenter] and shows what it answers.
 */
class SignInFragment : LifecycleFragment(R.layout.fragment_sign_in), SignInPresenter.SignInView {

    /**
     * Resolved through Kodein's property delegate on first access, which is the attach call at the
     * end of onViewCreated.
     */
    private val presenter: SignInPresenter by signInDi.instance()

    /**
     * These getters run findViewById on every read and use requireView, so they throw
     * IllegalStateException when called while the fragment has no view.
     */
    private val emailInput get() = requireView().findViewById<EditText>(R.id.sign_in_email)
    private val passwordInput get() = requireView().findViewById<EditText>(R.id.sign_in_password)
    private val errorText get() = requireView().findViewById<TextView>(R.id.sign_in_error)
    private val submit get() = requireView().findViewById<Button>(R.id.sign_in_submit)

    /**
     * Unlike the getters above, these use the nullable view and yield null when there is no view
     * instead of throwing; the e-mail is trimmed but the password is passed as typed, spaces
     * included.
     */
    override val email: String? get() = view?.findViewById<EditText>(R.id.sign_in_email)?.text?.toString()?.trim()
    override val projectCode: String? get() = view?.findViewById<EditText>(R.id.sign_in_password)?.text?.toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefilled only on first creation; after recreation the EditText keeps its restored text.
        // A missing or null e-mail argument gives an empty field.
        if (savedInstanceState == null) emailInput.setText(arguments?.getString(EXTRA_EMAIL).orEmpty())
        // Any edit re-enables submit, undoing an earlier disableSubmit.
        emailInput.doAfterTextChanged { submit.isEnabled = true }
        passwordInput.doAfterTextChanged { submit.isEnabled = true }
        submit.setOnClickListener { presenter.onLogin() }
        view.findViewById<View>(R.id.sign_in_back).setOnClickListener { presenter.onBack() }
        view.findViewById<View>(R.id.sign_in_forgot_password).setOnClickListener { presenter.onForgotPassword() }
        view.findViewById<View>(R.id.sign_in_switch_project).setOnClickListener { presenter.onSwitchProject() }
        // Attached last, once the listeners and the prefilled e-mail exist; the flag is true only
        // when there is no saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun showDriverLogin() {
        requireView().findViewById<View>(R.id.sign_in_project_group).isVisible = true
    }

    override fun showProjectSelection() {
        requireView().findViewById<View>(R.id.sign_in_project_group).isVisible = false
    }

    override fun clearErrors() = showError(null)

    override fun clearFields() {
        emailInput.text.clear()
        passwordInput.text.clear()
    }

    override fun disableSubmit() {
        submit.isEnabled = false
    }

    override fun resetProjectSelection() = setProjectName("")

    override fun hideProjectSwitch() {
        requireView().findViewById<View>(R.id.sign_in_switch_project).isVisible = false
    }

    override fun showSignInScreen() = showLoginForm()

    override fun showLoginForm() {
        requireView().findViewById<View>(R.id.sign_in_form).isVisible = true
    }

    override fun dispatchCommand(command: (String) -> DeepLinkRequest) = navigator(requireContext(), command)

    override fun showEmptyCredentialsError() = showError(getString(R.string.sign_in_error_empty_credentials))

    override fun showInvalidEmailError() = showError(getString(R.string.sign_in_error_invalid_credentials))

    override fun showInvalidProjectError() = showError(getString(R.string.sign_in_error_empty_password))

    override fun showNetworkError() = showError(getString(R.string.sign_in_error_network))

    override fun showMaintenanceError() = showError(getString(R.string.sign_in_error_maintenance))

    /**
     * An empty message from the presenter is replaced by the generic text, so this path does not
     * show a blank error.
     */
    override fun showGenericError(error: String) =
        showError(error.ifEmpty { getString(R.string.sign_in_error_generic) })

    override fun showSpinner() = showLoading()

    override fun hideSpinner() = hideLoading()

    /**
     * Submit is off while loading, and hideLoading turns it back on whatever its state was before
     * showLoading.
     */
    override fun showLoading() {
        requireView().findViewById<View>(R.id.sign_in_progress).isVisible = true
        submit.isEnabled = false
    }

    override fun hideLoading() {
        requireView().findViewById<View>(R.id.sign_in_progress).isVisible = false
        submit.isEnabled = true
    }

    override fun close() {
        activity?.finish()
    }

    /**
     * Only the positive button reports back to the presenter; the negative button has no listener
     * and just dismisses the dialog.
     */
    override fun switchProject(projectCode: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.sign_in_switch_project_message, projectCode))
            .setPositiveButton(R.string.sign_in_switch_project_confirm) { _, _ -> presenter.onSwitchProjectConfirmation() }
            .setNegativeButton(R.string.sign_in_switch_project_cancel, null)
            .show()
    }

    override fun setProjectName(projectName: String) {
        requireView().findViewById<TextView>(R.id.sign_in_project_name).text = projectName
    }

    /**
     * A null message hides the error text; any non-null message, even an empty one, shows it.
     */
    private fun showError(message: String?) {
        errorText.text = message.orEmpty()
        errorText.isVisible = message != null
    }

    companion object {
        private const val EXTRA_EMAIL = "email"

        /**
         * The e-mail goes into the arguments so it survives recreation; onViewCreated reads it
         * back under EXTRA_EMAIL.
         */
        fun newInstance(email: String?): SignInFragment =
            SignInFragment().apply { arguments = bundleOf(EXTRA_EMAIL to email) }
    }
}
