/*
 * The first lambda connects the notification center screen to a view model and a formatter
 * obtained through Kodein. It collects the view model's state with lifecycle awareness, sends UI
 * events to handleEvent and renders NotificationCenterScreen. A back press sends EmptyStatus and
 * the ON_CREATE event sends LoadingStatus. The activity finishes only when a consumed one-time
 * event equals NotificationCenterEvent.NoOp. The second lambda renders every sample notification
 * as a list item with a fixed-label formatter, so the shown times never depend on the current
 * clock.
 */
package notificationcenter.composable

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.effect.HandleOneTimeEventEffect
import app.notificationcenter.NotificationCenterEvent
import app.notificationcenter.NotificationCenterStatus as NotificationCenterUiEvent
import app.notificationcenter.NotificationCenterUiState
import app.notificationcenter2.NotificationCenterViewModel
import app.notification.model.CustomerNotification
import app.notification3.NotificationSamples
import app.notify.time.RelativeTimeFormatter
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel

/**
 * Holder for the composable lambdas of the notification center screen.
 */
object NotificationCenterComposables {

    /**
     * The Activity cast is nullable, so outside an Activity the finish lambda silently does
     * nothing.
     */
    val `lambda-1`: @Composable () -> Unit = {
        val activity = LocalContext.current as? Activity
        val viewModel by rememberViewModel<NotificationCenterViewModel>()
        val notificationRelativeDateTimeFormatter: RelativeTimeFormatter by rememberInstance()
        val onEvent: (NotificationCenterUiEvent) -> Unit = viewModel::handleEvent
        val finishActivity: () -> Unit = { activity?.finish() }
        val uiState: NotificationCenterUiState =
            viewModel.state.collectAsStateWithLifecycle().value

        BackHandler {
            // The back press is intercepted instead of closing the screen. It reports EmptyStatus
            // to the view model, and the screen closes only if a NoOp one-time event comes back.
            viewModel.handleEvent(NotificationCenterUiEvent.EmptyStatus)
        }

        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            // Runs when the lifecycle reaches ON_CREATE and sends LoadingStatus through the same
            // onEvent path the screen uses.
            onEvent(NotificationCenterUiEvent.LoadingStatus)
        }

        // Closes the screen when the view model emits the matching one-time event
        HandleOneTimeEventEffect {
            // Each event's content is taken through consume(). Null events or null content are
            // skipped, and any content other than NoOp is ignored here.
            viewModel.singleEvent.collect { event ->
                event?.consume()?.let { content ->
                    if (content == NotificationCenterEvent.NoOp) {
                        finishActivity()
                    }
                }
            }
        }

        NotificationCenterScreen(
            uiState = uiState,
            notificationRelativeDateTimeFormatter = notificationRelativeDateTimeFormatter,
            onEvent = onEvent,
        )
    }

    /**
     * Lists the sample notifications with a fixed relative date formatter.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Column {
            // Each sample becomes one list item with its own new FixedRelativeDateTimeFormatter
            // and 16 dp padding on every side.
            NotificationSamples.notifications.toList().forEach { sample: CustomerNotification ->
                NotificationListItem(
                    notification = sample,
                    notificationRelativeDateTimeFormatter = FixedRelativeDateTimeFormatter(),
                    modifier = Modifier.padding(16.dp),
                )
            }
        }
    }
}
