/*
 * Shows a paged list of bookings for one booking status, using a view model taken from the app's
 * Kodein container. BookingListScreen asks for bookings on every resume and collects the view
 * model's state. It also listens for the view model's one-shot effects, which either open a
 * booking detail deep link or finish the host activity. BookingsListContainer turns the paging
 * load state into an error dialog, an empty-state prompt or a shimmer placeholder, and fades the
 * list in whenever it has items. Row taps and buttons go back to the view model as BookingsUiEvent
 * values.
 */
package app.bookings.compose

import android.app.Activity
import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import coil.compose.AsyncImage

import booking.model.Booking
import booking.model.IntendedUse
import booking9.BookingNavigation as BookingEffect
import booking.contract.BookingsError
import booking9.BookingAction as BookingsUiEvent
import booking9.BookingListUiState
import booking.format.formatPeriod
import booking.ui.BookingListViewModel
import bookingshistory.R
import app.deeplink.bookingDetail as bookingDetailFactory
import deeplink.DeepLinkRequest as NavigationTarget

import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.withDI
import org.kodein.di.direct
import org.kodein.di.instance

import seat.code.galnotec.api.booking.model.BookingStatus

import app.map4.staticmap.StaticMapUrlBuilder
import app.di.modules3.AppDiHolder.appDi
import ui.buttons.FilledButton as PrimaryButton
import app.theme.DesignSystemTheme
import dialog2.UnknownErrorDialog as ErrorDialog
import effects.LaunchedLifecycleEffect
import shimmer.shimmerBrush

/**
 * Draws one BookingRow plus a divider for each loaded item; a tap sends
 * NavigateToBookingDetailRequested with that booking's id. Reading uiState[index] lets the paging
 * library load more pages as the user scrolls. A null entry draws neither a row nor a divider.
 */
@Composable
private fun BookingList(
    uiState: LazyPagingItems<Booking>,
    staticMapProvider: StaticMapUrlBuilder,
    handleEvent: (BookingsUiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
    ) {
        items(uiState.itemCount) { index ->
            uiState[index]?.let { booking ->
                BookingRow(
                    booking,
                    staticMapProvider = staticMapProvider,
                    modifier = Modifier.clickable(
                        onClick = {
                            handleEvent(BookingsUiEvent.NavigateToBookingDetailRequested(booking.id))
                        }))
                // The divider follows every row, the last one included, and is inset 16dp on both
                // sides.
                HorizontalDivider(
                    modifier = Modifier.padding(
                        horizontal = 16.dp
                    ),
                    thickness = 1.dp,
                    color = DesignSystemTheme.colorScheme.grey3Color
                )
            }
        }
    }
}

/**
 * Entry screen for one booking status; all later requests for bookings reuse that status.
 */
@Composable
fun BookingListScreen(
    bookingStatus: BookingStatus,
) {
    withDI(appDi) {
        // remember keeps the same view model across recompositions; it is resolved straight from
        // appDi.
        val viewModel: BookingListViewModel = remember { appDi.direct.instance() }
        // This is null when the context is not an Activity; navigation then gets a null context,
        // and finishing the activity does nothing.
        val activity = LocalContext.current as? Activity
        // The navigator function comes from the DI scope that withDI sets up; navigationHandler
        // binds it to the current activity.
        val navigator: (Context?, (String) -> NavigationTarget) -> Unit by rememberInstance()
        val navigationHandler: ((String) -> NavigationTarget) -> Unit = { navigationCommand ->
            navigator(activity, navigationCommand)
        }
        val uiState by viewModel.state.collectAsStateWithLifecycle()

        // This runs on every ON_RESUME, so coming back from a detail screen asks for the bookings
        // again.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            viewModel.handleEvent(BookingsUiEvent.OnBookingsRequested(bookingStatus))
        }

        // Null events, and events whose consume() returns null, are ignored; the when handles
        // NavigateToBookingDetail, Back2 and Close.
        LaunchedLifecycleEffect {
            viewModel.singleEvent.collect { event ->
                event?.consume()?.let {
                    when (it) {
                        is BookingEffect.NavigateToBookingDetail -> {
                            // bookingDetailFactory turns the booking id into a
                            // String-to-NavigationTarget function, which is handed to the
                            // navigator together with the activity.
                            navigationHandler(bookingDetailFactory(it.bookingId))
                        }

                        // Back2 and Close both finish the host activity.
                        BookingEffect.Back2,
                        BookingEffect.Close -> {
                            activity?.finish()
                        }
                    }
                }
            }
        }
        // A delegated property, so the builder is resolved from appDi when it is read.
        val staticMapProvider: StaticMapUrlBuilder by appDi.instance()
        // The error dialog calls onBackPressed for both dismiss and retry, and here that sends
        // Refresh to the view model.
        BookingsListContainer(
            uiState = uiState,
            staticMapProvider = staticMapProvider,
            onBackPressed = { viewModel.handleEvent(BookingsUiEvent.Refresh) },
            handleEvent = viewModel::handleEvent
        )
    }
}

/**
 * One booking card: a text column with a chevron pushed to the right, and an optional map below
 * it.
 */
@Composable
fun BookingRow(
    booking: Booking,
    staticMapProvider: StaticMapUrlBuilder,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // The reference line is left out when referenceId is empty.
                if (booking.referenceId.isNotEmpty()) {
                    Text(
                        text = "# " + booking.referenceId,
                        modifier = Modifier.wrapContentWidth(),
                        color = DesignSystemTheme.colorScheme.grey6Color,
                        style = DesignSystemTheme.typography.bodyXSmallStyle
                    )
                }
                // Null station names are dropped before joining: stations "A" and null give "A",
                // while "A" and "B" give "A - B".
                if (booking.hasStation) {
                    Text(
                        text = listOfNotNull(booking.stationName, booking.destinationStationName).joinToString(" - "),
                        modifier = Modifier.wrapContentWidth(),
                        color = DesignSystemTheme.colorScheme.blackColor,
                        style = DesignSystemTheme.typography.bodySmallStyle
                    )
                }
                // A booking with finishedOn shows the period from activatedOn to finishedOn;
                // otherwise it shows the reservation window.
                Text(
                    text = booking.finishedOn
                        ?.let { formatPeriod(booking.activatedOn, it) }
                        ?: formatPeriod(booking.reservationStart, booking.reservationEnd),
                    modifier = Modifier.wrapContentWidth(),
                    color = DesignSystemTheme.colorScheme.blackColor,
                    style = DesignSystemTheme.typography.bodyStyle
                )
                // The personal label appears only for IntendedUse.PERSONAL.
                if (booking.intendedUse == IntendedUse.PERSONAL) {
                    Text(
                        text = stringResource(R.string.booking_personal),
                        modifier = Modifier.wrapContentWidth(),
                        color = DesignSystemTheme.colorScheme.blackColor,
                        style = DesignSystemTheme.typography.bodySmallSemiBoldStyle
                    )
                }
            }
            // The weighted spacer takes the free width, which keeps the chevron at the row's end.
            Spacer(
                modifier = Modifier.weight(1f),
            )
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = DesignSystemTheme.colorScheme.blackColor
            )
        }
        // The map appears only when the start station has a location; the destination location may
        // be null and is passed on unchanged. A 400 by 200 image is requested, then shown full
        // width, cropped to 16:9.
        if (booking.station?.location != null) {
            var url = staticMapProvider.buildUrl(booking.station?.location, booking.destinationStation?.location, 400, 200)
            AsyncImage(
                model = url,
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .clip(MaterialTheme.shapes.medium),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Picks what to show from the paging load state; the list's own visibility is decided apart from
 * the when.
 */
@Composable
fun BookingsListContainer(
    uiState: BookingListUiState, 
    staticMapProvider: StaticMapUrlBuilder, 
    onBackPressed: () -> Unit, 
    handleEvent: (BookingsUiEvent) -> Unit
) {
    // Collects uiState.bookings as paging items; booking is the item list, not a single booking.
    val booking = uiState.bookings.collectAsLazyPagingItems()
    when {
        // A load error of any kind brings up the generic error dialog.
        booking.loadState.hasError -> {
            BookingsListError(BookingsError.Generic, onBackPressed)
        }
        // Once loading has settled with zero items, the empty-state prompt is shown.
        booking.loadState.isIdle && booking.itemCount == 0 -> {
            EmptyBookingsList(
                handleEvent = handleEvent,
                modifier = Modifier.fillMaxSize().padding(16.dp)
            )
        }
        else -> {
            // The shimmer placeholder shows only while a refresh is loading and no items exist
            // yet; it fades out as soon as the first item arrives.
            if (booking.loadState.refresh is LoadState.Loading) {
                AnimatedVisibility(
                    visible = booking.itemCount == 0,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    PlaceHolderContent()
                }
            }
        }
    }
    // This sits outside the when, so loaded items stay visible even while the error dialog or the
    // placeholder branch is active.
    AnimatedVisibility(
        visible = booking.itemCount > 0,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        BookingList(
            uiState = booking,
            staticMapProvider = staticMapProvider,
            handleEvent = handleEvent,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Only BookingsError.Generic shows a dialog; any other error draws nothing.
 */
@Composable
private fun BookingsListError(error: BookingsError, onBackPressed: () -> Unit) {
    if (error is BookingsError.Generic) {
        ErrorDialog(
            onDismiss = onBackPressed,
            onRetry = onBackPressed
        )
    }
}

/**
 * Empty-state message with one action button that sends Retry to the view model.
 */
@Composable
fun EmptyBookingsList(
    handleEvent: (BookingsUiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.bookings_empty_message),
            modifier = Modifier.padding(top = 24.dp),
            color = DesignSystemTheme.colorScheme.blackColor,
            style = DesignSystemTheme.typography.bodyStyle
        )
        PrimaryButton(
            text = stringResource(R.string.bookings_empty_action),
            modifier = Modifier.wrapContentWidth().padding(16.dp),
            icon = R.drawable.ic_empty_action,
            onClick = { handleEvent(BookingsUiEvent.Retry) }
        )
    }
}

/**
 * Four skeleton entries, each made of a 100dp and a 200dp shimmer bar, both 16dp high with 8dp
 * rounded corners, followed by a divider like the real rows.
 */
@Composable
fun PlaceHolderContent(
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        repeat(4) {
            Column(
                modifier = Modifier.padding(top = 16.dp)
            ) {
                Box(
                    modifier = Modifier
                        .height(16.dp)
                        .width(100.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(shimmerBrush())
                )
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .height(16.dp)
                        .width(200.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(shimmerBrush())
                )
                HorizontalDivider(
                    modifier = Modifier.padding(top = 16.dp),
                    thickness = 1.dp,
                    color = DesignSystemTheme.colorScheme.grey3Color
                )
            }
        }
    }
}
