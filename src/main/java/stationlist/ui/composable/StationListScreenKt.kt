/*
 * Renders a searchable list of stations whose state and events come from a StationListViewModel
 * obtained through a Kodein module scoped to this screen. StationListScreen collects the view
 * model's state in a lifecycle-aware way, requests a refresh on every resume, turns back presses
 * into a Dismissed event and finishes the hosting Activity when a one-shot NavigateBack action
 * arrives. StationListContainer places the loading, list and error views inside a collapsing
 * scaffold. StationListContent keeps the search text locally and hands it to StationList, which
 * filters the state and emits one clickable StationRow per station. All user input travels upward
 * through the single handleEvent callback, so below the screen only the search text and scroll
 * state are held locally.
 */
package stationlist.ui.composable

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.dialogs.LoadingDialog
import app.stationlist.StationListViewModel
import app.stationlist.state.StationListAction
import app.stationlist.state.StationListError
import app.stationlist.state.StationListEvent as StationListUiEvent
import app.stationlist.state.StationListUiState
import app.stations.Station
import app.stations.VehicleStation
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType
import dialog2.ConnectionErrorDecisionDialog
import stationlist.R
import stationlist.di.stationListModule
import stops.StopKind
import ui.compose.textfields.CoreTextField
import org.kodein.di.compose.rememberViewModel
import org.kodein.di.compose.withDI

@Composable
fun StationListScreen(stationListViewType: StopKind) =
    withDI(stationListModule()) {
        val viewModel: StationListViewModel by rememberViewModel()
        // The safe cast yields null when the context is not an Activity, in which case a
        // NavigateBack action is simply ignored.
        val context = LocalContext.current as? Activity

        val uiState by viewModel.state.collectAsStateWithLifecycle()

        BackHandler {
            viewModel.handleEvent(StationListUiEvent.Dismissed)
        }

        // Fires on the first display as well as on every return to the foreground, so the list is
        // reloaded for the given kind each time the screen resumes.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            viewModel.handleEvent(StationListUiEvent.OnRefreshed(stationListViewType))
        }

        // Keyed on the flow instance, so collection restarts only if the view model exposes a
        // different flow; a null event or any action other than NavigateBack does nothing here.
        LaunchedEffect(viewModel.singleEvent) {
            viewModel.singleEvent.collect { singleEvent ->
                val action = singleEvent?.consume()

                if (action == StationListAction.NavigateBack) {
                    context?.finish()
                }
            }
        }

        StationListContainer(
            uiState,
            stationListViewType = stationListViewType,
            onBackPressed = { viewModel.handleEvent(StationListUiEvent.Dismissed) },
            handleEvent = viewModel::handleEvent
        )
    }

@Composable
fun StationListContainer(
    uiState: StationListUiState,
    stationListViewType: StopKind,
    onBackPressed: () -> Unit,
    handleEvent: (StationListUiEvent) -> Unit,
) = AppTheme {
    // The loading dialog, list and error are checked independently, so more than one can show at
    // once, and an empty station list renders nothing but the toolbar.
    CollapsingScaffold(onBackPressed) { paddingValues ->

        if (uiState.isLoading)
            LoadingDialog()

        if (uiState.stations.isNotEmpty())
            StationListContent(
                uiState,
                stationListViewType,
                handleEvent,
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            )

        uiState.error?.let { StationListError(it, onBackPressed) }
    }
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CollapsingScaffold(
    onBackPressed: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    // With exit-until-collapsed behaviour the toolbar shrinks as the list scrolls up and expands
    // again only once the list is back at its top; the nestedScroll modifier below is what feeds
    // list scrolling into it.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    AppTheme {
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                CollapsingToolbar(
                    title = stringResource(R.string.station_list_title),
                    navigationType = NavigationType.BACK,
                    onNavigationPressed = onBackPressed,
                    scrollBehavior = scrollBehavior
                )
            },
            content = { paddingValues -> content(paddingValues) }
        )
    }
}


@Composable
private fun StationListContent(
    uiState: StationListUiState,
    stopKind: StopKind,
    handleEvent: (StationListUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The query lives only in this composable, so it is lost when the list leaves composition, for
    // example when the stations become empty, and it is never sent to the view model.
    var searchText by remember { mutableStateOf("") }

    val badgeIcon = R.drawable.ic_search
    val largeIcon = R.drawable.ic_close

    Column(modifier = modifier) {
        // The trailing icon resets the query to empty, which makes StationList filter again with
        // an empty string.
        CoreTextField(
            value = searchText,
            onValueChange = {
                searchText = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            placeholder = stringResource(
                when (stopKind) {
                    // The when has no else branch, so adding a StopKind value will not compile
                    // until it is mapped to a hint here.
                    StopKind.PICK_UP_STOP,
                    StopKind.DROP_OFF_STOP -> R.string.station_list_search_stop_hint

                    StopKind.STATION -> R.string.station_list_search_station_hint
                }
            ),
            singleLine = true,
            maxLines = 1,
            leadingIcon = badgeIcon,
            trailingIcon = largeIcon,
            onTrailingIconClick = { searchText = "" }
        )

        StationList(
            uiState = uiState,
            stopKind = stopKind,
            handleEvent = handleEvent,
            searchText = searchText,
            modifier = Modifier.padding(top = 12.dp)
        )
    }
}


@Composable
private fun StationList(
    uiState: StationListUiState,
    stopKind: StopKind,
    handleEvent: (StationListUiEvent) -> Unit,
    searchText: String,
    modifier: Modifier = Modifier,
) {
    // The filtered list is rebuilt whenever searchText or uiState changes, so typing never
    // recomputes during unrelated recompositions.
    val stations by remember(uiState, searchText) {
        derivedStateOf { uiState.filter(searchText) }
    }
    LazyColumn(
        modifier = modifier
    ) {
        // Item keys are station ids, so ids must be unique within the filtered list, because a
        // lazy list rejects duplicate keys; keying keeps each row's state attached to its station
        // when filtering removes rows above it.
        items(
            count = stations.size,
            key = { index -> stations[index].id },
            contentType = { null },
            itemContent = {
                StationRow(
                    station = stations[it],
                    stationListViewType = stopKind,
                    handleEvent = handleEvent,
                    modifier = Modifier.fillMaxWidth()
                )

                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = DesignSystemTheme.colorScheme.outline
                )
            },
        )
    }
}


@Composable
fun StationRow(
    station: Station,
    stationListViewType: StopKind,
    handleEvent: (StationListUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole row is the click target, and the event carries both the station and the kind the
    // list was opened for, so the view model can tell which stop is being chosen.
    Row(
        modifier = modifier.clickable { handleEvent(StationListUiEvent.OnStationSelected(station, stationListViewType)) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier
            .wrapContentHeight()
            .padding(16.dp)) {
            Text(
                text = station.name,
                modifier = Modifier.wrapContentWidth(),
                color = DesignSystemTheme.colorScheme.onSurface,
                style = DesignSystemTheme.typography.bodyLarge
            )
            // The type check smart-casts station so weldeNia can be read; for a list of "A" and
            // "B" the second line reads "A, B", and an empty list shows no second line.
            if (station is VehicleStation && station.weldeNia.isNotEmpty())
                Text(
                    text = station.weldeNia.joinToString(", "),
                    modifier = Modifier.wrapContentWidth(),
                    color = DesignSystemTheme.colorScheme.textSecondary,
                    style = DesignSystemTheme.typography.bodyRegular
                )
        }

        // The weighted spacer takes all leftover width, pushing the chevron to the row's end
        // regardless of the name length.
        Spacer(Modifier.weight(1f))
        // The chevron is decorative, so it has no content description for accessibility services.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 24.dp)
                .size(16.dp),
            tint = DesignSystemTheme.colorScheme.outline
        )
    }
}

@Composable
private fun StationListError(
    error: StationListError,
    onBackPressed: () -> Unit
) {
    // Only LoadFailed shows a dialog, and both of its buttons go to onBackPressed; any other error
    // kind renders nothing.
    when (error) {
        is StationListError.LoadFailed -> ConnectionErrorDecisionDialog(
            onRetry = onBackPressed,
            onCancel = onBackPressed
        )

        else -> Unit
    }
}
