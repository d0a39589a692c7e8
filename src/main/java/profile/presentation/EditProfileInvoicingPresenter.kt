package profile.presentation

import app.account.ProfileLoader
import app.account.UpdateProfileUseCase
import app.analytics.Tracker
import app.analytics.events.NavigatedBackEvent
import app.analytics.events.ResultStatus
import app.analytics.events.ScreenResultEvent
import app.analytics.Analytics.track
import logging.Logger as Logger2
import app.profile.Profile as Profile2
import app.profile.UpdateProfileParams
import app.profile.ValidationState
import result.Result2
import result.failure
import result.success
import result.toResult2
import app.ui.lifecycle.LifecycleOwnerContract
import presentation.LifecyclePresenter

/**
 * Presenter which controls invoicing profile screen
 */
class EditProfileInvoicingPresenter(
    private val getProfileUseCase: ProfileLoader,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val tracker: Tracker,
) : LifecyclePresenter<EditProfileInvoicingPresenter.View2>() {

    companion object {

    }

    //region - Models
    /**
     * Represents all possible results of saving the invoicing data.
     */
    private sealed class ValidationError {
        /**
         * When the street field is empty.
         */
        object MissingStreet : ValidationError()

        /**
         * When the postal code field is empty.
         */
        object MissingPostalCode : ValidationError()

        /**
         * When the city field is empty.
         */
        object MissingCity : ValidationError()

        /**
         * When there was a problem saving the invoicing.
         */
        object SaveFailed : ValidationError()
    }
    //endregion

    //region - Fields
    private var profile: Profile2? = null
    //endregion

    private fun toRequest(profileInvoicingFields: ProfileInvoicingFields): UpdateProfileParams {
        val street = profileInvoicingFields.street
        val postalCode = profileInvoicingFields.postalCode
        // A blank floor is sent as null, so "  " clears the floor. The other fields are sent as
        // entered, and validation has already rejected blanks.
        val floor = profileInvoicingFields.floor.let { if (it.isBlank()) null else it }
        val city = profileInvoicingFields.city
        return UpdateProfileParams(
            street = street,
            postalCode = postalCode,
            floor = floor,
            city = city
        )
    }

    /**
     * Checks if the current profile details are the same as input during the save procedure.
     */
    private fun isSameAsProfile(
        profile: Profile2,
        profileInvoicingFields: ProfileInvoicingFields
    ): Boolean =
            profile.street == profileInvoicingFields.street
                    && profile.postalCode == profileInvoicingFields.postalCode
                    && profile.floor == profileInvoicingFields.floor
                    && profile.city == profileInvoicingFields.city

    //region - Getting Profile Routine
    private suspend fun fetchProfile(): Result2<ValidationState, Profile2> = await {
        // Runs inside await, so the suspend caller resumes with the loader's result.
        getProfileUseCase.getProfile().toResult2()
    }

    /**
     * Shows the profile details on the screen.
     */
    private fun showProfile(profile: Profile2) {
        view?.run {
            // Clearing first keeps a field that was typed in earlier from surviving when the
            // profile value is null.
            clearFields()
            setStreet(profile.street)
            setPostalCode(profile.postalCode)
            setCity(profile.city)
            setFloor(profile.floor)
        }
    }

    /**
     * Gets the profile and updates the UI accordingly in case of errors.
     */
    private fun observeProfile() = perform {
        // Loading is hidden at the end on both branches, so each show is paired with a hide.
        view?.showLoading()

        val profileResult = fetchProfile()
        when (profileResult) {
            is Result2.Success<Profile2> -> {
                val profile = profileResult.value
                // Stored before display so that later onSave and onSubmit compare against the
                // loaded values. Until then, profile is null.
                setProfile(profile)
                showProfile(profile)
                view?.showProfileLoaded()
            }
            is Result2.Failure<ValidationState> -> {
                val error = profileResult.error
                Logger2.error("Error on get profile: $error")
                when (error) {
                    // Only Pending and Expired show an error. Invalid and Valid close the screen
                    // without showing an error.
                    ValidationState.Pending, ValidationState.Expired -> {
                        view?.showFetchError()
                        view?.showError(error.toString())
                    }
                    ValidationState.Invalid, ValidationState.Valid -> {
                        onNoChanges()
                    }
                }
            }
        }

        view?.hideLoading()
    }
    //endregion

    //region - Save Invoicing Routine
    /**
     * Updates the invoicing.
     */
    private suspend fun updateProfile(profileInvoicingFields: ProfileInvoicingFields): Result2<ValidationError, Unit> =
        await {
            val updateParams = toRequest(profileInvoicingFields)
            // Any update failure collapses to SaveFailed, so the use-case error detail is not
            // shown.
            when (val result = updateProfileUseCase.updateProfile(updateParams).toResult2()) {
                is Result2.Success -> Result2.Success(result.value)
                is Result2.Failure -> Result2.Failure(ValidationError.SaveFailed)
            }
        }

    /**
     * Verifies fields and saves the profile details.
     */
    private fun verifyAndSave(profileInvoicingFields: ProfileInvoicingFields) = perform {
        view?.showSaveProgress()
        // hideSaveProgress is the only hide in this routine, and it has no matching hide for
        // showProgress.
        view?.showProgress()
        val result = validateStreetField(profileInvoicingFields)
        // Checks short-circuit in order: street, then postal code, then city. Only the first
        // missing field gets an error. For example, if street and city are both blank, only
        // showStreetError runs.
        val result2 = when (result) {
            is Result2.Success -> validatePostalCodeField(profileInvoicingFields)
            is Result2.Failure -> result
        }
        val result3 = when (result2) {
            is Result2.Success -> validateCityField(profileInvoicingFields)
            is Result2.Failure -> result2
        }
        // The update is only requested when all three fields pass.
        val result4 = when (result3) {
            is Result2.Success -> updateProfile(profileInvoicingFields)
            is Result2.Failure -> result3
        }
        when (result4) {
            is Result2.Success -> {
                track(ScreenResultEvent("Edit profile - Invoicing", ResultStatus.Success), tracker)
                view?.showSaveSuccess()
            }
            is Result2.Failure -> {
                val error = result4.error
                track(ScreenResultEvent("Edit profile - Invoicing", ResultStatus.Fail), tracker)

                when (error) {
                    ValidationError.MissingStreet -> view?.showStreetError()
                    ValidationError.MissingPostalCode -> view?.showPostalCodeError()
                    ValidationError.MissingCity -> view?.showCityError()
                    else -> view?.showError(error.toString())
                }
            }
        }
        // Runs after both the success and the failure branch.
        view?.hideSaveProgress()
    }

    /**
     * Checks if street address is missing.
     */
    private fun validateStreetField(profileInvoicingFields: ProfileInvoicingFields): Result2<ValidationError, Unit> {
        return if (profileInvoicingFields.street.isBlank()) {
            failure(ValidationError.MissingStreet)
        } else {
            success(Unit)
        }
    }

    /**
     * Checks if postal code is missing.
     */
    private fun validatePostalCodeField(profileInvoicingFields: ProfileInvoicingFields): Result2<ValidationError, Unit> {
        return if (profileInvoicingFields.postalCode.isBlank()) {
            failure(ValidationError.MissingPostalCode)
        } else {
            success(Unit)
        }
    }

    /**
     * Checks if city is missing.
     */
    private fun validateCityField(profileInvoicingFields: ProfileInvoicingFields): Result2<ValidationError, Unit> {
        return if (profileInvoicingFields.city.isBlank()) {
            failure(ValidationError.MissingCity)
        } else {
            success(Unit)
        }
    }
    //endregion

    /**
     * Asks about unsaved changes if the fields differ from the current profile,
     * otherwise closes the screen.
     */
    fun onSave(profileInvoicingFields: ProfileInvoicingFields) {
        val profile = this.profile
        // A null profile means the fetch has not succeeded yet, so nothing can be compared.
        if (profile != null) {
            // if there are changes, ask if the user wants to save
            if (!isSameAsProfile(profile, profileInvoicingFields)) {
                view?.showUnsavedChanges()
                return
            }
            // there are no changes so just leave the screen
            onNoChanges()
        } else {
            view?.showError("Current profile null")
        }
    }

    /**
     * Tracks the back navigation and closes the screen.
     */
    fun onNoChanges() {
        track(NavigatedBackEvent("Edit profile - Invoicing"), tracker)
        view?.closeScreen()
    }

    /**
     * Saves the profile details if there have been changes made.
     */
    fun onSubmit(profileInvoicingFields: ProfileInvoicingFields) {
        val profile = this.profile
        if (profile != null) {
            // no changes were made, so there is nothing to save
            if (isSameAsProfile(profile, profileInvoicingFields)) {
                view?.showNoChangesToSave()
                return
            }
            // changes were made, so try to save them
            verifyAndSave(profileInvoicingFields)
        } else {
            view?.showError("Current profile null")
        }
    }

    /**
     * Sets the current profile details for further processing.
     */
    fun setProfile(profile: Profile2) {
        this.profile = profile
    }

    //region - Lifecycle
    override fun onViewAttached(firstTime: Boolean) {
        // Fetches only on first attach. A re-attach keeps the stored profile and whatever the user
        // has typed.
        if (firstTime) {
            observeProfile()
        }
    }
    //endregion

    interface View2 : LifecycleOwnerContract {
        fun showSaveProgress()
        fun showProgress()
        fun hideSaveProgress()
        fun closeScreen()

        // region profile load state UI
        fun showProfileLoaded()
        fun showFetchError()
        fun showLoading()
        fun hideLoading()
        // endregion

        // region show error
        fun showNoChangesToSave()
        /**
         * Shows a success feedback to the user informing that the action was successful.
         */
        fun showSaveSuccess()
        fun showError(errorMessage: String)
        // endregion

        // region fields
        fun showStreetError()
        fun showPostalCodeError()
        fun showCityError()
        // endregion

        // region others
        fun clearFields()
        fun setFloor(floor: String?)
        fun setCity(city: String?)
        fun setPostalCode(postalCode: String)
        fun setStreet(street: String)
        fun showUnsavedChanges()
        // endregion
    }
}
