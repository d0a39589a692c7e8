/*
 * Renders two horizontal lists, engine types and models, and forwards every user action to
 * DalraTecPresenter, which answers through the show, hide, loading and navigation callbacks.
 * initViews creates both adapters before presenter.attach, so callbacks that arrive during attach
 * find them ready. Any list callback made before initViews would hit an uninitialized lateinit
 * adapter. Each list group changes visibility only through its no-data and loaded callbacks. The
 * station arguments written by newInstance are read back on demand through the view interface.
 */
package seat.code.galnotec.booking.preferences.view

import app.availability.ui.BookingPreferenceAdapter
import app.availability.ui.LocalizedBookingPreferenceAdapter
import extensions.hide
import extensions.show
import extensions.withArguments
import app.availability.BookingPreferencePresentation
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import databinding.BookingPreferencesBinding
import app.recyclerdecor.MarginItemDecoration
import deeplink.DeepLinkRequest
import app.booking.di3.BookingRootModule.module as bookingDi
import app.mobility.BookingEstimatesStatus
import app.mobility.StationType as VehicleType2
import org.kodein.di.instance
import resources.R
import dalratec.DalraTecPresenter
import seat.code.emobility.core.view.loading.Loading
import app.ui.util.finishHostActivity
import app.ui.util.showErrorDialog

/**
 * Engine type and model selection for one station. The presenter drives it through the
 * DalraTecView callbacks, and the station id and type come from newInstance arguments.
 */
class DalraTecFragment : BaseBindingFragment<BookingPreferencesBinding>(
    contentLayoutId = R.layout.booking_preferences,
), DalraTecPresenter.DalraTecView {

    /**
     * Kodein property delegates, resolved from the booking module on first access rather than at
     * construction.
     */
    private val presenter: DalraTecPresenter by bookingDi.instance()
    private val loading: Loading by bookingDi.instance()
    /**
     * Takes a context that may be null and a builder that turns an intent action string into a
     * DeepLinkRequest. Only executeCommand uses it.
     */
    private val navigate: (
        context: Context?,
        buildRequest: (intentAction: String) -> DeepLinkRequest,
    ) -> Unit by bookingDi.instance()

    private lateinit var engineTypesAdapter: BookingPreferenceAdapter
    private lateinit var modelsAdapter: BookingPreferenceAdapter

    companion object {

        fun newInstance(
            stationId: String,
            stationType: String,
        ): DalraTecFragment {
            // These keys must match the ones read by getCurrentStationId and
            // getSelectedConnectorType, or those methods throw.
            return DalraTecFragment().withArguments(
                "extra:stationId" to stationId,
                "extra:stationType" to stationType,
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): BookingPreferencesBinding {
        return BookingPreferencesBinding.inflate(inflater, container, false)
    }

    override fun prepareViews() {
        // Back navigation goes through the presenter instead of finishing directly. The error
        // dialog uses the same path.
        binding.toolbar.setNavigationOnClickListener { presenter.closeView() }
        // This variable is local to this call and captured by the listener, so the throttle state
        // belongs to that listener. Starting at 0 lets the first click through. For example, a
        // click at 5000 ms is handled, one at 5800 ms is dropped (800 is not above 1000), and one
        // at 6001 ms is handled. Dropped clicks never move the window.
        var lastClickTime = 0L
        binding.checkAvailabilityButton.setOnClickListener {
            // Ignores clicks that come within a second of the last handled one
            if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                presenter.onConfirmPreferences()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupEngineTypesList()
        setupModelsList()
        // firstTime is true only when there is no saved state, so it is false after recreation.
        presenter.attach(
            view = this,
            firstTime = savedInstanceState == null,
        )
    }

    private fun setupEngineTypesList() {
        // Engine types use the localized adapter, models the plain one. Taps are only reported to
        // the presenter, and the items change only through submitPreferences.
        engineTypesAdapter = LocalizedBookingPreferenceAdapter(
            onItemClicked = { bookingPreference ->
                presenter.onEngineTypeSelected(selectedEngineType = bookingPreference)
            },
        )
        val layoutManager = LinearLayoutManager(
            /* context = */ context,
            /* orientation = */ RecyclerView.HORIZONTAL,
            /* reverseLayout = */ false,
        )
        // getDimension returns pixels as a float and toInt truncates, so 16.5 px becomes 16. Both
        // lists use the same three dimensions.
        binding.engineTypesRecycler.addItemDecoration(
            MarginItemDecoration(
                marginStart = resources.getDimension(
                    R.dimen.booking_preferences_margin_start,
                ).toInt(),
                marginEnd = resources.getDimension(
                    R.dimen.booking_preferences_margin_end,
                ).toInt(),
                marginBetweenItems = resources.getDimension(
                    R.dimen.booking_preferences_margin_horizontal,
                ).toInt(),
            ),
        )
        binding.engineTypesRecycler.layoutManager = layoutManager
        binding.engineTypesRecycler.adapter = engineTypesAdapter
    }

    private fun setupModelsList() {
        modelsAdapter = BookingPreferenceAdapter(
            onItemClicked = { bookingPreference ->
                presenter.onModelSelected(selectedModel = bookingPreference)
            },
        )
        val layoutManager = LinearLayoutManager(
            /* context = */ context,
            /* orientation = */ RecyclerView.HORIZONTAL,
            /* reverseLayout = */ false,
        )
        binding.modelsRecycler.addItemDecoration(
            MarginItemDecoration(
                marginStart = resources.getDimension(
                    R.dimen.booking_preferences_margin_start,
                ).toInt(),
                marginEnd = resources.getDimension(
                    R.dimen.booking_preferences_margin_end,
                ).toInt(),
                marginBetweenItems = resources.getDimension(
                    R.dimen.booking_preferences_margin_horizontal,
                ).toInt(),
            ),
        )
        binding.modelsRecycler.layoutManager = layoutManager
        binding.modelsRecycler.adapter = modelsAdapter
    }

    override fun showEngineTypes(engineTypes: List<BookingPreferencePresentation>) {
        // Replaces the list contents. An empty list is passed through as is, because hiding the
        // group is left to showNoEngineTypes.
        engineTypesAdapter.submitPreferences(dalraTec = engineTypes)
    }

    override fun showModelList(models: List<BookingPreferencePresentation>) {
        modelsAdapter.submitPreferences(dalraTec = models)
    }

    override fun showNoEngineTypes() {
        // Only showEngineEstimatesLoaded makes this group visible again.
        binding.engineTypeGroup.hide()
    }

    override fun showNoModels() {
        binding.modelGroup.hide()
    }

    override fun showEngineEstimatesLoaded() {
        binding.engineTypeGroup.show()
    }

    override fun showEngineEstimatesStatus(bookingEstimatesStatus: BookingEstimatesStatus) {
        binding.engineEstimatesTitle.text = getString(R.string.booking_engine_estimates_title)
        // An enabled status clears the label. Otherwise the label shows the unavailable string in
        // parentheses, so a string "unavailable" appears as "(unavailable)".
        binding.engineEstimatesStatus.text = if (bookingEstimatesStatus.isEnabled) {
            ""
        } else {
            buildString {
                append("(", getString(R.string.booking_estimates_unavailable), ")")
            }
        }
    }

    override fun showModelEstimatesLoaded() {
        binding.modelGroup.show()
    }

    override fun showModelEstimatesStatus(bookingEstimatesStatus: BookingEstimatesStatus) {
        binding.modelEstimatesTitle.text = getString(R.string.booking_model_estimates_title)
        // Same rule as the engine status, applied to the model labels.
        binding.modelEstimatesStatus.text = if (bookingEstimatesStatus.isEnabled) {
            ""
        } else {
            buildString {
                append("(", getString(R.string.booking_estimates_unavailable), ")")
            }
        }
    }

    override fun getCurrentStationId(): String {
        return requireNotNull(
            value = arguments?.getString(/* key = */ "extra:stationId"),
            lazyMessage = {
                "The station id argument must not be null."
            },
        )
    }

    override fun getSelectedConnectorType(): VehicleType2 {
        // Throws IllegalArgumentException, the same type requireNotNull throws, when the argument
        // is absent.
        val selectedConnectorTypeName = arguments
            ?.getString(/* key = */ "extra:stationType")
            ?: throw IllegalArgumentException(
                "The station type argument must not be null.",
            )
        // valueOf matches constant names exactly, including letter case, and throws
        // IllegalArgumentException for any other string.
        return VehicleType2.valueOf(
            value = selectedConnectorTypeName,
        )
    }

    override fun executeCommand(
        command: (String) -> DeepLinkRequest,
    ) {
        // context is null while the fragment is detached, and navigate receives it as is.
        navigate(context, command)
    }

    override fun showLoading() {
        // The fragment passes itself to the loading sheet both when showing and when dismissing
        // it.
        loading.showSheet(showOwner = this)
    }

    override fun hideLoading() {
        loading.dismissSheet(caller = this)
    }

    override fun close() {
        finishHostActivity()
    }

    override fun showError() {
        // Dismissing the error goes to presenter.closeView, the same exit as the toolbar back
        // button.
        showErrorDialog { presenter.closeView() }
    }
}
