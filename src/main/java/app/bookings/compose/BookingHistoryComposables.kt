/*
 * Connects BookingHistoryViewModel, obtained through Kodein, to BookingHistoryContainer by
 * collecting its state with lifecycle awareness and passing handleEvent down. The host activity is
 * finished on a system back press or on a Load effect from singleEvent. The ON_CREATE lifecycle
 * event sends Back2 to the view model.
 */
package app.bookings.compose

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import booking9.BookingListAction as BookingsHistoryUiEffect
import booking9.HistoryNavigation as BookingsHistoryUiEvent
import effect.LaunchedSideEffect
import org.kodein.di.compose.rememberViewModel
import booking.ui.BookingHistoryViewModel

internal object BookingHistoryComposables {

    /**
     * If the context is not an Activity, the safe cast yields null, so finishActivity then does
     * nothing for back presses or Load.
     */
    internal val content: @Composable () -> Unit = {
        val viewModel by rememberViewModel<BookingHistoryViewModel>()

        val context = LocalContext.current
        val activity = context as? Activity
        val finishActivity = { activity?.finish() }
        val handleEvent = viewModel::handleEvent

        val uiState by viewModel
            .state
            .collectAsStateWithLifecycle()

        BackHandler { finishActivity() }

        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            handleEvent(BookingsHistoryUiEvent.Back2)
        }

        // Closes the activity when the view model emits Load
        LaunchedSideEffect {
            viewModel.singleEvent.collect {
                // A null emission gives null here, which never equals Load, so it is skipped;
                // other effects still go through consume() but cause no action.
                if (it?.consume() == BookingsHistoryUiEffect.Load) {
                    finishActivity()
                }
            }
        }

        BookingHistoryContainer(
            uiState = uiState,
            handleEvent = handleEvent
        )
    }
}
