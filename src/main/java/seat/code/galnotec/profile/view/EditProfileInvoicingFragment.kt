/*
 * Binds the invoicing-address form to EditProfileInvoicingPresenter: the fragment attaches as its
 * view, passes a snapshot of street, postal code, floor and city on close, back and save, and the
 * presenter answers through the view methods. Loading the profile decides whether save is usable:
 * showProfileLoaded enables it, while showFetchError disables it and shows an error dialog.
 * Required-field errors exist for street, postal code and city, none for floor.
 */
package seat.code.galnotec.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingFragment
import app.di11.AppDi
import app.dialog.DecisionDialog
import app.settings.FeatureFlags
import app.snackbar.showSnackbar
import app.ui.util.finishHostActivity
import app.ui.util.showUnknownErrorDialog
import databinding.FragmentEditProfileInvoicingBinding
import extensions.tagOf
import org.kodein.di.instance
import profile.R
import profile.presentation.EditProfileInvoicingPresenter
import profile.presentation.ProfileInvoicingFields
import seat.code.emobility.core.view.loading.Loading

/**
 * Edits the invoicing address of the profile. Back with unsaved changes asks whether to save them.
 */
class EditProfileInvoicingFragment :
    BaseBindingFragment<FragmentEditProfileInvoicingBinding>(R.layout.fragment_edit_profile_invoicing),
    EditProfileInvoicingPresenter.View2, FeatureFlags {

    companion object {
        fun create(): EditProfileInvoicingFragment = EditProfileInvoicingFragment()
    }

    /**
     * Resolved lazily from the app's DI container on first use.
     */
    private val presenter: EditProfileInvoicingPresenter by AppDi.di.instance()
    private val loading: Loading by AppDi.di.instance()

    /**
     * Raw text of the four fields at call time, untrimmed; an empty field gives an empty string.
     */
    private fun fields() = with(binding) {
        ProfileInvoicingFields(
            street = street.text.toString(),
            postalCode = postalCode.text.toString(),
            floor = floor.text.toString(),
            city = city.text.toString(),
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentEditProfileInvoicingBinding.inflate(inflater, container, false)

    override fun initViews(savedInstanceState: Bundle?) {
        // The flag is true only on a first creation and false after restoring saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun prepareViews() {
        // Close and back both call onSave; only the save button and the dialog's save choice call
        // onSubmit.
        binding.close.setOnClickListener { presenter.onSave(fields()) }
        binding.save.setOnClickListener { presenter.onSubmit(fields()) }
    }

    /**
     * Back is always handled here: the presenter closes the screen or asks about unsaved changes.
     */
    override fun isEnabled(): Boolean {
        presenter.onSave(fields())
        return true
    }

    /**
     * All three show methods and both hide methods drive the same Loading instance, so a hide ends
     * whichever show came before it.
     */
    override fun showSaveProgress() = loading.show(this)

    override fun showProgress() = loading.show(this)

    override fun hideSaveProgress() = loading.hide(this)

    override fun closeScreen() = finishHostActivity()

    override fun showProfileLoaded() {
        binding.save.isEnabled = true
    }

    override fun showFetchError() {
        binding.save.isEnabled = false
        showUnknownErrorDialog(getString(R.string.profile_edit_load_error))
    }

    override fun showLoading() = loading.show(this)

    override fun hideLoading() = loading.hide(this)

    override fun showNoChangesToSave() {
        showSnackbar(binding.root, getString(R.string.profile_edit_no_changes)).show()
    }

    override fun showSaveSuccess() {
        showSnackbar(binding.root, getString(R.string.profile_edit_saved)).show()
    }

    override fun showError(errorMessage: String) = showUnknownErrorDialog(errorMessage)

    override fun showStreetError() {
        binding.street.error = getString(R.string.profile_edit_required)
    }

    override fun showPostalCodeError() {
        binding.postalCode.error = getString(R.string.profile_edit_required)
    }

    override fun showCityError() {
        binding.city.error = getString(R.string.profile_edit_required)
    }

    /**
     * Empties the text and error of all four fields; the save button's state is left as it is.
     */
    override fun clearFields() = with(binding) {
        listOf(street, floor, postalCode, city).forEach {
            it.text = null
            it.error = null
        }
    }

    /**
     * floor and city accept null, while street and postal code do not.
     */
    override fun setFloor(floor: String?) = binding.floor.setText(floor)

    override fun setCity(city: String?) = binding.city.setText(city)

    override fun setPostalCode(postalCode: String) = binding.postalCode.setText(postalCode)

    override fun setStreet(street: String) = binding.street.setText(street)

    override fun showUnsavedChanges() {
        // Drops the call once the fragment is no longer added, since getString and
        // childFragmentManager need it attached.
        if (!isAdded) return
        // Save submits the form as it stands at the press; discard calls onNoChanges.
        DecisionDialog.build(
            title = getString(R.string.profile_edit_unsaved_title),
            positive = getString(R.string.profile_edit_unsaved_save),
            negative = getString(R.string.profile_edit_unsaved_discard),
            isCancelable = true,
            onPositive = { presenter.onSubmit(fields()) },
            onNegative = { presenter.onNoChanges() },
        ).show(childFragmentManager, tagOf(DecisionDialog::class))
    }
}
