/*
 * Hosts the compose form of the edit-booking view model and runs the view model's one-shot
 * effects. User events from the form clear the shown error and go to the view model. Effects come
 * back through onEffect, which opens date, time and selector dialogs whose picks return as events,
 * sets the error text, or finishes. Picks from the selector sheets arrive as fragment results and
 * become station or vehicle-group events. The booking is fetched once, on first creation, using
 * the id in the launch intent.
 */
package seat.code.emobility.edit.booking.ui.view

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.booking.di2.CoreDiModule
import app.resources.R
import app.singletons.EditBookingViewModel
import editbooking.EditBookingEffect
import editbooking.EditBookingEvent
import itemselector.ItemSelectorType
import seat.code.galnotec.edit.booking.ui.view.ItemSelectorBottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.android.x.viewmodel.viewModel
import java.util.Calendar

/**
 * The edit-booking screen that the booking detail opens for a result (222 when the booking was
 * changed): the form of [EditBookingViewModel] for the booking in "extra:bookingId", with its date
 * and time pickers and the station and vehicle selectors.
 */
class EditBookingActivity : AppCompatActivity(), DIAware {

    override val di = CoreDiModule.module

    private val viewModel: EditBookingViewModel by viewModel()

    /** The message of the last error effect, shown above the buttons. */
    private val error = mutableStateOf<String?>(null)

    /**
     * The error text lives only in this activity instance, so after recreation no error is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply {
            // The composition is disposed when the activity's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The form recomposes on every new ui state.
                val state by viewModel.uiState.collectAsState()
                // Every user event first clears the error line, so a message stays only until the
                // next interaction.
                EditBookingScreen(state, error.value) { event ->
                    error.value = null
                    viewModel.handleEvent(event)
                }
            }
        })
        // Receives results from the selector sheets opened in onEffect. The result must carry a
        // String under the key entry. Any type other than the stations key is treated as a vehicle
        // group.
        supportFragmentManager.setFragmentResultListener("items_selector_request_key", this) { _, result ->
            val key = result.getSerializable("items_selector_result_key") as String
            viewModel.handleEvent(
                if (result.getSerializable("items_selector_result_type") == ItemSelectorType.STATIONS.key) EditBookingEvent.SelectStation(key)
                else EditBookingEvent.SelectVehicleGroup(key)
            )
        }
        lifecycleScope.launch {
            // Effects are collected only while the activity is started, and collection is
            // cancelled on stop, so dialogs and finish do not run while the screen is in the
            // background.
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.uiEffects.collect(::onEffect) }
        }
        // Checking for saved state means the booking is fetched only once, not again after
        // recreation. If the extra is absent, nothing is fetched.
        if (savedInstanceState == null) {
            intent.getStringExtra("extra:bookingId")?.let { viewModel.handleEvent(EditBookingEvent.FetchBooking(it)) }
        }
    }

    private fun onEffect(effect: EditBookingEffect) {
        when (effect) {
            // The start picker events of the view model edit the reservation's end, and the end ones its start.
            is EditBookingEffect.StartTimeRange -> pickDate(effect.selectedTime, effect.startTime, effect.endTime) {
                viewModel.handleEvent(EditBookingEvent.StartDateSelected(it))
            }
            is EditBookingEffect.EndTimeRange -> pickDate(effect.selectedTime, effect.startTime, effect.endTime) {
                viewModel.handleEvent(EditBookingEvent.EndDateSelected(it))
            }
            is EditBookingEffect.StartTime -> TimePickerDialog(this, { _, hour, minute ->
                viewModel.handleEvent(EditBookingEvent.SetStartTime(hour, minute))
            }, effect.hour, effect.minute, true).show()
            is EditBookingEffect.EndTime -> TimePickerDialog(this, { _, hour, minute ->
                viewModel.handleEvent(EditBookingEvent.SetEndTime(hour, minute))
            }, effect.hour, effect.minute, true).show()
            is EditBookingEffect.StationsUpdated ->
                ItemSelectorBottomSheetDialogFragment.newStationsInstance(effect.stations).show(supportFragmentManager, "stations")
            is EditBookingEffect.WeldeNiaUpdated ->
                ItemSelectorBottomSheetDialogFragment.newVehicleGroupInstance(effect.weldeNia).show(supportFragmentManager, "vehicle-groups")
            EditBookingEffect.Dismiss -> finish()
            EditBookingEffect.SubmitSuccess -> {
                // 222 tells the opener that the booking changed. Dismiss, by contrast, finishes
                // without setting a result.
                setResult(222)
                finish()
            }
            // Each error effect sets the message shown under the form until the next user event
            // clears it.
            EditBookingEffect.ShowNotFoundError -> error.value = getString(R.string.edit_booking_error_not_found)
            EditBookingEffect.ShowConflictError -> error.value = getString(R.string.edit_booking_error_conflict)
            EditBookingEffect.ShowUnavailableError -> error.value = getString(R.string.edit_booking_error_unavailable)
            EditBookingEffect.ShowForbiddenError -> error.value = getString(R.string.edit_booking_error_forbidden)
            EditBookingEffect.ShowDurationTooLongError -> error.value = getString(R.string.edit_booking_error_duration_too_long)
            EditBookingEffect.ShowEndTooLateError -> error.value = getString(R.string.edit_booking_error_end_too_late)
            EditBookingEffect.ShowStartInPastError -> error.value = getString(R.string.edit_booking_error_start_in_past)
            EditBookingEffect.ShowStartAfterEndError -> error.value = getString(R.string.edit_booking_error_start_after_end)
            is EditBookingEffect.ShowStartTooSoonError -> error.value = getString(R.string.edit_booking_error_start_too_soon, effect.minutes)
            is EditBookingEffect.SetSubmitState -> error.value = getString(R.string.edit_booking_error_generic)
        }
    }

    /** A date picker on [selected] (now when unset) within [min]..[max]; hands on the picked day's millis. */
    private fun pickDate(selected: Long, min: Long, max: Long, onPicked: (Long) -> Unit) {
        // A selected time of zero or less counts as unset and leaves the calendar at the current
        // time.
        val calendar = Calendar.getInstance().apply { if (selected > 0) timeInMillis = selected }
        // Calendar months are zero-based both here and in the picker callback. The picked day
        // keeps the hour and minute of the moment of picking, because only year, month and day are
        // set on a fresh calendar.
        DatePickerDialog(this, { _, year, month, day ->
            onPicked(Calendar.getInstance().apply { set(year, month, day) }.timeInMillis)
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).apply {
            datePicker.minDate = min
            // The upper bound is set only when it is above the lower one. For example, min 1000
            // with max 0 leaves the picker with no upper limit.
            if (max > min) datePicker.maxDate = max
        }.show()
    }
}
