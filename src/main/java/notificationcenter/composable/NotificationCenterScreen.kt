/*
 * Draws a notification-center screen in Jetpack Compose: a collapsing top bar above a paged list
 * of customer notifications. The public screen passes its UI state, a relative-time formatter and
 * an event callback to the container, which applies the theme, the scaffold and toolbar scrolling.
 * The content collects the paging flow from the UI state. From the load state and item count it
 * picks an error dialog, an empty-state illustration or a shimmer placeholder, and it fades the
 * list in whenever items exist. User actions leave the screen only as NotificationCenterStatus
 * values sent to onEvent: EmptyStatus on back navigation, and InitialStatus on both buttons of the
 * error dialog.
 */
package notificationcenter.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType
import app.di.ModuleScope
import app.notification.model.CustomerNotification
import app.notificationcenter.NotificationCenterStatus
import app.notificationcenter.NotificationCenterUiState
import app.notify.time.RelativeTimeFormatter
import shimmer.shimmerBrush
import app.theme.DesignSystemTheme
import dialog2.ConnectionErrorDecisionDialog
import notificationcenter.R
import notificationcenter.di.notificationCenterModules

@Composable
fun NotificationCenterScreen() {
    // Loads the feature's dependency modules for the screen's content.
    ModuleScope(modules = notificationCenterModules()) {
        // The view model and the formatter are resolved inside ModuleScope, from the modules loaded there.
        NotificationCenterComposables.`lambda-1`()
    }
}

/**
 * Renders the loaded notifications as a lazy list, with each row followed by a 1dp divider inset
 * 16dp on both sides.
 */
@Composable
private fun CustomerNotificationList(
    items: LazyPagingItems<CustomerNotification>,
    formatter: RelativeTimeFormatter,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier) {
        // Rows are keyed by notification id, so per-row state such as the once-a-minute date
        // coroutine stays with its notification when pages arrive or items shift; a duplicate id
        // makes the lazy list throw.
        items(
            count = items.itemCount,
            key = items.itemKey { it.id },
            contentType = items.itemContentType { it },
        ) { index ->
            val notification = items[index]
            // Indexing with items[index] also tells the paging library which position is in view
            // so it can load further pages; a null entry is a placeholder for a not-yet-loaded
            // item and draws nothing, not even its divider.
            if (notification != null) {
                CustomerNotificationRow(
                    modifier =
                    Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 16.dp,
                    ),
                    notification = notification,
                    formatter = formatter,
                )
                HorizontalDivider(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = DesignSystemTheme.colorScheme.outline,
                )
            }
        }
    }
}

/** The screen itself: [uiState]'s notifications, listed with their dates relative to now. */
@Composable
fun NotificationCenterScreen(
    uiState: NotificationCenterUiState,
    notificationRelativeDateTimeFormatter: RelativeTimeFormatter,
    onEvent: (NotificationCenterStatus) -> Unit,
) = NotificationCenterContainer(uiState, notificationRelativeDateTimeFormatter, onEvent)

/**
 * Internal entry to the row composable, taking the same arguments in the same order.
 */
@Composable
internal fun NotificationListItem(notification: CustomerNotification, notificationRelativeDateTimeFormatter: RelativeTimeFormatter, modifier: Modifier) =
    CustomerNotificationRow(notification, notificationRelativeDateTimeFormatter, modifier)

/**
 * One notification: an icon tinted by feedback level, a relative date, an unread dot, and two or
 * three text lines whose roles depend on hasServiceName(). With a service name the lines are
 * service name, title, body; without one they are title, body.
 */
@Composable
@Suppress("LongMethod")
private fun CustomerNotificationRow(
    notification: CustomerNotification,
    formatter: RelativeTimeFormatter,
    modifier: Modifier = Modifier,
) {
    val colorScheme = DesignSystemTheme.colorSemanticScheme
    val warningColor = colorScheme.warning
    val importantColor = colorScheme.important
    val infoColor = colorScheme.info

    // Keyed on feedbackLevel, so the when runs again only when the level changes. SUCCESS and INFO
    // share the info icon and color. The when is exhaustive over the enum, so adding a level
    // without a branch stops compilation.
    val (notificationIcon, color) = remember(notification.feedbackLevel) {
        when (notification.feedbackLevel) {
            CustomerNotification.FeedbackLevel.IMPORTANT ->
                R.drawable.ic_notification_important to importantColor

            CustomerNotification.FeedbackLevel.WARNING -> R.drawable.ic_notification_warning to warningColor
            CustomerNotification.FeedbackLevel.SUCCESS -> R.drawable.ic_notification_info to infoColor
            CustomerNotification.FeedbackLevel.INFO -> R.drawable.ic_notification_info to infoColor
        }
    }

    // Refreshes the relative date once a minute.
    val formattedNotificationDate by produceState(initialValue = "") {
        // The loop runs in produceState's coroutine, which starts after first composition and is
        // cancelled when the row leaves composition. The date therefore shows "" for the first
        // frame, and a notification formatted at 59 seconds old is formatted again 60 seconds
        // later.
        while (true) {
            value = formatter.format(notificationDate = notification.createdOn)
            delay(TimeUnit.MINUTES.toMillis(1L))
        }
    }

    // A null readOn means unread, and only then is the unread dot drawn. Keying on readOn rebuilds
    // the derived state when the read time changes.
    val isUnread by remember(notification.readOn) { derivedStateOf { notification.readOn == null } }

    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Aligned to the row's top so the icon stays beside the first line when the name or
            // title wraps.
            Icon(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Top),
                imageVector = ImageVector.vectorResource(id = notificationIcon),
                contentDescription = null,
                tint = color,
            )

            // The first line shows the service name in accent color when one exists, otherwise the
            // title in bold. weight(1f) gives it all width the date doesn't take.
            if (notification.hasServiceName()) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = notification.displayServiceName,
                    color = DesignSystemTheme.colorScheme.textAccent,
                    style = DesignSystemTheme.typography.bodyRegular,
                )
            } else {
                Text(
                    modifier = Modifier.weight(1f),
                    text = notification.title,
                    color = DesignSystemTheme.colorScheme.textSecondary,
                    style = DesignSystemTheme.typography.bodyBold,
                )
            }

            // The date keeps its natural width at the row's end; the weighted text before it
            // shrinks or wraps instead.
            Text(
                text = formattedNotificationDate,
                modifier = Modifier.wrapContentSize(),
                color = DesignSystemTheme.colorScheme.textSecondary,
                style = DesignSystemTheme.typography.bodyRegular,
            )
        }

        // The 40dp start inset puts this line under the first line's text when the icon is 24dp
        // wide (24dp icon + 16dp spacing), the same proportions the placeholder skeleton draws.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The second line moves down by one role: the title when a service name took the first
            // line, otherwise the body in primary color.
            if (notification.hasServiceName()) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = notification.title,
                    color = DesignSystemTheme.colorScheme.textSecondary,
                    style = DesignSystemTheme.typography.bodyBold,
                )
            } else {
                Text(
                    modifier = Modifier.weight(1f),
                    text = notification.body,
                    color = DesignSystemTheme.colorScheme.textPrimary,
                    style = DesignSystemTheme.typography.bodyRegular,
                )
            }

            if (isUnread) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_notification_unread),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize(),
                    contentScale = ContentScale.Inside,
                )
            }
        }

        // A third line for the body exists only when the service name used the first line, so no
        // row shows the body twice.
        if (notification.hasServiceName()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp, top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = notification.body,
                    color = DesignSystemTheme.colorScheme.textSecondary,
                    style = DesignSystemTheme.typography.bodyRegular,
                )
            }
        }
    }
}

/**
 * Wraps the content in the design-system theme and a Scaffold whose top bar collapses as the list
 * scrolls.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NotificationCenterContainer(
    uiState: NotificationCenterUiState,
    formatter: RelativeTimeFormatter,
    onEvent: (NotificationCenterStatus) -> Unit = {},
) {
    // With exitUntilCollapsed the toolbar collapses as content scrolls up and expands again only
    // when scrolled back to the top. The Scaffold's nestedScroll modifier forwards the list's
    // scroll to it.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    DesignSystemTheme {
        Scaffold(
            modifier = Modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection),
            topBar = {
                CollapsingToolbar(
                    title = stringResource(id = R.string.notification_center_title),
                    navigationType = NavigationType.BACK,
                    scrollBehavior = scrollBehavior,
                    onNavigationPressed = {
                        onEvent(NotificationCenterStatus.EmptyStatus)
                    },
                )
            },
        ) { contentPadding ->
            NotificationCenterContent(
                modifier = Modifier
                    .padding(paddingValues = contentPadding)
                    .fillMaxSize(),
                uiState = uiState,
                onEvent = onEvent,
                formatter = formatter,
            )
        }
    }
}

/**
 * Chooses what to show from the paging state; the when branches and the list below are siblings,
 * so a placeholder and the list can be visible at once during the fade.
 */
@Composable
private fun NotificationCenterContent(
    uiState: NotificationCenterUiState,
    formatter: RelativeTimeFormatter,
    modifier: Modifier = Modifier,
    onEvent: (NotificationCenterStatus) -> Unit = {},
) {
    // Collects the paging flow for the life of this composition; recompositions keep the same
    // LazyPagingItems.
    val notifications = uiState.customerNotifications.collectAsLazyPagingItems()
    // Retry and cancel both send InitialStatus.
    val onRetry = {
        onEvent(NotificationCenterStatus.InitialStatus)
    }
    when {
        // Error is checked first, so a failed load with no items shows the dialog rather than the
        // empty illustration.
        notifications.isErrorState() -> {
            ConnectionErrorDecisionDialog(onRetry = onRetry, onCancel = onRetry)
        }

        // Reached only when loading has finished with no items: the illustration with the empty
        // message.
        notifications.isEmptyState() -> {
            NotificationCenterEmptyState(modifier = modifier)
        }

        // A refresh with items already loaded keeps visible false, so the shimmer appears only on
        // a first load, such as a refresh with itemCount 0.
        notifications.isLoadingState() -> {
            AnimatedVisibility(
                visible = notifications.isListEmpty(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                NotificationCenterPlaceHolderContent(modifier = modifier)
            }
        }
    }
    // Outside the when, so the list stays visible whenever itemCount > 0, even while a refresh is
    // running or a later page fails to load.
    AnimatedVisibility(
        visible = notifications.hasItems(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        CustomerNotificationList(
            modifier = modifier,
            items = notifications,
            formatter = formatter,
        )
    }
}

/**
 * Centered illustration with a message 48dp below it.
 */
@Composable
private fun NotificationCenterEmptyState(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(48.dp),
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_notification_empty),
                contentDescription = null,
                modifier = Modifier.wrapContentSize(),
                contentScale = ContentScale.Inside,
            )

            Text(
                modifier =
                Modifier
                    .wrapContentSize(),
                text = stringResource(id = R.string.notification_center_empty_message),
                color = DesignSystemTheme.colorScheme.textSecondary,
                style = DesignSystemTheme.typography.bodyBold,
            )
        }
    }
}

/**
 * Shimmer skeleton imitating notification rows while the first page loads.
 */
@Composable
private fun NotificationCenterPlaceHolderContent(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // The number of skeleton rows is fixed, not derived from screen height.
        repeat(times = 13) {
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A 24dp circle in place of the notification icon.
                    Box(
                        modifier =
                        Modifier
                            .height(24.dp)
                            .width(24.dp)
                            .clip(CircleShape)
                            .background(shimmerBrush()),
                    )

                    // The padding applies before clip and background, so the shimmer bar is the
                    // full width minus 32dp, leaving 16dp gaps on each side.
                    Box(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(shimmerBrush()),
                    )
                }
                // Width 250dp with 40dp padding on each side draws a 170dp bar starting 40dp in,
                // level with the real rows' second line.
                Box(
                    modifier =
                    Modifier
                        .padding(top = 8.dp)
                        .height(16.dp)
                        .width(250.dp)
                        .padding(horizontal = 40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(shimmerBrush()),
                )
                HorizontalDivider(
                    modifier = Modifier.padding(top = 16.dp),
                    thickness = 1.dp,
                    color = DesignSystemTheme.colorScheme.outline,
                )
            }
        }
    }
}

/**
 * Any failed load state (refresh, prepend or append) counts only while no items are loaded; a
 * failed later page with items present shows no dialog.
 */
private fun LazyPagingItems<CustomerNotification>.isErrorState(): Boolean =
    loadState.hasError && isListEmpty()

private fun LazyPagingItems<CustomerNotification>.isListEmpty(): Boolean = itemCount == 0

/**
 * isIdle means no load is in progress, so together with isListEmpty this marks a finished load
 * that produced nothing.
 */
private fun LazyPagingItems<CustomerNotification>.isEmptyState(): Boolean =
    loadState.isIdle && isListEmpty()

/**
 * Only the refresh state counts; appending later pages never brings back the shimmer.
 */
private fun LazyPagingItems<CustomerNotification>.isLoadingState(): Boolean =
    loadState.refresh is LoadState.Loading

private fun LazyPagingItems<CustomerNotification>.hasItems(): Boolean = itemCount > 0
