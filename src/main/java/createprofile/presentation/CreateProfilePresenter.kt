/*
 * Drives a profile-creation form: on first attach it sets error and hint state from the view's
 * field configuration and fills inputs from imported user info, and on save it checks the input
 * before sending the profile. The view is both the data source and the output, and every read goes
 * through the nullable view, so a detached view yields nulls instead of throwing. onSave threads
 * one Result through clearing errors, the required-field checks and the save call, stopping at the
 * first failure, then tracks the outcome and maps any error to a single view method. Birth-date
 * input arrives through onDateSelected or imported data, and updateMaxBirthYear caps the
 * selectable year by a configured minimum age.
 */
package createprofile.presentation

import app.analytics.Tracker
import app.analytics.events.ResultStatus
import app.analytics.events.ScreenResultEvent
import app.format.DateFormatter
import app.profile3.Profile
import app.profile3.ProfileFieldConfiguration as ProfileField
import app.profile3.ProfileFieldType
import app.profile3.ProfileState
import app.profile3.UserInfo
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import deeplink.DeepLinkRequest
import device.DateTimeProvider
import logging.Logger
import presentation.LifecyclePresenter
import projectconfig.AuthMethodResolver
import projectconfig.LoginStateResolver
import projectconfig.ProfileConfigProvider
import result.Result2 as Result
import result.failure
import result.success
import java.util.Calendar
import java.util.Date

/**
 * createProfileUseCase.fetchConfig performs the save in saveProfile,
 * importProfileInfoUseCase.resolveLoginState supplies the imported UserInfo, and
 * getNextStepNavigationCommandUseCase.resolveAuthMethod gives the command passed to showNextStep.
 */
class CreateProfilePresenter(
    private val dateFormatter : DateFormatter,
    private val createProfileUseCase : ProfileConfigProvider,
    private val importProfileInfoUseCase : LoginStateResolver,
    private val getNextStepNavigationCommandUseCase : AuthMethodResolver,
    private val dateTimeProvider: DateTimeProvider,
    private val tracker: Tracker
) : LifecyclePresenter<CreateProfilePresenter.ProfileView>() {

    companion object {
        // Stands in for a birth date that has not been set
        private val MIN_DATE = Date(Long.MIN_VALUE)
    }

    /**
     * The getters are read when saving, so they must return the current input; a null or empty
     * fieldStates makes every required-field check pass.
     */
    interface ProfileView : LifecycleOwnerContract{
        val name: String
        val surname: String
        val birthDate: Date?
        val street : String
        val postalCode : String
        val city : String
        val country : String
        /**
         * Lookups by type in this presenter use only the first entry of each type.
         */
        val fieldStates: List<ProfileField>?

        fun setName(name: String)
        fun setSurname(surname : String)
        /**
         * The Date given here is what birthDate must return later, since createProfileData formats
         * it for saving.
         */
        fun setBirthDate(formattedDate: String, date: Date)
        fun setStreet(streetName : String)
        fun setPostalCode(postalCode : String)
        fun setCity(city : String)
        fun setMaxBirthYear(maxYear: Int)

        fun showNameError()
        fun clearNameError()
        fun showNameHint()

        fun showSurnameError()
        fun clearSurnameError()
        fun showSurnameHint()

        fun showBirthDateError()
        fun clearBirthDateError()
        fun showBirthDateHint()

        fun showStreetError()
        fun clearStreetError()
        fun showStreetHint()

        fun showPostalCodeError()
        fun clearPostalCodeError()
        fun showPostalCodeHint()

        fun showCityError()
        fun clearCityError()
        fun showCityHint()

        fun showEmailError()

        fun showCountryError()
        fun showCountryHint()
        fun clearCountryError()

        fun clearErrors()

        fun showLoading()

        fun hideLoading()

        fun showError(errorMessage: String?)

        fun closeScreen()

        fun navigateToNextStep()
        /**
         * onSave calls this with the resolved command before it calls navigateToNextStep.
         */
        fun showNextStep(command: (String) -> DeepLinkRequest)
    }

    /**
     * Month follows Calendar's zero-based numbering, so (1990, 0, 15) means 15 January 1990;
     * fields that are not set, such as the time of day, keep the clock values from getInstance.
     */
    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        val date = Calendar
            .getInstance()
            .apply { set(year, month, dayOfMonth) }
            .time
        // The formatted text is only for display; the raw Date is passed too so that it can be
        // saved.
        val s = dateFormatter.formatLocalDate(date)
        view?.setBirthDate(s, date)
    }

    fun onBackPressed() {
        view?.closeScreen()
    }

    /**
     * requestProfileInfo suspends until resolveLoginState returns; only a success changes the
     * form, while a failure is just logged and leaves every input as it was.
     */
    private fun importProfileInfo() {
        perform {
            val response = requestProfileInfo()
            when (response) {
                is Result.Success -> {
                    val rp = response.value
                    // Absent values are skipped, so fields the user already filled keep their input
                    // unless the import supplies a value.
                    rp.givenName?.let { view?.setName(it) }
                    rp.familyName?.let { view?.setSurname(it) }
                    rp.address?.locality?.let { view?.setCity(it) }
                    rp.address?.postalCode?.let { view?.setPostalCode(it) }
                    rp.address?.streetAddress?.let { view?.setStreet(it) }
                    // The birth date is handled separately because the imported string has to be
                    // parsed before it can be shown.
                    applyProfileInfoFields(rp)
                }
                is Result.Failure -> Logger.error("Error importing user info")
            }
        }
    }

    private suspend fun requestProfileInfo() = await {
        importProfileInfoUseCase.resolveLoginState()
    }

    /**
     * True whenever an entry of the type exists, whether optional or not; false when the view or
     * its fieldStates is null.
     */
    private fun containsField(fieldType: ProfileFieldType): Boolean =
        view?.fieldStates?.firstOrNull { it.type == fieldType } != null

    // Only the first entry of the given type counts
    private fun hasRequiredField(fieldType: ProfileFieldType): Boolean {
        val field = view?.fieldStates?.firstOrNull { it.type == fieldType }
        return field != null && !field.optional
    }

    /**
     * True only when the first entry of the type exists and is optional, the counterpart of
     * hasRequiredField for fields that are present.
     */
    private fun hasFilledField(fieldType: ProfileFieldType): Boolean {
        val field = view?.fieldStates?.firstOrNull { it.type == fieldType }
        return field != null && field.optional
    }

    /**
     * Needs fieldStates to be available at attach time; fields absent from the configuration are
     * left untouched.
     */
    private fun updateFieldVisibility() {
        view?.let {
            updateNameVisibility(it)
            updateSurnameVisibility(it)
            updateBirthDateVisibility(it)
            updateAddressVisibility(it)
        }
    }

    /**
     * The optional case is tested first, so the containsField branch handles only required fields,
     * which get their error cleared but no hint.
     */
    private fun updateNameVisibility(view: ProfileView) {
        when {
            hasFilledField(ProfileFieldType.NAME) -> {
                view.clearNameError()
                view.showNameHint()
            }
            containsField(ProfileFieldType.NAME) -> view.clearNameError()
        }
    }

    private fun updateSurnameVisibility(view: ProfileView) {
        when {
            hasFilledField(ProfileFieldType.SURNAME) -> {
                view.clearSurnameError()
                view.showSurnameHint()
            }
            containsField(ProfileFieldType.SURNAME) -> view.clearSurnameError()
        }
    }

    private fun updateBirthDateVisibility(view: ProfileView) {
        when {
            hasFilledField(ProfileFieldType.BIRTH_DATE) -> {
                view.clearBirthDateError()
                view.showBirthDateHint()
            }
            containsField(ProfileFieldType.BIRTH_DATE) -> view.clearBirthDateError()
        }
    }

    /**
     * One ADDRESS entry governs four inputs: street, city, postal code and country.
     */
    private fun updateAddressVisibility(view: ProfileView) {
        when {
            hasFilledField(ProfileFieldType.ADDRESS) -> {
                view.clearStreetError()
                view.clearCityError()
                view.clearPostalCodeError()
                view.clearCountryError()
                view.showStreetHint()
                view.showCityHint()
                view.showPostalCodeHint()
                view.showCountryHint()
            }
            containsField(ProfileFieldType.ADDRESS) -> {
                view.clearStreetError()
                view.clearCityError()
                view.clearPostalCodeError()
                view.clearCountryError()
            }
        }
    }

    fun onSave() {
        perform {
            view?.showLoading()
            // Each step runs only while the previous ones succeeded
            var result = validateProfile()
            // Example: if NAME is required and the name is blank, checkNameEmpty returns
            // NameMissing, every later step passes that failure through, and saveProfile is never
            // called.
            result = when (result) {
                is Result.Success -> checkNameEmpty()
                is Result.Failure -> result
            }
            result = when (result) {
                is Result.Success -> checkSurnameEmpty()
                is Result.Failure -> result
            }
            result = when (result) {
                is Result.Success -> checkBirthDate()
                is Result.Failure -> result
            }
            result = when (result) {
                is Result.Success -> checkStreetEmpty()
                is Result.Failure -> result
            }
            result = when (result) {
                is Result.Success -> checkPostalCodeEmpty()
                is Result.Failure -> result
            }
            result = when (result) {
                is Result.Success -> checkCityEmpty()
                is Result.Failure -> result
            }
            // The network save runs only after every local check has passed.
            result = when (result) {
                is Result.Success -> saveProfile()
                is Result.Failure -> result
            }
            when (result) {
                is Result.Success -> {
                    // Both outcomes are tracked under the same screen name, differing only in
                    // ResultStatus.
                    tracker.track(ScreenResultEvent("Registration - Personal Data", ResultStatus.Success))
                    view?.hideLoading()
                    view?.showNextStep(getNextStepNavigationCommandUseCase.resolveAuthMethod())
                    view?.navigateToNextStep()
                }
                is Result.Failure -> {
                    val validationError = result.value
                    tracker.track(ScreenResultEvent("Registration - Personal Data", ResultStatus.Fail))
                    view?.hideLoading()
                    // A Loading state from saveProfile arrives as UnknownError and shows the
                    // country error, and an Idle state arrives as ConflictError and shows the
                    // email error; ServerError and GenericError fall to the else branch and show
                    // their toString text.
                    when (validationError) {
                        // NoDataSelected only comes from validateProfile when the view was null,
                        // so no view method is called here.
                        ValidationError.NoDataSelected -> this@CreateProfilePresenter.checkReceiver()
                        ValidationError.NameMissing -> view?.showNameError()
                        ValidationError.SurnameMissing -> view?.showSurnameError()
                        ValidationError.BirthDateMissing -> view?.showBirthDateError()
                        ValidationError.StreetMissing -> view?.showStreetError()
                        ValidationError.PostalCodeMissing -> view?.showPostalCodeError()
                        ValidationError.CityMissing -> view?.showCityError()
                        ValidationError.ConflictError -> view?.showEmailError()
                        ValidationError.UnknownError -> view?.showCountryError()
                        else -> view?.showError(validationError.toString())
                    }
                }
            }
        }
    }

    /**
     * The minimum age is the numeric validation string of the BIRTH_DATE entry; with "18" the
     * limit is the current year minus 18, while a missing or non-numeric value gives 0, leaving
     * the current year as the limit.
     */
    fun updateMaxBirthYear() {
        if (view != null) {
            val minAge = view?.fieldStates
                ?.firstOrNull { it.type == ProfileFieldType.BIRTH_DATE }
                ?.validation
                ?.toIntOrNull() ?: 0
            val maxBirthYear = dateTimeProvider.currentYear() - minAge
            view?.setMaxBirthYear(maxBirthYear)
        }
    }

    /**
     * Clearing all errors before the checks means only the error from the current attempt is
     * shown; this succeeds only while a view is attached.
     */
    private fun validateProfile(): Result<ValidationError, Unit> =
        view?.run {
            clearErrors()
            success(Unit)
        } ?: failure(ValidationError.NoDataSelected)

    /**
     * Blank inputs become null, the birth date is sent in ISO form and floor is always null; a
     * detached view gives null, which saveProfile turns into GenericError.
     */
    private fun createProfileData(): Profile? =
        view?.run {
            val name = nullIfBlank(name)
            val surname = nullIfBlank(surname)
            val birthDate = birthDate?.let { dateFormatter.formatIsoDate(it) }
            val street = nullIfBlank(street)
            val postalCode = nullIfBlank(postalCode)
            val city = nullIfBlank(city)
            Profile(
                name = name,
                surname = surname,
                birthDate = birthDate,
                streetName = street,
                floor = null,
                postalCode = postalCode,
                city = city
            )
        }

    /**
     * A birthdate string that parseDate cannot read is skipped without any error.
     */
    private fun applyProfileInfoFields(userInfo: UserInfo) {
        userInfo.birthdate?.let { dateString ->
            dateFormatter.parseDate(dateString)?.let { date ->
                val displayDate = dateFormatter.formatLocalDate(date)
                view?.setBirthDate(displayDate, date)
            }
        }
    }

    /**
     * A successful fetchConfig passes its value on unchanged; each ProfileState on failure is
     * mapped to one ValidationError, which onSave then turns into a view call.
     */
    private suspend fun saveProfile(): Result<ValidationError, Unit> = await {
        createProfileData()?.let { profile ->
            when (val result = createProfileUseCase.fetchConfig(profile)) {
                is Result.Success -> Result.Success(result.value)
                is Result.Failure -> Result.Failure(
                    when (result.value) {
                        ProfileState.Failure -> ValidationError.ServerError
                        ProfileState.Loading -> ValidationError.UnknownError
                        ProfileState.Idle -> ValidationError.ConflictError
                        ProfileState.Success -> ValidationError.GenericError
                    }
                )
            }
        } ?: failure(ValidationError.GenericError)
    }

    /**
     * Passes when NAME is not configured, is optional, or no view is attached, because
     * hasRequiredField is then false.
     */
    private fun checkNameEmpty() : Result<ValidationError, Unit> {
        val hasRequiredName = hasRequiredField(ProfileFieldType.NAME)
        val name = view?.name
        return when {
            hasRequiredName && name.isNullOrBlank() -> failure(ValidationError.NameMissing)
            else -> success(Unit)
        }
    }

    private fun checkSurnameEmpty() : Result<ValidationError, Unit> {
        val hasRequiredSurname = hasRequiredField(ProfileFieldType.SURNAME)
        val surname = view?.surname
        return when {
            hasRequiredSurname && surname.isNullOrBlank() -> failure(ValidationError.SurnameMissing)
            else -> success(Unit)
        }
    }

    /**
     * Only a null date fails, because it is replaced by MIN_DATE before the comparison.
     */
    private fun checkBirthDate(): Result<ValidationError, Unit> {
        val hasRequiredBirthDate = hasRequiredField(ProfileFieldType.BIRTH_DATE)
        val currentBirthDate = view?.birthDate ?: MIN_DATE
        return when {
            hasRequiredBirthDate && currentBirthDate == MIN_DATE -> failure(ValidationError.BirthDateMissing)
            else -> success(Unit)
        }
    }

    /**
     * The three address checks each look up the same ADDRESS entry and run as street, postal code,
     * city in onSave, so only the first missing part gets an error.
     */
    private fun checkStreetEmpty(): Result<ValidationError, Unit> {
        val hasRequiredAddress = hasRequiredField(ProfileFieldType.ADDRESS)
        val street = view?.street
        return when {
            hasRequiredAddress && street.isNullOrBlank() -> failure(ValidationError.StreetMissing)
            else -> success(Unit)
        }
    }

    private fun checkPostalCodeEmpty(): Result<ValidationError, Unit> {
        val hasRequiredAddress = hasRequiredField(ProfileFieldType.ADDRESS)
        val postalCode = view?.postalCode
        return when {
            hasRequiredAddress && postalCode.isNullOrBlank() -> failure(ValidationError.PostalCodeMissing)
            else -> success(Unit)
        }
    }

    private fun checkCityEmpty(): Result<ValidationError, Unit> {
        val hasRequiredAddress = hasRequiredField(ProfileFieldType.ADDRESS)
        val city = view?.city
        return when {
            hasRequiredAddress && city.isNullOrBlank() -> failure(ValidationError.CityMissing)
            else -> success(Unit)
        }
    }

    /**
     * Whitespace-only text counts as blank, so "  " becomes null; other text is kept without
     * trimming.
     */
    private fun nullIfBlank(value: String) = if (value.isBlank()) null else value

    /**
     * The firstTime guard runs setup once, so a later re-attach keeps what the user typed;
     * visibility is updated before the import fills any values.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            updateFieldVisibility()
            importProfileInfo()
        }
    }

    /**
     * Private failure values, each of which onSave maps to one view reaction.
     */
    private sealed class ValidationError {
        object NoDataSelected : ValidationError()
        object NameMissing : ValidationError()
        object SurnameMissing : ValidationError()
        object BirthDateMissing : ValidationError()
        object StreetMissing : ValidationError()
        object PostalCodeMissing : ValidationError()
        object CityMissing : ValidationError()
        object ServerError : ValidationError()
        object ConflictError : ValidationError()
        object UnknownError : ValidationError()
        object GenericError : ValidationError()
    }
}
