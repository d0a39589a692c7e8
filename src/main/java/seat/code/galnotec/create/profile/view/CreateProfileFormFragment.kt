/*
 * Shows a profile form whose visible fields follow the ProfileFieldConfiguration list in the
 * arguments, and serves as CreateProfilePresenter's view. The presenter pulls entered values
 * through the getters, fills values, hints and required-field errors through the setters, and
 * decides how the screen ends: closeScreen runs the callback given to newInstance,
 * navigateToNextStep finishes the activity, and showNextStep runs the injected navigate function.
 * The birth date is not typed: a tap opens a DatePickerDialog whose pick goes to the presenter,
 * and the field changes only when the presenter calls setBirthDate.
 */
package seat.code.galnotec.create.profile.view

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseBindingFragment
import app.profile3.ProfileFieldConfiguration
import app.profile3.ProfileFieldType
import app.ui.util.showUnknownErrorDialog
import createprofile.presentation.CreateProfilePresenter
import databinding.FragmentCreateProfileFormBinding
import deeplink.DeepLinkRequest
import di.createProfileDi
import org.kodein.di.instance
import profile.R
import seat.code.emobility.core.view.loading.Loading
import java.util.Calendar
import java.util.Date

/**
 * The profile form of the create profile screen: the fields the project configuration asks for
 * (name, surname, birth date, address); the others are hidden. Save hands the form to
 * [CreateProfilePresenter]; back and a finished save call [onDismiss] or open the next step.
 */
class CreateProfileFormFragment :
    BaseBindingFragment<FragmentCreateProfileFormBinding>(R.layout.fragment_create_profile_form),
    CreateProfilePresenter.ProfileView {

    private val presenter: CreateProfilePresenter by createProfileDi.instance()

    /**
     * Injected as a function type, so the container must bind this exact generic signature;
     * showNextStep calls it with the current, possibly null, context.
     */
    private val navigate: (android.content.Context?, (String) -> DeepLinkRequest) -> Unit by createProfileDi.instance()

    private val loading: Loading by createProfileDi.instance()

    /**
     * Set only through newInstance and not kept in the arguments; while it is null, closeScreen
     * does nothing.
     */
    internal var onDismiss: (() -> Unit)? = null

    /**
     * Written only by setBirthDate; it is the value birthDate returns and the picker's starting
     * date.
     */
    private var selectedBirthDate: Date? = null

    /**
     * Null leaves the picker without an upper limit; setMaxBirthYear fills it.
     */
    private var maxBirthYear: Int? = null

    /**
     * Read from the arguments on each access; without arguments it is null, which prepareViews
     * treats as an empty list.
     */
    override val fieldStates: List<ProfileFieldConfiguration>?
        get() = arguments?.getParcelableArrayList(ARG_CONFIGURATION)

    /**
     * Each getter returns the field's current text untrimmed, read at the moment the presenter
     * asks.
     */
    override val name: String get() = binding.name.text.toString()
    override val surname: String get() = binding.surname.text.toString()
    override val birthDate: Date? get() = selectedBirthDate
    override val street: String get() = binding.street.text.toString()
    override val postalCode: String get() = binding.postalCode.text.toString()
    override val city: String get() = binding.city.text.toString()
    override val country: String get() = binding.country.text.toString()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCreateProfileFormBinding.inflate(inflater, container, false)

    override fun prepareViews() {
        // Only the set of types matters, so duplicates are harmless. For example a configuration
        // of NAME and ADDRESS shows name plus the four address fields and hides surname and birth
        // date; an empty or missing list hides all seven.
        val types = fieldStates.orEmpty().map { it.type }.toSet()
        with(binding) {
            name.visibility = visibleIf(ProfileFieldType.NAME in types)
            surname.visibility = visibleIf(ProfileFieldType.SURNAME in types)
            birthDate.visibility = visibleIf(ProfileFieldType.BIRTH_DATE in types)
            listOf(street, postalCode, city, country).forEach {
                it.visibility = visibleIf(ProfileFieldType.ADDRESS in types)
            }
            // updateMaxBirthYear runs first so that, if the presenter answers with setMaxBirthYear
            // before returning, openDatePicker already uses the new limit.
            birthDate.setOnClickListener { presenter.updateMaxBirthYear(); openDatePicker() }
            save.setOnClickListener { presenter.onSave() }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        presenter.attach(this, savedInstanceState == null)
    }

    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

    private fun openDatePicker() {
        // Starts on the chosen birth date if there is one, otherwise on today.
        val calendar = Calendar.getInstance().apply { selectedBirthDate?.let { time = it } }
        // The listener passes Calendar's zero-based month: picking March gives m = 2, while d is
        // the day of the month counted from 1.
        val dialog = DatePickerDialog(
            requireContext(),
            { _, y, m, d -> presenter.onDateSelected(y, m, d) },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Calendar.set keeps the current time of day, so the limit is 31 December of that year at
        // the current clock time; with no year set, no limit is applied.
        maxBirthYear?.let { year ->
            dialog.datePicker.maxDate = Calendar.getInstance().apply { set(year, Calendar.DECEMBER, 31) }.timeInMillis
        }
        dialog.show()
    }

    /**
     * Shows the shared required message through TextView's error indicator; setting error to null
     * removes it.
     */
    private fun TextView.showRequired() {
        error = getString(R.string.s5signin_profile_required)
    }

    private fun TextView.showLabel(label: Int) {
        hint = getString(label)
    }

    override fun setName(name: String) = binding.name.setText(name)
    override fun setSurname(surname: String) = binding.surname.setText(surname)
    /**
     * The Date is kept for birthDate and the picker, while the formatted text is only for display.
     */
    override fun setBirthDate(formattedDate: String, date: Date) {
        selectedBirthDate = date
        binding.birthDate.text = formattedDate
    }
    override fun setStreet(streetName: String) = binding.street.setText(streetName)
    override fun setPostalCode(postalCode: String) = binding.postalCode.setText(postalCode)
    override fun setCity(city: String) = binding.city.setText(city)
    /**
     * Only stored; it takes effect the next time openDatePicker builds a dialog.
     */
    override fun setMaxBirthYear(maxYear: Int) {
        maxBirthYear = maxYear
    }

    override fun showNameError() = binding.name.showRequired()
    override fun clearNameError() { binding.name.error = null }
    override fun showNameHint() = binding.name.showLabel(R.string.s5signin_profile_name)

    override fun showSurnameError() = binding.surname.showRequired()
    override fun clearSurnameError() { binding.surname.error = null }
    override fun showSurnameHint() = binding.surname.showLabel(R.string.s5signin_profile_surname)

    override fun showBirthDateError() = binding.birthDate.showRequired()
    override fun clearBirthDateError() { binding.birthDate.error = null }
    override fun showBirthDateHint() = binding.birthDate.showLabel(R.string.s5signin_profile_birth_date)

    override fun showStreetError() = binding.street.showRequired()
    override fun clearStreetError() { binding.street.error = null }
    override fun showStreetHint() = binding.street.showLabel(R.string.s5signin_profile_street)

    override fun showPostalCodeError() = binding.postalCode.showRequired()
    override fun clearPostalCodeError() { binding.postalCode.error = null }
    override fun showPostalCodeHint() = binding.postalCode.showLabel(R.string.s5signin_profile_postal_code)

    override fun showCityError() = binding.city.showRequired()
    override fun clearCityError() { binding.city.error = null }
    override fun showCityHint() = binding.city.showLabel(R.string.s5signin_profile_city)

    /**
     * Shown in a dialog rather than on a form field.
     */
    override fun showEmailError() = showUnknownErrorDialog(getString(R.string.s5signin_profile_email_in_use))

    override fun showCountryError() = binding.country.showRequired()
    override fun showCountryHint() = binding.country.showLabel(R.string.s5signin_profile_country)
    override fun clearCountryError() { binding.country.error = null }

    /**
     * Clears all seven fields at once, country included, which the presenter can also clear on its
     * own.
     */
    override fun clearErrors() {
        with(binding) {
            listOf(name, surname, birthDate, street, postalCode, city, country).forEach { it.error = null }
        }
    }

    override fun showLoading() = loading.show(this)

    override fun hideLoading() = loading.hide(this)

    override fun showError(errorMessage: String?) = showUnknownErrorDialog(errorMessage.orEmpty())

    override fun closeScreen() {
        onDismiss?.invoke()
    }

    /**
     * Finishes the whole host activity, not just this fragment; if the fragment is detached
     * nothing happens.
     */
    override fun navigateToNextStep() {
        activity?.finish()
    }

    override fun showNextStep(command: (String) -> DeepLinkRequest) {
        navigate(context, command)
    }

    companion object {
        private const val ARG_CONFIGURATION = "configuration"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList takes that type.
         */
        fun newInstance(configuration: List<ProfileFieldConfiguration>, onDismiss: () -> Unit) =
            CreateProfileFormFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList(ARG_CONFIGURATION, ArrayList(configuration)) }
                this.onDismiss = onDismiss
            }
    }
}
