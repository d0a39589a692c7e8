/*
 * A Compose screen that shows the price estimate for a vehicle group at a station and lets the
 * user confirm it. It starts the view model with the vehicle group and the model, then draws
 * whichever EstimationState the view model holds. It also reacts to one-off BookingAction events.
 * CreateBooking navigates to the booking route, built from this screen's station, the action's
 * values and the logbook fields passed in here. DismissBooking finishes the hosting activity. The
 * confirm button only sends an action, and the view model decides which event follows.
 */
package booking.estimates.ui

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deeplink.BookingRoutes
import booking.R
import booking.estimates.viewmodel.BookingEstimatesViewModel
import booking.state.BookingAction
import booking.state.EstimatesAction
import booking.state.EstimationState
import di7.appModule
import navigation.navigator
import org.kodein.di.compose.rememberViewModel
import org.kodein.di.compose.withDI

/**
 * The price estimate of a vehicle group at a station (link `booking-estimates`): the booking's dates and
 * the estimated price, distance rate, included distance and deposit; confirming opens the booking of the
 * vehicle group with the logbook's details.
 */
@Composable
fun BookingEstimatesScreen(
    vehicleGroupId: String,
    stationId: String,
    model: String,
    destination: String?,
    reason: String?,
    visitedPartner: String?,
) = withDI(appModule) {
    // The view model comes from the DI container opened by withDI(appModule) and is kept across
    // recompositions.
    val viewModel: BookingEstimatesViewModel by rememberViewModel()
    // Each new state the view model emits recomposes the screen.
    val state by viewModel.state.collectAsState()
    // The single event is held as state, so recomposition sees the same object again until a new
    // event arrives.
    val event by viewModel.singleEvent.collectAsState()
    val context = LocalContext.current
    // This effect is keyed on vehicleGroupId, so initialization runs once and again only for a
    // different id. A new model value with the same id does not restart it.
    LaunchedEffect(vehicleGroupId) { viewModel.handleEvent(EstimatesAction.OnInitialized(vehicleGroupId, model)) }
    // This effect is keyed on the event object, so it runs for each new event. A null event, or a
    // consume() that yields null, reaches the null branch and does nothing.
    LaunchedEffect(event) {
        // The route uses the stationId passed to this screen but the vehicle group, station type,
        // dates and deposit flag carried by the action. The destination, reason and visited
        // partner pass straight through.
        when (val action = event?.consume()) {
            is BookingAction.CreateBooking -> navigator(
                context,
                BookingRoutes.route(
                    stationId, action.vehicleGroupId, action.stationType, action.reservationStart,
                    action.reservationEnd, action.hasDeposit, destination, reason, visitedPartner,
                ),
            )
            // The as? cast yields null when the composition's context is not an Activity itself,
            // and then nothing is finished.
            BookingAction.DismissBooking -> (context as? Activity)?.finish()
            null -> Unit
        }
    }
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // current is the smart-cast snapshot of state, so each branch reads its fields
                // from the same state it is drawing.
                when (val current = state) {
                    is EstimationState.Estimation -> {
                        Text(current.title, style = MaterialTheme.typography.headlineSmall)
                        Text(current.vehicleModel, style = MaterialTheme.typography.titleMedium)
                        // When hasToShowPricing is false, all three price lines are hidden, but
                        // the details and the confirm button still show.
                        if (current.hasToShowPricing) {
                            // The label and the price are joined with a plain space here, so their
                            // order is fixed in code and not by a translated format string.
                            Text(stringResource(R.string.booking_estimate_price_label) + " " + current.estimatedPrice)
                            Text(current.distancePriceTitle + " " + current.distancePrice)
                            // The included distance line is left out entirely when the estimate
                            // has none.
                            current.totalIncludedDistance?.let { Text(it) }
                        }
                        // The details text is optional and shown only when present.
                        current.details?.let { Text(it) }
                        // The click sends the hasDeposit of the estimate shown at that moment,
                        // together with this screen's vehicleGroupId.
                        Button(
                            onClick = {
                                viewModel.handleEvent(EstimatesAction.OnConfirmBookingEstimatesRequested(vehicleGroupId, current.hasDeposit))
                            },
                            modifier = Modifier.fillMaxWidth(),
                        ) { Text(stringResource(R.string.booking_estimate_confirm)) }
                    }
                    // Empty while the estimate loads; Loading is the view model's state for a failed one.
                    EstimationState.Empty -> Text(stringResource(R.string.booking_estimate_loading))
                    EstimationState.Loading -> Text(stringResource(R.string.booking_estimate_error))
                    // Failed has its own text, separate from the one shown in the Loading branch.
                    EstimationState.Failed -> Text(stringResource(R.string.booking_estimate_failed))
                }
            }
        }
    }
}
