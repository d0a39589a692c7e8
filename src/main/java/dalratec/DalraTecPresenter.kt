/*
 * Drives a screen where the user narrows a station's vehicle options by engine type and model and
 * then confirms a booking. On the first attach the presenter loads the booking dates and checks
 * availability for the current station. It stores the result in preferences as engine-type and
 * model pairs, which later steps read and whose statuses they change in place. Each selection
 * works out which engine types and models stay enabled, then renders both lists after fetching the
 * estimates status. Confirming saves the selection, then either issues the trip-details command or
 * builds a booking, issues the onboarding command and closes the view.
 */
package dalratec

import availability.AvailabilityChecker
import app.booking22.AvailabilityCheck
import app.booking22.Booking
import app.booking22.BookingOutcome
import app.booking22.CheckAvailabilityData
import deeplink.DeepLinkRequest
import app.deeplink.logbookStationFactory
import app.deeplink.stationOnboardingFactory
import logging.Logger as Logger2
import app.telematics.mapper.toTelematicVehicle
import app.telematics.mapper.toTelematicsPair
import app.availability.AvailabilityCheckPresentation
import app.availability.BookingPreferencePresentation
import presentation.LifecyclePresenter
import result.Result2
import result.failure
import result.success
import result.toResult2
import app.ui.lifecycle.LifecycleOwnerContract
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.RepositoryValueUseCase
import app.domain.usecase.SaveDalraTecUseCase
import app.domain.usecase.ServiceAvailabilityUseCase
import auth.usecase.ObserveSessionUseCase
import app.mobility.BookingEstimatesStatus
import app.mobility.BookingEvent
import app.booking22.BookingPreference
import app.mobility.StationType as VehicleType

class DalraTecPresenter(
    private val checkAvailabilityUseCase: AvailabilityChecker,
    private val getBookingDatesUseCase: RepositoryValueUseCase,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val saveDalraTecUseCase: SaveDalraTecUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val getIsBookingEstimatesEnabledUseCase: ServiceAvailabilityUseCase,
) : LifecyclePresenter<DalraTecPresenter.DalraTecView>() {

    /**
     * Contract the presenter drives. Besides the rendering callbacks, it supplies the current
     * station id and connector type; when these are null, callers use an empty string or UNKNOWN
     * instead.
     */
    interface DalraTecView : LifecycleOwnerContract {
        fun showEngineTypes(engineTypes: List<BookingPreferencePresentation>)
        fun showEngineEstimatesStatus(status: BookingEstimatesStatus)
        fun showEngineEstimatesLoaded()
        fun showNoEngineTypes()
        fun showModelList(models: List<BookingPreferencePresentation>)
        fun showModelEstimatesStatus(status: BookingEstimatesStatus)
        fun showModelEstimatesLoaded()
        fun showNoModels()
        fun showError()
        fun showLoading()
        fun hideLoading()
        /**
         * Receives a factory that turns a string into a deep-link request, such as the values
         * built by stationOnboardingFactory and logbookStationFactory.
         */
        fun executeCommand(command: (String) -> DeepLinkRequest)
        fun close()
        fun getCurrentStationId(): String?
        fun getSelectedConnectorType(): VehicleType?
    }

    /**
     * Pairs from the last successful availability check, empty until then. A selection made before
     * loading finds nothing selected and ends in showNoEngineTypes and showNoModels.
     */
    private var preferences: List<AvailabilityCheckPresentation> = emptyList()

    /**
     * Loads only on the first attach, so a later attach keeps the current statuses instead of
     * reloading them.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            fetchAndRenderPreferences()
        }
    }

    /**
     * In the wrapped result, a failure carries the BookingOutcome and a success carries the list
     * of AvailabilityCheck entries.
     */
    private suspend fun checkAvailability(data: CheckAvailabilityData): Result2<BookingOutcome, List<AvailabilityCheck>> =
        await {
            checkAvailabilityUseCase.check(data).toResult2()
        }

    /**
     * Passes the booking's station id, type and reservation window to the onboarding factory;
     * nothing happens when no view is attached.
     */
    private fun showBookingCommand(booking: Booking) {
        getView()?.executeCommand(
            stationOnboardingFactory(
                booking.stationId,
                booking.stationType,
                booking.reservationStart,
                booking.reservationEnd
            )
        )
    }

    private fun fetchAndRenderPreferences() {
        perform {
            getView()?.showLoading()
            // Every branch below hides the loading indicator, and each failure also logs and shows
            // an error.
            when (val bookingDates = getBookingDates()) {
                is Result2.Success -> {
                    val bookingDatesValue = bookingDates.value
                    // A missing station id is sent as an empty string rather than stopping the
                    // check.
                    val checkAvailabilityData = CheckAvailabilityData(
                        bookingDatesValue.startDateInMillis,
                        bookingDatesValue.endDateInMillis,
                        getView()?.getCurrentStationId() ?: ""
                    )
                    when (val availability = checkAvailability(checkAvailabilityData)) {
                        is Result2.Success -> {
                            // Replaces the whole list, so statuses set before this load are
                            // dropped; each AvailabilityCheck becomes one pair.
                            preferences = availability.value.map { it.toTelematicsPair() }
                            getView()?.hideLoading()
                            // Rendering starts only after loading is hidden, and each list then
                            // waits for its own estimates-status request.
                            updateBookingEstimates()
                        }

                        is Result2.Failure -> {
                            Logger2.error("Error checking availability: ${availability.value}")
                            getView()?.hideLoading()
                            getView()?.showError()
                        }
                    }
                }

                is Result2.Failure -> {
                    Logger2.error("Error checking availability: ${bookingDates.value}")
                    getView()?.hideLoading()
                    getView()?.showError()
                }
            }
        }
    }

    /**
     * Used both by the first load and by reserveVehicle, so a booking reads the dates again at
     * confirmation time.
     */
    private suspend fun getBookingDates() =
        await { getBookingDatesUseCase.getValue().toResult2() }

    /**
     * The use case runs inside launchBackground, and the callback or the error display runs inside
     * perform. On failure onResult is skipped.
     */
    private fun fetchEstimatesEnabled(onResult: (BookingEstimatesStatus) -> Unit) {
        launchBackground {
            when (val estimates = getIsBookingEstimatesEnabledUseCase.execute()) {
                is Result2.Success -> perform { onResult(estimates.value) }
                is Result2.Failure -> {
                    Logger2.error("Error getting booking estimates status")
                    perform { getView()?.showError() }
                }
            }
        }
    }

    private suspend fun getMainState() =
        await { getMainStateUseCase.getMainStateValue().toResult2() }

    private suspend fun saveDalraTec(list: List<BookingPreference>) {
        await { saveDalraTecUseCase.saveDalraTec(list) }
    }

    // The selected preference keeps its status; every other one is enabled or disabled.
    private fun updatePreferenceState(
        preference: BookingPreferencePresentation,
        selectedBookingPreference: BookingPreferencePresentation?,
        isEnabled: Boolean
    ) {
        // For example, with Electric passed as selected, every Electric entry copies the selected
        // object's status, while a Diesel entry becomes ENABLED or DISABLED according to
        // isEnabled.
        preference.status = if (
            selectedBookingPreference != null &&
            preference.value == selectedBookingPreference.value
        ) {
            selectedBookingPreference.status
        } else {
            if (isEnabled) {
                BookingPreferencePresentation.PreferenceStatus.ENABLED
            } else {
                BookingPreferencePresentation.PreferenceStatus.DISABLED
            }
        }
    }

    /**
     * With no selection, or a selection whose status is not SELECTED, every pair is kept.
     * Otherwise a pair is kept only if its value equals the selected value.
     */
    private fun shouldKeepPreference(
        preference: BookingPreferencePresentation,
        selectedBookingPreference: BookingPreferencePresentation?
    ): Boolean {
        return if (selectedBookingPreference != null &&
            selectedBookingPreference.status == BookingPreferencePresentation.PreferenceStatus.SELECTED) {
            preference.value == selectedBookingPreference.value
        } else true
    }

    /**
     * A stable split: ENABLED and SELECTED entries keep their order ahead of DISABLED ones, so [A
     * disabled, B enabled, C selected] becomes [B, C, A].
     */
    private fun sortEnabledFirst(list: List<BookingPreferencePresentation>): List<BookingPreferencePresentation> {
        val enabled = list.filter { it.status != BookingPreferencePresentation.PreferenceStatus.DISABLED }
        val disabled = list.filter { it.status == BookingPreferencePresentation.PreferenceStatus.DISABLED }
        return enabled + disabled
    }

    /**
     * Only the first pair with a SELECTED engine type counts, even if later pairs are also marked
     * SELECTED.
     */
    private fun findSelectedEngineType(): BookingPreferencePresentation? =
        preferences.firstOrNull { it.engineType.status == BookingPreferencePresentation.PreferenceStatus.SELECTED }?.engineType

    private fun findSelectedModel(): BookingPreferencePresentation? =
        preferences.firstOrNull { it.model.status == BookingPreferencePresentation.PreferenceStatus.SELECTED }?.model

    /**
     * Returns false when the session has no current value or the flag is not true.
     */
    private suspend fun isTripDetailsRequired(): Boolean =
        await { selectedUserServiceStreamUseCase.observeSession().value?.bookingRequiresTripDetails == true }

    /**
     * The model comes before the engine type, and an unselected one is left out, so the list holds
     * zero to two entries. The local list shadows the field, but the find calls still read the
     * field.
     */
    private suspend fun getSelectedDalraTec(): List<BookingPreferencePresentation> =
        await {
            val preferences = mutableListOf<BookingPreferencePresentation>()
            findSelectedModel()?.let { preferences.add(it) }
            findSelectedEngineType()?.let { preferences.add(it) }
            preferences
        }

    private fun updateEngineTypeEstimates() {
        // Many pairs can share an engine type, so this keeps the first object for each distinct
        // value; entries not named ENGINE_TYPE are dropped.
        val engineTypes = preferences.map { it.engineType }
            .filter { it.name == BookingPreferencePresentation.PreferenceName.ENGINE_TYPE }
            .distinctBy { it.value }
        val sortedEngines = sortEnabledFirst(engineTypes)
        // An empty list returns before any estimates request is made.
        if (sortedEngines.isEmpty()) {
            getView()?.showNoEngineTypes()
            return
        }
        // On failure an error is shown and this callback never runs, so the engine list is
        // not shown.
        fetchEstimatesEnabled { bookingEstimatesStatus ->
            getView()?.showEngineEstimatesStatus(bookingEstimatesStatus)
            getView()?.showEngineTypes(sortedEngines)
            getView()?.showEngineEstimatesLoaded()
        }
    }

    private fun updateModelEstimates() {
        // Same steps as for engine types, using the model entries named MODEL.
        val models = preferences.map { it.model }
            .filter { it.name == BookingPreferencePresentation.PreferenceName.MODEL }
            .distinctBy { it.value }
        val sortedModels = sortEnabledFirst(models)
        if (sortedModels.isEmpty()) {
            getView()?.showNoModels()
            return
        }
        // On failure an error is shown and this callback never runs, so the model list is
        // not shown.
        fetchEstimatesEnabled { bookingEstimatesStatus ->
            getView()?.showModelEstimatesStatus(bookingEstimatesStatus)
            getView()?.showModelList(sortedModels)
            getView()?.showModelEstimatesLoaded()
        }
    }

    /**
     * Each list starts its own estimates request, so the status use case runs once per list.
     */
    private fun updateBookingEstimates() {
        updateEngineTypeEstimates()
        updateModelEstimates()
    }

    // Enables only the engine types and models that can be combined with the current selection.
    private fun updateDalraTecSelection(
        selectedEngineType: BookingPreferencePresentation?,
        selectedModel: BookingPreferencePresentation?
    ) = perform {
        // Example: take pairs (Electric, A), (Electric, B) and (Diesel, C), with model A SELECTED
        // and no engine type selected. enabledEngineTypes is [Electric], so Diesel is disabled.
        // enabledModels keeps all three models because no engine type is selected.
        val enabledEngineTypes = preferences
            .filter { shouldKeepPreference(it.model, selectedModel) }
            .map { it.engineType }
        val enabledModels = preferences
            .filter { shouldKeepPreference(it.engineType, selectedEngineType) }
            .map { it.model }
        // Both enabled lists are built before any status changes, and the checks compare values,
        // so the writes in this loop do not change which values count as compatible.
        preferences.forEach { preference ->
            updatePreferenceState(
                preference.engineType,
                selectedEngineType,
                enabledEngineTypes.any { it.value == preference.engineType.value }
            )
            updatePreferenceState(
                preference.model,
                selectedModel,
                enabledModels.any { it.value == preference.model.value }
            )
        }
        // Renders both lists again with the new statuses.
        updateBookingEstimates()
    }

    /**
     * Builds the booking in two steps. First the main state must be a StationOptionsDetail. Then
     * the booking dates set start and end by copy. A failure at either step skips the rest and
     * shows an error.
     */
    private fun reserveVehicle() {
        perform {
            getView()?.showLoading()
            val mainState = getMainState()
            // A failed main state and a successful main state of any other event type both end as
            // a Unit failure.
            val result: Result2<Unit, Booking> = if (mainState is Result2.Success) {
                if (mainState.value is BookingEvent.StationOptionsDetail) {
                    // Start and end begin at zero and are overwritten by the copy below once the
                    // dates load.
                    success(
                        Booking(
                            stationId = getView()?.getCurrentStationId() ?: "",
                            stationType = getView()?.getSelectedConnectorType() ?: VehicleType.UNKNOWN,
                            reservationStart = 0,
                            reservationEnd = 0
                        )
                    )
                } else {
                    failure(Unit)
                }
            } else {
                Result2.Failure(Unit)
            }
            // When the first step failed, its failure passes through unchanged and the dates are
            // not read.
            val bookingDate: Result2<Unit, Booking> = if (result is Result2.Success) {
                when (val bookingDate = getBookingDates()) {
                    is Result2.Success -> {
                        Result2.Success(result.value.copy(
                            reservationStart = bookingDate.value.startDateInMillis,
                            reservationEnd = bookingDate.value.endDateInMillis
                        ))
                    }

                    is Result2.Failure -> Result2.Failure(Unit)
                }
            } else {
                result
            }
            // On success the view closes right after the onboarding command is issued.
            when (bookingDate) {
                is Result2.Success -> {
                    getView()?.hideLoading()
                    showBookingCommand(bookingDate.value)
                    getView()?.close()
                }

                is Result2.Failure -> {
                    Logger2.error("Error creating station booking")
                    getView()?.hideLoading()
                    getView()?.showError()
                }
            }
        }
    }

    /**
     * Returns null when no view is attached.
     */
    fun closeView(): Unit? = getView()?.close()

    /**
     * The save runs before the branch, so the selection is stored whether the next step is the
     * trip-details command or a direct reservation.
     */
    fun onConfirmPreferences() {
        perform {
            // Each selected entry is converted with toTelematicVehicle before saving.
            val selectedPreferences = getSelectedDalraTec()
                .map { it.toTelematicVehicle() }
            saveDalraTec(selectedPreferences)
            // When trip details are required, only the logbook command is issued and no booking is
            // built here. A missing station id becomes an empty string.
            if (isTripDetailsRequired()) {
                getView()?.let { view ->
                    view.executeCommand(logbookStationFactory(view.getCurrentStationId() ?: ""))
                }
            } else reserveVehicle()
        }
    }

    /**
     * Keeps the current model selection, so the compatibility filter uses the new engine type
     * together with that model.
     */
    fun onEngineTypeSelected(selectedEngineType: BookingPreferencePresentation) =
        updateDalraTecSelection(selectedEngineType, findSelectedModel())

    /**
     * Keeps the current engine type selection, so the compatibility filter uses the new model
     * together with that engine type.
     */
    fun onModelSelected(selectedModel: BookingPreferencePresentation) =
        updateDalraTecSelection(findSelectedEngineType(), selectedModel)
}
