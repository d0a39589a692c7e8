/*
 * Drives an edit-profile screen. It loads the profile when the view is first attached, keeps it as
 * the reference copy, and fills the view fields and date picker. Each field's error state comes
 * from that field's configuration. On save, it compares the entered fields with the stored
 * profile, checks name, surname and birth date in turn, and sends only the editable fields that
 * changed. A successful save reloads the profile; a failed one shows a field message or a general
 * error, and both outcomes are reported to analytics.
 */
package profile.presentation

import app.account.ProfileLoader
import app.account.UpdateProfileUseCase
import app.analytics.Tracker
import app.analytics.events.NavigatedBackEvent
import app.analytics.events.ResultStatus
import app.analytics.events.ScreenResultEvent
import app.analytics.Analytics
import app.format.DateFormatter
import app.format.PhoneNumberFormatter
import logging.Logger as Logger2
import app.profile.Profile
import app.profile.ProfileFieldType
import app.profile.UpdateProfileParams
import app.profile.ValidationState
import app.profile.edit.ProfileFields
import app.profile.toLocale
import result.Result2
import result.failure as toFailure
import result.success as toSuccess
import result.toResult2
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.setDate
import presentation.LifecyclePresenter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * The loader, updater and formatters are injected, and the view is reached through the nullable
 * view property. Every view call is skipped while no view is attached.
 */
class EditProfilePresenter(
    private val dateFormatter: DateFormatter,
    private val phoneNumberFormatter: PhoneNumberFormatter,
    private val getProfileUseCase: ProfileLoader,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val tracker: Tracker,
) : LifecyclePresenter<EditProfilePresenter.ProfileView>() {

    companion object;

    /**
     * The getters read back the picker values that applyDatePickerValues writes, and
     * initDatePicker relies on them.
     */
    interface ProfileView : LifecycleOwnerContract {
        fun setNameField(name: String?)
        fun setSurnameField(surname: String?)
        fun setEmail(email: String?)
        fun setPhone(phone: String)
        fun showBirthDate(formattedDate: String, date: Date)
        fun setYear(year: Int)
        fun getYear(): Int
        fun setDayOfMonth(dayOfMonth: Int)
        fun getDayOfMonth(): Int
        fun setMonth(month: Int)
        fun getMonth(): Int
        fun setDatePickerState(year: Int, month: Int, dayOfMonth: Int, maxYear: Int)
        fun getCurrentYear(): Int
        fun showNoConnection()
        fun showError(errorMessage: String)
        fun hideLoading()
        fun showNoChanges()
        fun enableEditing()
        fun enableSaveButton()
        fun showSaveSuccess()
        fun showSaveProgress()
        fun showBirthDateError()
        fun hideBirthDateError()
        fun showBirthDateMissing()
        fun clearBirthDateError()
        fun showEmailError()
        fun hideEmailError()
        fun showEmailMissing()
        fun showNameError()
        fun hideNameError()
        fun showNameMissing()
        fun clearNameError()
        fun showSurnameError()
        fun hideSurnameError()
        fun showSurnameMissing()
        fun clearSurnameError()
        fun showPhoneError()
        fun hidePhoneError()
        fun resetFields()
        fun showNothingToSave()
        fun closeScreen()
        fun showLoading()
    }

    /**
     * Set only after a successful load. While it is null, no field counts as editable, and both
     * save entry points show an error instead of acting.
     */
    private var profile: Profile? = null

    /**
     * UpdateFailed stands for any failure of the remote update, and saveProfile shows it through
     * showError using its toString text.
     */
    private sealed class ValidationError {
        object BirthDateMissing : ValidationError()
        object NameMissing : ValidationError()
        object SurnameMissing : ValidationError()
        object EmailMissing : ValidationError()
        object UpdateFailed : ValidationError()
    }

    /**
     * Loading only on the first attach means a later attach keeps the bound fields instead of
     * fetching again.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) startProfileFlow()
    }

    /**
     * True only when the profile exists, has a configuration for the field, and that configuration
     * is marked editable. A missing profile or configuration counts as disabled.
     */
    private fun isFieldEnabled(profile: Profile?, fieldType: ProfileFieldType) =
        profile?.findFieldConfiguration(fieldType)?.editable == true

    // Only editable fields that differ from the loaded profile are sent; the rest stay null.
    private fun buildProfileChanges(profileFields: ProfileFields): UpdateProfileParams {
        // For example, with name editable and a loaded value of "Ann", entering "Ann" sends null
        // and entering "Anna" sends "Anna".
        val name = if (isFieldEnabled(profile, ProfileFieldType.NAME)) {
            if (profileFields.name == profile?.name) null else profileFields.name
        } else null
        val surname = if (isFieldEnabled(profile, ProfileFieldType.SURNAME)) {
            if (profileFields.surname == profile?.surname) null else profileFields.surname
        } else null
        // The birth date is formatted with dateFormatter before it is compared, so the comparison
        // is between strings, not Date values.
        val birthdate = if (isFieldEnabled(profile, ProfileFieldType.BIRTH_DATE)) {
            val formattedBirthDate = profileFields.formatBirthDate(dateFormatter)
            if (formattedBirthDate == profile?.birthdate) null else formattedBirthDate
        } else null
        return UpdateProfileParams(name, surname, birthdate)
    }

    /**
     * Only name, surname and formatted birth date are compared, and editability is ignored. A
     * change to a non-editable field therefore counts as a change, even though buildProfileChanges
     * then sends null for it.
     */
    private fun isProfileUnchanged(current: Profile, profileFields: ProfileFields) =
        current.name == profileFields.name &&
                current.surname == profileFields.surname &&
                current.birthdate == profileFields.formatBirthDate(dateFormatter)

    /**
     * A failed load carries a ValidationState, which startProfileFlow uses to choose between
     * showing an error and closing the screen.
     */
    private suspend fun loadProfile(): Result2<ValidationState, Profile> =
        await { getProfileUseCase.getProfile().toResult2() }

    /**
     * The parameters hold only changed editable fields. Every failure from the update is collapsed
     * into UpdateFailed, so the underlying error does not reach the view.
     */
    private suspend fun updateProfileRemote(profileFields: ProfileFields): Result2<ValidationError, Unit> = await {
        val params = buildProfileChanges(profileFields)
        when (val result = updateProfileUseCase.updateProfile(params).toResult2()) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(ValidationError.UpdateFailed)
        }
    }

    /**
     * resetFields runs first so that values from an earlier bind do not stay in fields that the
     * new profile leaves unset. Nothing happens when no view is attached.
     */
    private fun bindProfileToView(profile: Profile) {
        view?.let { profileView ->
            profileView.resetFields()
            bindName(profileView, profile)
            bindSurname(profileView, profile)
            bindEmail(profileView, profile)
            bindPhone(profileView, profile)
            bindBirthDate(profileView, profile)
        }
    }

    private fun bindSurname(
        profileView: ProfileView,
        profile: Profile
    ) {
        profileView.setSurnameField(profile.surname)
        val surnameConfig = profile.findFieldConfiguration(ProfileFieldType.SURNAME)
        // Three states: an editable configuration hides the error, a configuration that is not
        // editable shows it, and no configuration clears it.
        when {
            surnameConfig?.editable == true -> profileView.hideSurnameError()
            surnameConfig != null -> profileView.showSurnameError()
            else -> profileView.clearSurnameError()
        }
    }

    private fun bindPhone(
        profileView: ProfileView,
        profile: Profile
    ) {
        // The phone is formatted for the locale derived from the profile itself.
        val formattedPhone = phoneNumberFormatter
            .formatPhoneNumber(profile.phoneNumber, profile.toLocale())
        profileView.setPhone(formattedPhone)
        // Unlike name and surname, the phone error depends only on whether the number is null or
        // blank, not on any field configuration.
        if (profile.phoneNumber.isNullOrBlank()) profileView.showPhoneError() else profileView.hidePhoneError()
    }

    private fun bindEmail(
        profileView: ProfileView,
        profile: Profile
    ) {
        profileView.setEmail(profile.email)
        // The email error likewise depends only on the value being null or blank.
        if (profile.email.isNullOrBlank()) profileView.showEmailError() else profileView.hideEmailError()
    }

    private fun bindName(
        profileView: ProfileView,
        profile: Profile
    ) {
        profileView.setNameField(profile.name)
        val nameConfig = profile.findFieldConfiguration(ProfileFieldType.NAME)
        // Same three-way rule as for the surname, applied to the name configuration.
        when {
            nameConfig?.editable == true -> profileView.hideNameError()
            nameConfig != null -> profileView.showNameError()
            else -> profileView.clearNameError()
        }
    }

    private fun bindBirthDate(
        profileView: ProfileView,
        profile: Profile
    ) {
        // If the birth date is missing or cannot be parsed, showBirthDate is skipped and the field
        // keeps whatever resetFields left.
        dateFormatter.parseDate(profile.birthdate)?.let { parsedDate ->
            profileView.showBirthDate(dateFormatter.formatLocalDate(parsedDate), parsedDate)
        }
        val birthDateConfig = profile.findFieldConfiguration(ProfileFieldType.BIRTH_DATE)
        when {
            birthDateConfig?.editable == true -> profileView.hideBirthDateError()
            birthDateConfig != null -> profileView.showBirthDateError()
            else -> profileView.clearBirthDateError()
        }
    }

    private fun startProfileFlow() {
        perform {
            // Loading is shown before the fetch and hidden after every outcome, including the path
            // that closes the screen.
            view?.showLoading()
            val resolvedProfile = loadProfile()
            when (resolvedProfile) {
                is Result2.Success -> {
                    val loadedProfile = resolvedProfile.value
                    // The profile is stored before binding, so later change detection and
                    // editability checks use this exact copy.
                    profile = loadedProfile
                    setDatePickerFromProfile(loadedProfile)
                    bindProfileToView(loadedProfile)
                }

                is Result2.Failure -> {
                    val error = resolvedProfile.value
                    Logger2.log("Error on get profile: $error")
                    // Pending and Expired show a no-connection state plus the error text. Invalid
                    // and Valid close the screen, which also records a navigated-back event.
                    when (error) {
                        ValidationState.Pending,
                        ValidationState.Expired -> {
                            view?.showNoConnection()
                            view?.showError(error.toString())
                        }

                        ValidationState.Invalid,
                        ValidationState.Valid -> {
                            closeScreen()
                        }
                    }
                }
            }
            view?.hideLoading()
        }
    }

    /**
     * Writing these values into the view lets initDatePicker read them back later through the
     * getters.
     */
    private fun applyDatePickerValues(year: Int, month: Int, dayOfMonth: Int) {
        view?.apply {
            setYear(year)
            setMonth(month)
            setDayOfMonth(dayOfMonth)
        }
    }

    private fun setDatePickerFromProfile(profile: Profile) {
        // A new GregorianCalendar holds the current time, so the picker falls back to today when
        // the birth date is missing or unparseable.
        val calendar = GregorianCalendar()
        dateFormatter.parseDate(profile.birthdate)
            ?.let { calendar.time = it }
        // Calendar.MONTH is zero-based: a birth date of 15 March 1990 gives 1990, 2 and 15.
        applyDatePickerValues(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
    }

    private fun validateName(profileFields: ProfileFields): Result2<ValidationError, Unit> {
        val nameEnabled = isFieldEnabled(profile, ProfileFieldType.NAME)
        // A blank name fails only when the field is editable; a blank name in a locked field
        // passes.
        return if (nameEnabled && profileFields.name.isBlank())
            ValidationError.NameMissing.toFailure()
        else Unit.toSuccess()
    }

    private fun validateSurname(profileFields: ProfileFields): Result2<ValidationError, Unit> {
        val surnameEnabled = isFieldEnabled(profile, ProfileFieldType.SURNAME)
        return if (surnameEnabled && profileFields.surname.isBlank())
            ValidationError.SurnameMissing.toFailure()
        else Unit.toSuccess()
    }

    private fun validateBirthDate(profileFields: ProfileFields): Result2<ValidationError, Unit> {
        val birthDateEnabled = isFieldEnabled(profile, ProfileFieldType.BIRTH_DATE)
        // Only a null birth date fails this check; no range or age check is made here.
        return if (birthDateEnabled && profileFields.birthDate == null)
            ValidationError.BirthDateMissing.toFailure()
        else Unit.toSuccess()
    }

    private fun saveProfile(profileFields: ProfileFields) {
        perform {
            view?.showSaveProgress()
            view?.enableEditing()
            // Each check runs only if the previous one succeeded, so only the first failure is
            // shown. A blank name together with a null birth date reports only NameMissing. The
            // remote update runs only after all three checks pass.
            var validation = validateName(profileFields)
            if (validation is Result2.Success) {
                validation = validateSurname(profileFields)
            }
            if (validation is Result2.Success) {
                validation = validateBirthDate(profileFields)
            }
            if (validation is Result2.Success) {
                validation = updateProfileRemote(profileFields)
            }
            when (validation) {
                is Result2.Success -> {
                    Analytics.track(
                        ScreenResultEvent(
                            screen = "Edit profile - Personal Data",
                            result = ResultStatus.Success
                        ),
                        tracker
                    )
                    // Reloading replaces the stored profile, so the next change detection compares
                    // against the saved values.
                    startProfileFlow()
                    view?.showSaveSuccess()
                }
                is Result2.Failure -> {
                    val error = validation.value
                    Analytics.track(
                        ScreenResultEvent(
                            screen = "Edit profile - Personal Data",
                            result = ResultStatus.Fail
                        ),
                        tracker
                    )
                    when (error) {
                        ValidationError.NameMissing -> view?.showNameMissing()
                        ValidationError.SurnameMissing -> view?.showSurnameMissing()
                        ValidationError.BirthDateMissing -> view?.showBirthDateMissing()
                        ValidationError.EmailMissing -> view?.showEmailMissing()
                        else -> view?.showError(error.toString())
                    }
                }
            }
            // The save button is re-enabled on both the success and failure paths.
            view?.enableSaveButton()
        }
    }

    /**
     * The month is passed unchanged to both the picker fields and setDate, so it must use the same
     * numbering as Calendar.MONTH.
     */
    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        applyDatePickerValues(year, month, dayOfMonth)
        val selectedDate = Calendar.getInstance().setDate(year, month, dayOfMonth).time
        val formatted: String = dateFormatter.formatLocalDate(selectedDate)
        view?.showBirthDate(formatted, selectedDate)
    }

    fun closeScreen() {
        // The back navigation is recorded before the view is asked to close. The load-failure path
        // also goes through here.
        Analytics.track(NavigatedBackEvent(screen = "Edit profile - Personal Data"), tracker)
        view?.closeScreen()
    }

    /**
     * Unchanged fields close the screen directly; changed fields call showNoChanges instead of
     * saving.
     */
    fun onSaveRequested(profileFields: ProfileFields) {
        profile?.let { current ->
            if (isProfileUnchanged(current, profileFields)) {
                closeScreen()
            } else view?.showNoChanges()
        } ?: view?.showError("Current profile null")
    }

    fun onSaveClicked(profileFields: ProfileFields) {
        // Unchanged fields only show a notice; any difference starts the full validate-and-save
        // flow.
        profile?.let { current ->
            if (isProfileUnchanged(current, profileFields)) {
                view?.showNothingToSave()
            } else saveProfile(profileFields)
        } ?: view?.showError("Current profile null")
    }

    fun initDatePicker() {
        view?.run {
            val birthDateConfig = profile?.findFieldConfiguration(ProfileFieldType.BIRTH_DATE)
            // A missing or non-numeric validation value falls back to 0, which makes the current
            // year the latest selectable year.
            val ageLimit = birthDateConfig?.validation?.toIntOrNull() ?: 0
            // The latest selectable year is the current year minus the configured minimum age
            val maxYear = getCurrentYear() - ageLimit
            // Year, month and day are read back from the view, so the picker opens on the last
            // applied values rather than on the stored profile.
            setDatePickerState(getYear(), getMonth(), getDayOfMonth(), maxYear)
        }
    }
}
