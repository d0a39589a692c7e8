/*
 * Renders a user's profile screen as a passive view that ProfileContentPresenter drives. The
 * Profile comes from the fragment arguments. initViews builds the documents adapter and then
 * attaches the presenter. The presenter calls the apply*, show* and hide* methods to fill in texts
 * and switch sections on or off, and resetFields puts the toggled personal and invoicing views
 * back to visible. User taps go back to presenter callbacks, several of them ignored if they come
 * within a second of the last handled tap. Dialogs and the logout child are added to the child
 * fragment manager only while the fragment is added.
 */
package seat.code.galnotec.profile.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import databinding.ChangePasswordBinding
import databinding.ProfileBinding
import databinding.ProfileContentCardBinding
import databinding.ProfileInvoicingBinding
import databinding.ProfilePersonalBinding
import deeplink.DeepLinkRequest
import app.di11.AppDi
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import extensions.addFragment as add
import extensions.gone
import extensions.withArgs as setArgsForNewFragment
import extensions.toTag as tag
import extensions.visible
import seat.code.emobility.core.view.loading.Loading
import app.profile.DocumentType
import app.profile.Profile
import app.profile.ProfileDocumentConfiguration
import org.kodein.di.instance
import profile.presentation.DocumentAdapter as DocumentationAdapter
import profile.presentation.ProfileContentPresenter
import profile.R
import app.snackbar.showSnackbar
import text.appendAll
import app.ui.util.applyBoldSpan
import app.ui.util.applyUnderlineSpan
import app.ui.util.finishHostActivity
import app.ui.util.showUnknownErrorDialog

/**
 * Implements the presenter's view contract, so the presenter calls every override here and this
 * class holds no profile logic of its own.
 */
class ProfileContentFragment :
    BaseBindingFragment<ProfileBinding>(R.layout.fragment_profile_content),
    ProfileContentPresenter.ProfileContentView {

    /**
     * The companion is the only place that builds an instance with its argument bundle.
     */
    companion object Factory {

        /**
         * The argument key that create writes and the profile getter reads.
         */
        private const val EXTRA_PROFILE = "extra:profile"

        /**
         * Attaches the profile under EXTRA_PROFILE; the profile getter expects it back as a
         * Serializable Profile under that key.
         */
        fun create(profile: Profile) =
            ProfileContentFragment().setArgsForNewFragment(EXTRA_PROFILE to profile)
    }

    /**
     * Kodein's instance() delegate resolves these from AppDi.di lazily, on first access rather
     * than at construction.
     */
    private val presenter: ProfileContentPresenter by AppDi.di.instance()
    /**
     * Takes a Context and a command that builds a DeepLinkRequest from a String; the navigate
     * override below supplies the current context.
     */
    private val navigate: ((Context?, ((String) -> DeepLinkRequest)) -> Unit) by AppDi.di.instance()
    private val loading: Loading by AppDi.di.instance()

    /**
     * Re-read from the arguments on every access, with no caching. On API 33 and up it uses the
     * typed getSerializable overload; below that, the untyped call is cast with as?, so a value of
     * another type becomes null. Missing arguments, a missing key or a wrong type all end in
     * IllegalArgumentException.
     */
    override val profile: Profile
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(EXTRA_PROFILE, Profile::class.java)
            } else {
                it.getSerializable(EXTRA_PROFILE) as? Profile
            }
        } ?: throw IllegalArgumentException("Profile argument must not be null.")

    /**
     * Kept as a field so the adapter gets one listener that forwards the tapped DocumentType to
     * the presenter.
     */
    private val documentTypeListener: (DocumentType) -> Unit = {
        presenter.onEditDocumentClicked(it)
    }

    /**
     * Stays null until initDocumentationAdapter runs, so showDocumentations drops any list that
     * arrives before then.
     */
    private var documentAdapter: DocumentationAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProfileBinding.inflate(inflater, container, false)

    /**
     * These four getters go through binding on every call, so they are only usable while the view
     * binding exists.
     */
    private val contentCardBinding: ProfileContentCardBinding
        get() {
            return binding.profileContentCard
        }

    private val passwordBinding: ChangePasswordBinding
        get() {
            return binding.profileChangePassword
        }

    private val invoicingBinding: ProfileInvoicingBinding
        get() {
            return binding.profileContentInvoicing
        }

    private val personalBinding: ProfilePersonalBinding
        get() {
            return binding.profileContentPersonal
        }

    /**
     * Builds the banner text as the message, a space and a line break, then the action label in
     * bold and underlined. For example, a message "Payment failed" and an action "Update" give
     * "Payment failed \nUpdate" with only "Update" styled. The span carries no click handler;
     * callers put the listener on the banner root instead.
     */
    private fun showBlockedStatusText(
        textRes: Int,
        actionTextRes: Int,
    ) {
        val underlinedClickableText =
            SpannableString(getString(actionTextRes))
                .applyBoldSpan()
                .applyUnderlineSpan()

        binding.profileBlockedStatus.profileBlockedStatusText.text =
            SpannableStringBuilder().appendAll(getString(textRes), " \n", underlinedClickableText)
    }

    /**
     * The layout manager refuses vertical scrolling and nested scrolling is off, so the list does
     * not scroll by itself and moves with the layout around it.
     */
    private fun initDocumentationAdapter() = with(binding) {
        documentAdapter = DocumentationAdapter(documentTypeListener)
        profileContentDocuments.profileDocumentsList.apply {
            layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            isNestedScrollingEnabled = false
            adapter = documentAdapter
        }
    }

    /**
     * Puts back every personal and invoicing view that hideBirthDate, clearPhoneNumber,
     * clearCardNumber, hideStreet, hideAddress, hidePostalCode, hideCity and showAddressEmpty
     * switch off, so a new pass by the presenter starts with all of them shown. The edit buttons,
     * card section, documents and status banners are not touched here.
     */
    override fun resetFields() {
        with(binding) {
            profileContentPersonal.root.isVisible = true
            profileContentInvoicing.root.isVisible = true

            profileInvoicingSeparator.isVisible = true

            personalBinding.apply {
                profilePersonalEmail.isVisible = true
                profilePersonalPhone.isVisible = true
                profilePersonalBirthdate.isVisible = true
                profilePersonalBirthdateTitle.isVisible = true
            }

            invoicingBinding.apply {
                profileInvoicingTitle.isVisible = true
                profileInvoicingStreet.isVisible = true
                profileInvoicingFlat.isVisible = true
                profileInvoicingPostalCode.isVisible = true
                profileInvoicingCity.isVisible = true
            }
        }
    }

    /**
     * A null birthdate empties the text but keeps the row visible; only hideBirthDate hides the
     * value and its title together.
     */
    override fun applyBirthDate(birthdate: String?) {
        personalBinding.profilePersonalBirthdate.text = birthdate
    }

    override fun hideBirthDate() {
        personalBinding.apply {
            profilePersonalBirthdate.isVisible = false
            profilePersonalBirthdateTitle.isVisible = false
        }
    }

    /**
     * Shows the delete-account confirmation. Cancel calls onCancelDeleteAccountClicked and delete
     * calls onDeleteUserConfirmed. The isAdded check matters because childFragmentManager and
     * getString need the fragment attached.
     */
    override fun clearDeleteAccount() {
        if (isAdded) {
            val alertTag = DecisionDialog::class.tag()
            childFragmentManager.beginTransaction().apply {
                add(
                    DecisionDialog.build(
                        icon = R.drawable.ic_dialog_warning,
                        iconTint = R.color.dialog_icon_warning,
                        title = getString(R.string.profile_deleteaccount_dialog_title),
                        subtitle = getString(R.string.profile_deleteaccount_dialog_subtitle),
                        negative = getString(R.string.profile_deleteaccount_dialog_button_cancel),
                        positive = getString(R.string.profile_deleteaccount_dialog_button_delete),
                        isCancelable = true,
                        buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL,
                        onNegative = presenter::onCancelDeleteAccountClicked,
                        onPositive = presenter::onDeleteUserConfirmed
                    ),
                    alertTag
                )
                // commit() schedules the transaction, so the dialog appears on a later main-thread
                // pass rather than right away.
                commit()
            }
        }
    }

    override fun applyCity(city: String) {
        invoicingBinding.profileInvoicingCity.text = city
    }

    override fun applyFloor(floor: String) {
        invoicingBinding.profileInvoicingFlat.text = floor
    }

    /**
     * Shows a warning the user cannot cancel; its only button closes it, and no presenter callback
     * is attached.
     */
    override fun showRfidCardEdit() {
        if (isAdded) {
            val alertTag = MessageDialogFragment::class.tag()
            childFragmentManager.beginTransaction().apply {
                add(
                    MessageDialogFragment.create(
                        icon = R.drawable.ic_dialog_warning,
                        iconTint = R.color.dialog_icon_warning,
                        title = getString(R.string.profile_credentials_dialog_title),
                        subtitle = getString(R.string.profile_credentials_dialog_subtitle),
                        action = getString(R.string.general_dialog_button_understood),
                        isCancelable = false
                    ),
                    alertTag
                )
                commit()
            }
        }
    }

    /**
     * Hides the whole invoicing block and the separator above it, not just single fields;
     * resetFields shows both again.
     */
    override fun showAddressEmpty() {
        with(binding) {
            profileContentInvoicing.root.isVisible = false

            profileInvoicingSeparator.isVisible = false
        }
    }

    /**
     * Hides the personal email row; resetFields makes it visible again.
     */
    override fun clearCardNumber() {
        personalBinding.profilePersonalEmail.isVisible = false
    }

    override fun showPendingVerification() {
        binding.profilePendingVerificationStatus.root.visible()
    }

    /**
     * Puts a LogoutFragment into the logout container through the child fragment manager, only
     * while the fragment is added.
     */
    override fun showContent() {
        val adoptedId = R.id.profile_logout_container
        if (isAdded) childFragmentManager.add(
            adoptedId,
            LogoutFragment.create()
        )
    }

    override fun hidePostalCode() {
        invoicingBinding.profileInvoicingPostalCode.isVisible = false
    }

    override fun showPhoneNumberError() {
        if (isAdded) {
            val alertTag = MessageDialogFragment::class.tag()
            childFragmentManager.beginTransaction().apply {
                add(
                    MessageDialogFragment.create(
                        icon = R.drawable.ic_dialog_warning,
                        iconTint = R.color.dialog_icon_warning,
                        title = getString(R.string.profile_exceededattempts_dialog_title),
                        subtitle = getString(R.string.profile_exceededattempts_dialog_subtitle),
                        action = getString(R.string.general_dialog_button_understood),
                        isCancelable = false
                    ),
                    alertTag
                )
                commit()
            }
        }
    }

    override fun showCardNumberEmpty() {
        contentCardBinding.profileCardStatus.text = getString(R.string.profile_card_status_number_empty)
    }

    override fun applyCardNumber(cardNumber: String) {
        contentCardBinding.profileCard.text = cardNumber
    }

    override fun showEmailEmpty() {
        contentCardBinding.profileCardStatus.text = getString(R.string.profile_card_status_email_empty)
    }

    /**
     * The adapter is built before attach so that documents the presenter pushes during attach
     * reach the list instead of being dropped by the null check. A null savedInstanceState tells
     * the presenter this is a first creation rather than a restore.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initDocumentationAdapter()
        presenter.attach(this, savedInstanceState == null)
        binding.profileDeleteButton.text =
            SpannableString(getString(R.string.profile_delete_account_button)).applyBoldSpan()
    }

    /**
     * Each debounced listener captures its own local timestamp, so the three buttons throttle
     * independently, and running prepareViews again resets them to zero. Example: a tap at 5000 ms
     * is handled, one at 5600 ms is ignored (600 is not over 1000), and one at 6100 ms is handled
     * (1100 is over 1000).
     */
    override fun prepareViews() {
        with(binding) {
            profileContentPersonal.profileEditPersonalData.setOnClickListener {
                presenter.onEditPersonalDataClicked()
            }
            profileContentInvoicing.profileEditAddress.setOnClickListener {
                presenter.onEditInvoicingAddressClicked()
            }

            // Ignores clicks within one second of the last handled one
            val deleteAccountPresenter = presenter
            var lastDeleteClickTime = 0L
            profileDeleteButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - lastDeleteClickTime > 1000L) {
                    // The timestamp moves only when a tap is handled, so ignored taps do not
                    // stretch the one-second window.
                    lastDeleteClickTime = SystemClock.elapsedRealtime()
                    deleteAccountPresenter.onDeleteAccountClicked()
                }
            }

            val editCardPresenter = presenter
            var lastEditCardClickTime = 0L
            profileContentCard.profileEditCard.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - lastEditCardClickTime > 1000L) {
                    lastEditCardClickTime = SystemClock.elapsedRealtime()
                    editCardPresenter.onEditRfidCardClicked()
                }
            }

            val changePasswordPresenter = presenter
            var lastChangePasswordClickTime = 0L
            // The change-password button is routed to onEditEmailClicked.
            passwordBinding.changePasswordButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - lastChangePasswordClickTime > 1000L) {
                    lastChangePasswordClickTime = SystemClock.elapsedRealtime()
                    changePasswordPresenter.onEditEmailClicked()
                }
            }
        }
    }

    override fun applyEmail(email: String?) {
        personalBinding.profilePersonalEmail.text = email
    }

    /**
     * context is null once the fragment is detached, and it is passed on as it is.
     */
    override fun navigate(command: ((String) -> DeepLinkRequest)) {
        navigate(context, command)
    }

    /**
     * Shows the expired message as plain text and disables the banner, so taps on it do not reach
     * a listener that showFailedPayment or showManualStatus set earlier. Neither of those methods
     * re-enables it.
     */
    override fun showExpiredProfile() {
        with(binding) {
            profileBlockedStatus.apply {
                root.visible()
                profileBlockedStatusText.text = getString(R.string.profile_blocked_status_expired)
                root.isEnabled = false
            }
        }
    }

    /**
     * Shows the delete button, which hideVerification hides again.
     */
    override fun showKycDisabled() {
        binding.profileDeleteButton.visible()
    }

    override fun close() {
        finishHostActivity()
    }

    override fun hideAddress() {
        invoicingBinding.profileInvoicingFlat.isVisible = false
    }

    override fun showMissingPersonalData() {
        binding.profileContentPersonal.profileEditPersonalData.gone()
    }

    override fun showAddressMissing() {
        binding.profileContentInvoicing.profileEditAddress.gone()
    }

    override fun hideCity() {
        invoicingBinding.profileInvoicingCity.isVisible = false
    }

    /**
     * Hides the card section and its separator together; showKycEnabled shows both again.
     */
    override fun hideKyc() {
        binding.profileCardSeparator.gone()
        binding.profileContentCard.root.gone()
    }

    override fun showKycEnabled() {
        binding.profileCardSeparator.visible()
        binding.profileContentCard.root.visible()
    }

    override fun showDocuments() {
        binding.profileContentDocuments.root.visible()
    }

    override fun showDocumentsEmpty() {
        binding.profileContentDocuments.root.gone()
    }

    /**
     * Does nothing while the adapter is still null.
     */
    override fun showDocumentations(documentations: List<ProfileDocumentConfiguration>) {
        documentAdapter?.submitList(documentations)
    }

    override fun applyPhoneNumber(formattedPhoneNumber: String?) {
        personalBinding.profilePersonalPhone.text = formattedPhoneNumber
    }

    override fun showEmailPrompt() {
        if (isAdded) {
            val alertTag = MessageDialogFragment::class.tag()
            childFragmentManager.beginTransaction().apply {
                add(
                    MessageDialogFragment.create(
                        icon = R.drawable.ic_dialog_warning,
                        iconTint = R.color.dialog_icon_warning,
                        title = getString(R.string.profile_activetrip_dialog_title),
                        subtitle = getString(R.string.profile_activetrip_dialog_subtitle),
                        action = getString(R.string.general_dialog_button_understood),
                        isCancelable = false
                    ),
                    alertTag
                )
                commit()
            }
        }
    }

    /**
     * Only gone() hides the card number here; hideEmail is the only method in this class that
     * makes it visible again.
     */
    override fun hideCardNumber() {
        contentCardBinding.profileCard.gone()
    }

    override fun showFormDataStatus() {
        with(binding) {
            profilePendingVerificationStatus.root.gone()
        }
    }

    override fun applyStreet(street: String) {
        invoicingBinding.profileInvoicingStreet.text = street
    }

    override fun showSendEmail() {
        if (isAdded) {
            val alertTag = MessageDialogFragment::class.tag()
            childFragmentManager.beginTransaction().apply {
                add(
                    MessageDialogFragment.create(
                        icon = R.drawable.ic_dialog_warning,
                        iconTint = R.color.dialog_icon_warning,
                        title = getString(R.string.profile_pendingpayment_dialog_title),
                        subtitle = getString(R.string.profile_pendingpayment_dialog_subtitle),
                        action = getString(R.string.general_dialog_button_understood),
                        isCancelable = false
                    ),
                    alertTag
                )
                commit()
            }
        }
    }

    override fun applyPostalCode(postalCode: String) {
        invoicingBinding.profileInvoicingPostalCode.text = postalCode
    }

    /**
     * Tells the user the password change worked, with a snackbar anchored to the root view.
     */
    override fun refreshProfile() {
        showSnackbar(
            view = binding.root,
            text = getString(R.string.sign_change_password_success_snackbar)
        ).show()
    }

    override fun showCardNumber() {
        binding.profileContentCard.profileCardStatus.text = getString(R.string.profile_card_status_number)
    }

    override fun hideStreet() {
        invoicingBinding.profileInvoicingStreet.isVisible = false
    }

    /**
     * Both calls pass this fragment, so showing and hiding apply to this screen.
     */
    override fun showLoading() {
        loading.show(this)
    }

    override fun hideLoading() {
        loading.hide(this)
    }

    /**
     * Each call puts a new listener on the banner with a fresh zero timestamp, replacing the
     * earlier one. A tap here goes to onEditAddressClicked, while the same banner opened by
     * showManualStatus goes to onEditPaymentClicked.
     */
    override fun showFailedPayment() {
        with(binding) {
            showBlockedStatusText(
                textRes = R.string.profile_failed_payment_status_text,
                actionTextRes = R.string.profile_failed_payment_status_action
            )
            profileBlockedStatus.root.visible()
            // Ignores clicks within one second of the last handled one
            var lastClickTime = 0L
            profileBlockedStatus.root.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - lastClickTime > 1000L) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    presenter.onEditAddressClicked()
                }
            }
        }
    }

    override fun showError(error: String) {
        showUnknownErrorDialog(error = error)
    }

    /**
     * Makes the card number view visible, undoing hideCardNumber.
     */
    override fun hideEmail() {
        contentCardBinding.profileCard.visible()
    }

    /**
     * Same banner and debounce as showFailedPayment, with different texts, and taps go to
     * onEditPaymentClicked.
     */
    override fun showManualStatus() {
        with(binding) {
            showBlockedStatusText(
                textRes = R.string.profile_manual_status_text,
                actionTextRes = R.string.profile_manual_status_action
            )
            profileBlockedStatus.root.visible()
            // Ignores clicks within one second of the last handled one
            var lastClickTime = 0L
            profileBlockedStatus.root.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - lastClickTime > 1000L) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    presenter.onEditPaymentClicked()
                }
            }
        }
    }

    /**
     * Success dialog the user cannot cancel; dismissing it calls the presenter's onCloseClicked.
     */
    override fun showProfileDeleted() {
        if (isAdded) {
            val alertTag = MessageDialogFragment::class.tag()
            childFragmentManager.beginTransaction().apply {
                add(
                    MessageDialogFragment.create(
                        icon = R.drawable.ic_dialog_success,
                        iconTint = R.color.dialog_icon_success,
                        title = getString(R.string.profile_accountdeleted_dialog_title),
                        subtitle = getString(R.string.profile_accountdeleted_dialog_subtitle),
                        action = getString(R.string.general_dialog_button_understood),
                        isCancelable = false,
                        onDismiss = presenter::onCloseClicked
                    ),
                    alertTag
                )
                commit()
            }
        }
    }

    override fun hideVerification() {
        binding.profileDeleteButton.gone()
    }

    override fun clearPhoneNumber() {
        personalBinding.profilePersonalPhone.isVisible = false
    }

    /**
     * Hides the blocked-status banner but leaves its click listener and enabled state as they
     * were, so showing it again brings back the earlier behaviour.
     */
    override fun hideVerificationStatus() {
        binding.profileBlockedStatus.root.gone()
    }
}
