/*
 * Drives the account profile screen by reading the Profile held by the attached view and telling
 * the view, field by field, which values to show, format or hide, gated by four feature flags
 * stored at construction. On first attachment it sets the two flag-driven sections and starts
 * collecting the notifier stream, asking the view to refresh its profile whenever an Unspecified
 * marker arrives. On every attachment it clears and re-applies all fields, then shows the content.
 * Tap handlers track analytics events and navigate through deep-link factories, while account
 * deletion runs the logout use case and maps its failure state to a view message.
 */
package profile.presentation

import app.account.LogoutUseCase
import app.analytics.Analytics
import app.analytics.events.UserTapsOnEvent as UserTapsOnDocumentEvent
import app.analytics.events.ScreenViewedEvent
import app.analytics.events.UserTapsOnEvent
import app.analytics.Tracker
import app.config.requireFeatures
import app.deeplink.ContactSupportRoutes.route as ContactSupportLink
import app.deeplink.editProfileInvoicingFactory as EditProfileInvoicingLink
import app.deeplink.editProfileFactory as EditProfileLink
import app.deeplink.pendingPaymentOrdersLink as PendingPaymentOrdersLink
import app.deeplink.qrCardLink as QrCardLink
import app.deeplink.recoverPasswordLink as RecoverPasswordLink
import app.deeplink.CardRequestFactory
import app.deeplink.documentsByTypeFactory
import app.domain.usecase.NotifierChangeFlowUseCase
import app.format.DateFormatter
import app.format.PhoneNumberFormatter
import app.ui.lifecycle.LifecycleOwnerContract
import app.mobility.ItemMarker
import app.mobility.Unspecified
import app.profile.DocumentType
import app.profile.Profile
import app.profile.ProcessingState
import app.profile.ProfileDocumentConfiguration
import app.profile.ProfileFieldType
import app.profile.ProfileLockReason
import app.profile.VerificationStatus2 as VerificationStatus
import app.profile.toLocale
import result.Result2 as Result
import result.toResult2
import app.ui.util.checkReceiver
import auth.legacy.StringUtils2 as StringUtils
import deeplink.DeepLinkRequest
import document.DocumentRequestType
import kotlinx.coroutines.flow.SharedFlow
import presentation.LifecyclePresenter

/**
 * The flag defaults come from requireFeatures() and are evaluated once when the presenter is
 * built, so an existing instance keeps those values; callers can also pass explicit booleans
 * instead.
 */
@Suppress("LongParameterList")
internal class ProfileContentPresenter(
    private val dateFormatter: DateFormatter,
    private val phoneNumberFormatter: PhoneNumberFormatter,
    private val deleteUserUseCase: LogoutUseCase,
    private val getNotifierStreamUseCase: NotifierChangeFlowUseCase,
    private val tracker: Tracker,
    private val isDeleteUserEnabled: Boolean = requireFeatures().deleteUserEnabled,
    private val isUserCardEnabled: Boolean = requireFeatures().userCardEnabled,
    private val isQrRfidCardEnabled: Boolean = requireFeatures().qrRfidCardEnabled,
    private val isKycEnabled: Boolean = requireFeatures().kycEnabled,
) : LifecyclePresenter<ProfileContentPresenter.ProfileContentView>() {

    /**
     * Every value the presenter renders is read from this profile property at apply time, so the
     * view must already hold the Profile to display; refreshProfile is the view's own hook for
     * reloading it.
     */
    interface ProfileContentView : LifecycleOwnerContract {

        val profile: Profile
        fun applyCity(city: String)
        fun hideCity()
        fun applyFloor(floor: String)
        fun hideAddress()
        fun hideBirthDate()
        fun applyBirthDate(birthdate: String?)
        fun applyStreet(street: String)
        fun hideStreet()
        fun applyPostalCode(postalCode: String)
        fun hidePostalCode()
        fun applyEmail(email: String?)
        fun hideEmail()
        fun applyPhoneNumber(formattedPhoneNumber: String?)
        fun clearPhoneNumber()
        fun resetFields()
        fun showDocuments()
        fun showDocumentations(documentations: List<ProfileDocumentConfiguration>)
        fun showDocumentsEmpty()
        fun clearDeleteAccount()
        fun showExpiredProfile()
        fun showManualStatus()
        fun showPendingVerification()
        fun hideVerificationStatus()
        fun showFormDataStatus()
        fun showAddressMissing()
        fun showProfileDeleted()
        fun showAddressEmpty()
        fun showCardNumber()
        fun hideCardNumber()
        fun showCardNumberEmpty()
        fun showEmailEmpty()
        fun clearCardNumber()
        fun showFailedPayment()
        fun showMissingPersonalData()
        fun showKycEnabled()
        fun hideKyc()
        fun hideVerification()
        fun showKycDisabled()
        fun showSendEmail()
        fun showEmailPrompt()
        fun showPhoneNumberError()
        fun showRfidCardEdit()
        fun showContent()
        fun showError(error: String)
        fun applyCardNumber(cardNumber: String)
        fun navigate(command: (String) -> DeepLinkRequest)
        fun showLoading()
        fun hideLoading()
        fun close()
        fun refreshProfile()
    }

    /**
     * Flag-driven sections and the notifier collection are set up only when firstTime is true,
     * while applyProfile runs on every attachment so the screen matches the view's current
     * profile.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            updateDeleteUserVisibility()
            updateKycVisibility()
            observeInAppNotifications()
        }

        // Runs before showContent, so the content is revealed only after every field has been
        // applied.
        applyProfile()

        getView()?.showContent()
    }

    /**
     * Chooses showKycDisabled or hideVerification from isDeleteUserEnabled; since it runs only on
     * first attachment, later attachments do not re-apply it.
     */
    private fun updateDeleteUserVisibility() {
        if (isDeleteUserEnabled) {
            getView()?.showKycDisabled()
        } else {
            getView()?.hideVerification()
        }
    }

    /**
     * Chooses showKycEnabled or hideKyc from isUserCardEnabled, also only on first attachment.
     */
    private fun updateKycVisibility() {
        if (isUserCardEnabled) {
            getView()?.showKycEnabled()
        } else {
            getView()?.hideKyc()
        }
    }

    /**
     * Does nothing when no view is attached. resetFields comes first so values from an earlier
     * profile are cleared, and applyCardNumberField comes last, so its hideEmail and
     * showEmailEmpty calls are the last ones the email area receives.
     */
    private fun applyProfile() {
        getView()?.run {
            // First, make sure the ui is cleared
            resetFields()

            // Apply the user profile
            applyProfileStatus(this)
            applyEmailField(this)
            applyPhoneNumberField(this)
            applyBirthDateField(this)
            applyStreetField(this)
            applyFloorField(this)
            applyPostalCodeField(this)
            applyCityField(this)
            applyNameCheck(this)
            applyAddressDeletion(this)
            applyDocuments(this)
            applyCardNumberField(this)
        }
    }

    /**
     * Example: BLOCKED with reason EXPIRED_PROFILE calls showExpiredProfile, then
     * showFormDataStatus; PENDING_VERIFICATION hides the status area, then shows the pending
     * state; any other status hides it and shows the form data status.
     */
    private fun applyProfileStatus(view: ProfileContentView) {
        when (view.profile.status) {
            VerificationStatus.BLOCKED -> {
                applyManualStatus(view)
                view.showFormDataStatus()
            }
            VerificationStatus.PENDING_VERIFICATION -> {
                view.hideVerificationStatus()
                view.showPendingVerification()
            }
            else -> {
                view.hideVerificationStatus()
                view.showFormDataStatus()
            }
        }
    }

    /**
     * Only reached for BLOCKED profiles; any reason other than the four listed falls to else and
     * changes nothing.
     */
    private fun applyManualStatus(view: ProfileContentView) {
        when (view.profile.statusReason) {
            ProfileLockReason.MANUAL -> view.showManualStatus()
            ProfileLockReason.UNKNOWN -> {
                view.hideVerificationStatus()
            }
            ProfileLockReason.EXPIRED_PROFILE -> view.showExpiredProfile()
            ProfileLockReason.FAILED_PAYMENT -> view.showFailedPayment()
            else -> Unit
        }
    }

    /**
     * An email counts as present only when non-null and not blank, so "   " takes the else branch,
     * which calls clearCardNumber.
     */
    private fun applyEmailField(view: ProfileContentView) {
        val email = view.profile.email

        if (email != null && !StringUtils.isBlank(email)) {
            view.applyEmail(view.profile.email)
        } else {
            view.clearCardNumber()
        }
    }

    private fun applyPhoneNumberField(view: ProfileContentView) {
        val phoneNumber = view.profile.phoneNumber

        if (phoneNumber != null && !StringUtils.isBlank(phoneNumber)) {
            // The formatter gets both the raw number and the locale derived from the profile, so
            // the displayed format follows the profile's locale.
            view.applyPhoneNumber(
                phoneNumberFormatter.formatPhoneNumber(
                    view.profile.phoneNumber,
                    view.profile.toLocale(),
                ),
            )
        } else {
            view.clearPhoneNumber()
        }
    }

    /**
     * The missing-data prompt appears only when none of NAME, SURNAME or BIRTH_DATE has an
     * editable field configuration.
     */
    private fun applyNameCheck(view: ProfileContentView) {
        if (!hasPersonalData(view)) {
            view.showMissingPersonalData()
        }
    }

    /**
     * The else-if condition is always true when reached, so exactly one of the two view calls
     * runs.
     */
    private fun applyBirthDateField(view: ProfileContentView) {
        val hasBirthdate = view.profile.hasBirthdate

        if (hasBirthdate) {
            // The stored birthdate string goes through formatStringDate, and its result is handed
            // straight to applyBirthDate, which accepts null.
            view.applyBirthDate(dateFormatter.formatStringDate(view.profile.birthdate))
        } else if (!hasBirthdate) {
            view.hideBirthDate()
        }
    }

    /**
     * An empty configuration list shows the empty state and skips showDocuments. With KYC enabled,
     * SELF_PORTRAIT entries are dropped, e.g. [ID_CARD, SELF_PORTRAIT] becomes [ID_CARD]; if
     * filtering leaves nothing, the empty list is still shown and showDocuments still runs.
     */
    private fun applyDocuments(view: ProfileContentView) {
        if (view.profile.profileDocumentsConfiguration.isEmpty()) {
            view.showDocumentsEmpty()
        } else {
            val filterDocuments = if (isKycEnabled) {
                view.profile.profileDocumentsConfiguration.filter { it.type != DocumentType.SELF_PORTRAIT }
            } else {
                view.profile.profileDocumentsConfiguration
            }
            view.showDocumentations(filterDocuments)
            view.showDocuments()
        }
    }

    /**
     * Each address part is applied only when StringUtils.isBlank reports it non-blank; otherwise
     * that part's hide method is called.
     */
    private fun applyStreetField(view: ProfileContentView) {
        if (!StringUtils.isBlank(view.profile.street)) {
            view.applyStreet(view.profile.street)
        } else {
            view.hideStreet()
        }
    }

    /**
     * A blank floor calls hideAddress rather than a floor-specific hide method.
     */
    private fun applyFloorField(view: ProfileContentView) {
        if (!StringUtils.isBlank(view.profile.floor)) {
            view.applyFloor(view.profile.floor)
        } else {
            view.hideAddress()
        }
    }

    private fun applyPostalCodeField(view: ProfileContentView) {
        if (!StringUtils.isBlank(view.profile.postalCode)) {
            view.applyPostalCode(view.profile.postalCode)
        } else {
            view.hidePostalCode()
        }
    }

    private fun applyCityField(view: ProfileContentView) {
        if (!StringUtils.isBlank(view.profile.city)) {
            view.applyCity(view.profile.city)
        } else {
            view.hideCity()
        }
    }

    /**
     * Three cases by the ADDRESS configuration: editable calls checkReceiver with the presenter
     * itself, not the view; present but read-only shows the missing state; absent shows the empty
     * state.
     */
    private fun applyAddressDeletion(view: ProfileContentView) {
        val fieldConfig = view.profile.findFieldConfiguration(ProfileFieldType.ADDRESS)

        if (fieldConfig != null && fieldConfig.editable) {
            checkReceiver(this)
        } else if (fieldConfig != null) {
            view.showAddressMissing()
        } else {
            view.showAddressEmpty()
        }
    }

    /**
     * Example: with the flag off and card "1234", email is hidden, "1234" applied and the
     * email-empty state shown; with the flag on and a card, the number is hidden and the
     * empty-number state shown; with no card, under either flag, the number is hidden and then
     * shown.
     */
    private fun applyCardNumberField(view: ProfileContentView) {
        val cardNumber = view.profile.userCard

        when {
            isQrRfidCardEnabled && cardNumber != null -> {
                view.hideCardNumber()
                view.showCardNumberEmpty()
            }
            !isQrRfidCardEnabled && cardNumber != null -> {
                view.hideEmail()
                view.applyCardNumber(cardNumber)
                view.showEmailEmpty()
            }
            else -> {
                view.hideCardNumber()
                view.showCardNumber()
            }
        }
    }

    /**
     * True when at least one personal-data field is editable; a field missing from the
     * configuration counts as not editable.
     */
    private fun hasPersonalData(view: ProfileContentView) =
        isFieldEnabled(view.profile, ProfileFieldType.NAME) ||
            isFieldEnabled(view.profile, ProfileFieldType.SURNAME) ||
            isFieldEnabled(view.profile, ProfileFieldType.BIRTH_DATE)

    /**
     * A null profile and a missing configuration both give false, so only a configuration with
     * editable true returns true.
     */
    private fun isFieldEnabled(profile: Profile?, profileFieldType: ProfileFieldType) =
        if (profile == null) {
            false
        } else {
            profile
                .findFieldConfiguration(profileFieldType)
                ?.editable ?: false
        }

    // Value sent to analytics for each document type
    private fun DocumentType.toTrackingName() =
        when (this) {
            // The when has no else branch, so every DocumentType must be listed here, and a new
            // type will not compile until it gets a tracking name.
            DocumentType.ID_CARD -> "idCard"
            DocumentType.DRIVING_LICENSE -> "drivingLicense"
            DocumentType.SELF_PORTRAIT -> "selfPortrait"
            DocumentType.SIGNED_LETTER -> "signedLetter"
            DocumentType.UNKNOWN -> "unknown"
        }

    /**
     * Inside the presenter's bg block, the stream is obtained through await and then collected; a
     * SharedFlow collection does not complete on its own, and every ItemMarker other than
     * Unspecified is ignored.
     */
    private fun observeInAppNotifications() {
        bg {
            getNotifierStream()
                .collect {
                    when (it) {
                        is Unspecified -> {
                            // The view is looked up per emission, so a marker that arrives while
                            // getView() returns null triggers nothing.
                            getView()?.refreshProfile()
                        }
                    }
                }
        }
    }

    fun onEditEmailClicked() {
        // Passes the profile's email to the recover-password link, or an empty string when the
        // view or email is null.
        getView()?.navigate(RecoverPasswordLink.invoke(getView()?.profile?.email ?: ""))
    }

    /**
     * Only tracks the tap and tells the view to clear the delete-account state; the deletion
     * itself happens in onDeleteUserConfirmed.
     */
    fun onDeleteAccountClicked() {
        Analytics.track(
            UserTapsOnEvent(
                "My account",
                "Delete account",
            ),
            tracker,
        )

        getView()?.clearDeleteAccount()
    }

    fun onCancelDeleteAccountClicked() {
        Analytics.track(
            UserTapsOnEvent(
                "My account",
                "Cancel Delete Account",
            ),
            tracker,
        )
    }

    /**
     * Loading is shown before the suspending deleteUser call and hidden on both branches. Success
     * tracks a screen-viewed event and shows the deleted state; on failure the carried
     * ProcessingState picks the message, e.g. Empty leads to showSendEmail.
     */
    fun onDeleteUserConfirmed() {
        perform {
            getView()?.showLoading()

            when (val result = deleteUser()) {
                is Result.Success -> {
                    Analytics.track(
                        ScreenViewedEvent("My account"),
                        tracker,
                    )

                    getView()?.hideLoading()
                    getView()?.showProfileDeleted()
                }
                is Result.Failure -> {
                    getView()?.hideLoading()
                    // All five ProcessingState values are handled with no else; a Success state
                    // inside a failure is shown as its toString text through showError.
                    when (val resultState: ProcessingState = result.value) {
                        ProcessingState.Success -> {
                            getView()?.showError(resultState.toString())
                        }
                        ProcessingState.Idle -> {
                            getView()?.showPhoneNumberError()
                        }
                        ProcessingState.Loading -> {
                            getView()?.showRfidCardEdit()
                        }
                        ProcessingState.Failure -> {
                            getView()?.showEmailPrompt()
                        }
                        ProcessingState.Empty -> {
                            getView()?.showSendEmail()
                        }
                    }
                }
            }
        }
    }

    fun onCloseClicked() {
        getView()?.close()
    }

    /**
     * Runs logout inside await and converts it with toResult2, so a failure carries a
     * ProcessingState and a success carries Unit.
     */
    private suspend fun deleteUser(): Result<ProcessingState, Unit> = await {
        deleteUserUseCase.logout().toResult2()
    }

    /**
     * Obtains the shared notifier flow through await; it is collected only in
     * observeInAppNotifications.
     */
    private suspend fun getNotifierStream(): SharedFlow<ItemMarker> = await {
        getNotifierStreamUseCase.getNotifierChangeFlow()
    }

    fun onEditRfidCardClicked() {
        Analytics.track(
            UserTapsOnEvent(
                "My account",
                "Edit RFID card",
            ),
            tracker,
        )

        // The same flag that governs the card display picks the destination, QR card link when
        // enabled and card request link otherwise; both receive the userCard, which may be null.
        if (isQrRfidCardEnabled) {
            getView()?.navigate(QrCardLink.invoke(getView()?.profile?.userCard))
        } else {
            getView()?.navigate(CardRequestFactory.invoke(getView()?.profile?.userCard))
        }
    }

    /**
     * Tracks the type's analytics name, then opens the documents screen for that single type by
     * its enum name with REPLACE_DOCUMENTS as the request type.
     */
    fun onEditDocumentClicked(profileDocumentType: DocumentType) {
        Analytics.track(
            UserTapsOnDocumentEvent(
                "My account",
                profileDocumentType.toTrackingName(),
            ),
            tracker,
        )

        getView()?.navigate(
            documentsByTypeFactory.invoke(
                listOf(profileDocumentType.name),
                DocumentRequestType.REPLACE_DOCUMENTS,
            ),
        )
    }

    /**
     * Tracking happens before navigation and does not depend on the view, so the event is recorded
     * even when no view is attached.
     */
    fun onEditInvoicingAddressClicked() {
        Analytics.track(
            UserTapsOnEvent(
                "My account",
                "Edit Invoicing Address",
            ),
            tracker,
        )

        getView()?.navigate(EditProfileInvoicingLink)
    }

    fun onEditPersonalDataClicked() {
        Analytics.track(
            UserTapsOnEvent(
                "My account",
                "Edit Personal Data",
            ),
            tracker,
        )

        getView()?.navigate(EditProfileLink)
    }

    /**
     * Unlike the other edit handlers, this one and onEditPaymentClicked record no analytics event
     * before navigating.
     */
    fun onEditAddressClicked() = getView()?.navigate(PendingPaymentOrdersLink)

    fun onEditPaymentClicked() = getView()?.navigate(ContactSupportLink)

    companion object
}
