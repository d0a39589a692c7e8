/*
 * Binds the personal-data form to EditProfilePresenter: the fragment attaches itself as the
 * presenter's view and forwards close, back, save and birth-date clicks with a snapshot of the
 * form. The presenter drives the rest through the view methods. Those methods set field texts,
 * keep the picked birth date and the date picker's year, month and day, show loading, snackbars
 * and dialogs, and switch each field between shown, disabled and hidden. resetFields is the one
 * call that restores visibility and clears errors on all five fields at once.
 */
package seat.code.galnotec.profile.view

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingFragment
import app.di11.AppDi
import app.dialog.DecisionDialog
import app.profile.edit.ProfileFields
import app.settings.FeatureFlags
import app.snackbar.showSnackbar
import app.ui.util.finishHostActivity
import app.ui.util.showUnknownErrorDialog
import databinding.FragmentEditProfileBinding
import extensions.tagOf
import org.kodein.di.instance
import profile.R
import profile.presentation.EditProfilePresenter
import seat.code.emobility.core.view.loading.Loading
import java.util.Calendar
import java.util.Date

/**
 * Edits the personal data of the profile: name, surname and birth date; e-mail and phone are shown
 * read-only. A field the project configures as read-only is disabled, one it does not configure is
 * hidden.
 */
class EditProfileFragment :
    BaseBindingFragment<FragmentEditProfileBinding>(R.layout.fragment_edit_profile),
    EditProfilePresenter.ProfileView, FeatureFlags {

    companion object {
        fun create(): EditProfileFragment = EditProfileFragment()
    }

    /**
     * Both are resolved lazily from the app's DI container on first use.
     */
    private val presenter: EditProfilePresenter by AppDi.di.instance()
    private val loading: Loading by AppDi.di.instance()

    /**
     * The birth date view only shows formatted text, so the Date itself is kept here for fields().
     * It stays null until showBirthDate runs.
     */
    private var birthDate: Date? = null
    /**
     * Date picker state that the presenter writes with the setters and reads back with the
     * getters; all three start at 0 until set. month follows DatePickerDialog's numbering, where
     * January is 0.
     */
    private var year = 0
    private var month = 0
    private var dayOfMonth = 0

    /**
     * Snapshot of the form at call time: name and surname as typed, and birthDate as last shown.
     * E-mail and phone are not included.
     */
    private fun fields() = ProfileFields(
        name = binding.name.text.toString(),
        surname = binding.surname.text.toString(),
        birthDate = birthDate,
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentEditProfileBinding.inflate(inflater, container, false)

    override fun initViews(savedInstanceState: Bundle?) {
        // The flag is true only on a first creation and false when the fragment is restored from
        // saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun prepareViews() {
        // Close goes the same way as back (onSaveRequested); only the save button calls
        // onSaveClicked.
        binding.close.setOnClickListener { presenter.onSaveRequested(fields()) }
        binding.save.setOnClickListener { presenter.onSaveClicked(fields()) }
        // The picker opens only while the field is enabled, and showBirthDateError disables it.
        binding.birthDate.setOnClickListener { if (it.isEnabled) presenter.initDatePicker() }
    }

    /**
     * Back is always handled here: the presenter closes the screen or reports the changes.
     */
    override fun isEnabled(): Boolean {
        presenter.onSaveRequested(fields())
        return true
    }

    override fun setNameField(name: String?) = binding.name.setText(name)

    override fun setSurnameField(surname: String?) = binding.surname.setText(surname)

    override fun setEmail(email: String?) {
        binding.email.text = email
    }

    override fun setPhone(phone: String) {
        binding.phone.text = phone
    }

    /**
     * The shown text and the Date used by fields() are updated together.
     */
    override fun showBirthDate(formattedDate: String, date: Date) {
        birthDate = date
        binding.birthDate.text = formattedDate
    }

    override fun setYear(year: Int) {
        this.year = year
    }

    override fun getYear(): Int = year

    override fun setDayOfMonth(dayOfMonth: Int) {
        this.dayOfMonth = dayOfMonth
    }

    override fun getDayOfMonth(): Int = dayOfMonth

    override fun setMonth(month: Int) {
        this.month = month
    }

    override fun getMonth(): Int = month

    /**
     * Opens the date picker on the given day; no date after the end of maxYear can be picked.
     */
    override fun setDatePickerState(year: Int, month: Int, dayOfMonth: Int, maxYear: Int) {
        // The picked year, month and day go straight to presenter.onDateSelected.
        val dialog = DatePickerDialog(requireContext(), { _, y, m, d -> presenter.onDateSelected(y, m, d) }, year, month, dayOfMonth)
        // Calendar.getInstance keeps the current time of day, so for maxYear Y the limit is 31
        // December of Y at that time.
        val maxDate = Calendar.getInstance().apply { set(maxYear, Calendar.DECEMBER, 31) }
        dialog.datePicker.maxDate = maxDate.timeInMillis
        dialog.show()
    }

    /**
     * Read from the device clock in its default time zone.
     */
    override fun getCurrentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    override fun showNoConnection() {
        showSnackbar(binding.root, getString(R.string.profile_edit_no_connection)).show()
    }

    override fun showError(errorMessage: String) = showUnknownErrorDialog(errorMessage)

    override fun hideLoading() = loading.hide(this)

    override fun showLoading() = loading.show(this)

    /**
     * The form differs from the profile: asks whether to save it.
     */
    override fun showNoChanges() {
        // Drops the call when the fragment is no longer added, since getString needs its context
        // and the dialog is shown on its childFragmentManager.
        if (!isAdded) return
        // Save submits the form as it stands when the button is pressed; discard closes without
        // saving.
        DecisionDialog.build(
            title = getString(R.string.profile_edit_unsaved_title),
            positive = getString(R.string.profile_edit_unsaved_save),
            negative = getString(R.string.profile_edit_unsaved_discard),
            isCancelable = true,
            onPositive = { presenter.onSaveClicked(fields()) },
            onNegative = { presenter.closeScreen() },
        ).show(childFragmentManager, tagOf(DecisionDialog::class))
    }

    override fun enableEditing() {
        binding.save.isEnabled = false
    }

    override fun enableSaveButton() {
        // Enabling save also hides the loading indicator.
        loading.hide(this)
        binding.save.isEnabled = true
    }

    override fun showSaveSuccess() {
        showSnackbar(binding.root, getString(R.string.profile_edit_saved)).show()
    }

    override fun showSaveProgress() = loading.show(this)

    override fun showBirthDateError() {
        // Disables the field without setting an error text. hideBirthDateError enables it again
        // and clears its error.
        binding.birthDate.isEnabled = false
    }

    override fun hideBirthDateError() {
        binding.birthDate.isEnabled = true
        binding.birthDate.error = null
    }

    override fun showBirthDateMissing() {
        binding.birthDate.error = getString(R.string.profile_edit_required)
    }

    override fun clearBirthDateError() {
        // Hides the field entirely; only resetFields makes it visible again.
        binding.birthDate.visibility = View.GONE
    }

    override fun showEmailError() {
        binding.email.text = getString(R.string.profile_edit_missing_email)
    }

    override fun hideEmailError() {
        binding.email.error = null
    }

    override fun showEmailMissing() {
        binding.email.error = getString(R.string.profile_edit_required)
    }

    /**
     * Same pattern as the birth date: show disables the field, hide re-enables it and clears the
     * error, and clear hides the field. Surname follows the same pattern.
     */
    override fun showNameError() {
        binding.name.isEnabled = false
    }

    override fun hideNameError() {
        binding.name.isEnabled = true
        binding.name.error = null
    }

    override fun showNameMissing() {
        binding.name.error = getString(R.string.profile_edit_required)
    }

    override fun clearNameError() {
        binding.name.visibility = View.GONE
    }

    override fun showSurnameError() {
        binding.surname.isEnabled = false
    }

    override fun hideSurnameError() {
        binding.surname.isEnabled = true
        binding.surname.error = null
    }

    override fun showSurnameMissing() {
        binding.surname.error = getString(R.string.profile_edit_required)
    }

    override fun clearSurnameError() {
        binding.surname.visibility = View.GONE
    }

    override fun showPhoneError() {
        binding.phone.text = getString(R.string.profile_edit_missing_phone)
    }

    override fun hidePhoneError() {
        binding.phone.error = null
    }

    /**
     * Clears errors and shows all five fields again. It does not touch isEnabled, so fields
     * disabled by the show…Error methods stay disabled.
     */
    override fun resetFields() = with(binding) {
        listOf(name, surname, birthDate, email, phone).forEach {
            it.error = null
            it.visibility = View.VISIBLE
        }
    }

    override fun showNothingToSave() {
        showSnackbar(binding.root, getString(R.string.profile_edit_no_changes)).show()
    }

    /**
     * Finishes the host activity, not only this fragment.
     */
    override fun closeScreen() = finishHostActivity()
}
