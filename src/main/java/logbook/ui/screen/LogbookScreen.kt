package logbook.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.logbook.LogbookEvent
import app.logbook.LogbookUiState
import booking.R
import kotlinx.coroutines.flow.StateFlow

/** The trip's details: destination, reason and visited partner, the key and substitution checks, and save. */
@Composable
fun LogbookScreen(uiState: StateFlow<LogbookUiState>, onEvent: (LogbookEvent) -> Unit) {
    val state by uiState.collectAsState()
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.logbook_title), style = MaterialTheme.typography.headlineSmall)
                OutlinedTextField(
                    value = state.destination, onValueChange = { onEvent(LogbookEvent.OnDestinationChanged(it)) },
                    label = { Text(stringResource(R.string.logbook_destination)) }, modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = state.tripReason, onValueChange = { onEvent(LogbookEvent.OnTripReasonChanged(it)) },
                    label = { Text(stringResource(R.string.logbook_reason)) }, modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = state.visitedBusinessPartner,
                    onValueChange = { onEvent(LogbookEvent.OnVisitedBusinessPartnerChanged(it)) },
                    label = { Text(stringResource(R.string.logbook_partner)) }, modifier = Modifier.fillMaxWidth(),
                )
                if (state.showPhysicalKeyCheck) {
                    Check(state.hasPhysicalKeyService, R.string.logbook_physical_key) {
                        onEvent(LogbookEvent.OnPhysicalKeyServiceChanged(it))
                    }
                }
                if (state.logbookShowsSubstitutionVehicle) {
                    Check(state.isVehicleSubstitution, R.string.logbook_substitution) {
                        onEvent(LogbookEvent.OnSubstitutionVehicleChanged(it))
                    }
                }
                Button(
                    onClick = { onEvent(LogbookEvent.SaveRequested) },
                    enabled = state.isComplete && !state.isLoading,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.logbook_save)) }
            }
        }
    }
}

@Composable
private fun Check(checked: Boolean, label: Int, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onChange)
        Text(stringResource(label))
    }
}
