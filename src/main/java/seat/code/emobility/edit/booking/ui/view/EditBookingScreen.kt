/*
 * Renders the edit-booking form from one ui state plus an error text and sends every tap to
 * onEvent as an event; it keeps no state of its own. Each row appears only when its visible flag
 * is set and reacts to taps only when its editable flag is set. Save is enabled while something
 * has changed and no submit is running. Cancel always sends Dismiss.
 */
package seat.code.emobility.edit.booking.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking11.EditBookingUiState
import app.resources.R
import editbooking.EditBookingEvent

/**
 * The edit-booking form: the booking's visible fields, the editable ones tappable, an error line,
 * Save (while something changed) and Cancel.
 */
@Composable
fun EditBookingScreen(state: EditBookingUiState, error: String?, onEvent: (EditBookingEvent) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.edit_booking_title), style = MaterialTheme.typography.titleLarge)
        if (state.isReservationStartVisible) {
            // The Start row's taps send EmitEndTimeRange and EmitEndTime, and the End row's taps
            // send the Start-named events. This matches how the activity pairs those effects with
            // the start and end edits.
            DateTimeRow(stringResource(R.string.edit_booking_start), state.formStartDate, state.formStartTime, state.isReservationStartEditable,
                { onEvent(EditBookingEvent.EmitEndTimeRange) }, { onEvent(EditBookingEvent.EmitEndTime) })
        }
        if (state.isReservationEndVisible) {
            DateTimeRow(stringResource(R.string.edit_booking_end), state.formEndDate, state.formEndTime, state.isReservationEndEditable,
                { onEvent(EditBookingEvent.EmitStartTimeRange) }, { onEvent(EditBookingEvent.EmitStartTime) })
        }
        if (state.isStationVisible) {
            // A missing station name shows as an empty value, and the same holds for the vehicle
            // group below.
            FieldRow(stringResource(R.string.edit_booking_station), state.selectedStationName.orEmpty(), state.isStationEditable) {
                onEvent(EditBookingEvent.EmitStations)
            }
        }
        if (state.isVehicleGroupVisible) {
            FieldRow(stringResource(R.string.edit_booking_vehicle_group), state.selectedVehicleGroupName.orEmpty(), state.isVehicleGroupEditable) {
                onEvent(EditBookingEvent.EmitWeldeNia)
            }
        }
        if (state.isPhysicalKeysVisible) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The checkbox ignores the toggled value and only sends an event. Its tick changes
                // only when the view model updates physicalKeysRequested.
                Checkbox(state.physicalKeysRequested, { onEvent(EditBookingEvent.UpdateSubmitState) }, enabled = state.isPhysicalKeysEditable)
                Text(stringResource(R.string.edit_booking_physical_keys))
            }
        }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 8.dp)) }
        // Disabled while submitting, so repeated taps cannot send a second submit.
        Button({ onEvent(EditBookingEvent.SubmitForm) }, Modifier.fillMaxWidth(), enabled = state.hasChanges && !state.isSubmitting) {
            Text(stringResource(R.string.edit_booking_save))
        }
        TextButton({ onEvent(EditBookingEvent.Dismiss) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.edit_booking_cancel)) }
    }
}

@Composable
private fun DateTimeRow(label: String, date: String, time: String, editable: Boolean, onDate: () -> Unit, onTime: () -> Unit) {
    // The label's weight takes the free width and pushes date and time to the end of the row. Each
    // value is its own tap target.
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Text(date, Modifier.clickable(enabled = editable, onClick = onDate).padding(8.dp))
        Text(time, Modifier.clickable(enabled = editable, onClick = onTime).padding(8.dp))
    }
}

@Composable
private fun FieldRow(label: String, value: String, editable: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area also responds to taps.
    Row(Modifier.fillMaxWidth().clickable(enabled = editable, onClick = onClick).padding(vertical = 16.dp)) {
        Text(label, Modifier.weight(1f))
        Text(value)
    }
}
