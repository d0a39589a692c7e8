package pelnolor

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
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
import stations.CatalogRequest as AlternativeStationsUiEffect
import stations.CatalogEvent as AlternativeStationsUiEvent
import stations.AlternativesResult as AlternativeStationsUiState
import app.galnotec.di.AppDi
import app.deeplink.CatalogRoutes
import effects.LaunchedLifecycleEffect
import dialog2.UnknownErrorDialog as ErrorView
import app.ui.dialogs.LoadingDialog as LoadingView
import app.station.AlternativeStationUiModel as AlternativeStation
import app.station.StationStatus as AvailabilityStatus
import deeplink.DeepLinkRequest as NavigationDestination
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel
import org.kodein.di.compose.withDI
import app.theme.AppTheme
import app.compose.topbar.CollapsingToolbar as CollapsingTopAppBar
import app.compose.topbar.NavigationType as TopBarNavigationIcon
import app.ui.util.doNothing
import pelnolor.viewmodel.PelnoLorViewModel

/**
 * Represents the entry point composable for Alternative Stations Screen.
 *
 * **Responsible for:** Rendering the overall Alternative Stations screen structure including the scaffold, the top bar and content.
 *
 * @param stationId Id of the station where we want to find the alternative stations for.
 */
@Composable
fun PelnoLorScreen(stationId: String) {
    withDI(AppDi.di) {
        val navigator: (Context, (String) -> NavigationDestination) -> Unit by rememberInstance()
        val viewModel: PelnoLorViewModel by rememberViewModel()
        // Collection pauses while the lifecycle is below STARTED, so uiState is not updated in the
        // background.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

        val context = LocalContext.current
        // If the context is not an Activity, activity is null and onClose does nothing.
        val activity = context as? Activity

        val onClose: () -> Unit = { activity?.finish() }
        val navigate: ((String) -> NavigationDestination) -> Unit = { navigationCommand ->
            navigator(context, navigationCommand)
        }

        val handleEvent: (AlternativeStationsUiEvent) -> Unit = viewModel::handleEvent

        // System back is not handled by finishing directly. It is sent to the view model as
        // CloseClicked, and the activity only finishes when a Close effect comes back.
        BackHandler {
            handleEvent(AlternativeStationsUiEvent.Reset)
        }

        // This runs when the lifecycle reaches ON_CREATE, not on every recomposition, so stationId
        // is passed to the view model once per created lifecycle.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            handleEvent(AlternativeStationsUiEvent.LoadAlternatives(stationId))
        }

        // Dispatches one-off effects from the view model:
        // - Close finishes the hosting activity
        // - Navigate opens the destination through the injected navigator
        LaunchedLifecycleEffect {
            // Null events are skipped, and so are events for which getContentIfNotHandled returns
            // null.
            viewModel.statuses.collect { event ->
                event?.consume()?.let { effect ->
                    when (effect) {
                        AlternativeStationsUiEffect.Idle -> onClose()

                        is AlternativeStationsUiEffect.OpenCatalog -> navigate(CatalogRoutes.route(effect.stationId))
                    }
                }
            }
        }

        PelnoLorContainer(uiState, handleEvent)
    }
}

/**
 * Represents the container for the content of Alternative Stations screen.
 *
 * **Responsible for:** setting up content for Alternative Stations screen.
 *
 * @param uiState The state of the screen to provide data for the UI.
 * @param handleEvent The callback to handle the screen events.
 */
@Composable
fun PelnoLorContainer(
    uiState: AlternativeStationsUiState,
    handleEvent: (AlternativeStationsUiEvent) -> Unit
) {
    AppTheme {
        CollapsingScaffold(
            onBack = { handleEvent(AlternativeStationsUiEvent.Reset) }
        ) { paddingValues ->
            when (uiState) {
                is AlternativeStationsUiState.Success -> PelnoLorList(
                    uiState = uiState,
                    modifier = Modifier.padding(paddingValues),
                    handleEvent = handleEvent
                )

                AlternativeStationsUiState.Loading -> LoadingView()

                AlternativeStationsUiState.NotFound -> ErrorView(
                    onRetry = { handleEvent(AlternativeStationsUiEvent.Reset) },
                    onDismiss = { handleEvent(AlternativeStationsUiEvent.Reset) }
                )
            }
        }
    }
}

/**
 * Creates the collapsing scaffold for station screens.
 *
 * @param onBack Handler for clicking the back button in the navigation icon.
 * @param content The composables placed inside the scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CollapsingScaffold(
    onBack: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    // The Scaffold's nestedScroll connection feeds the list's scrolling to this behaviour. Without
    // it, the top bar never collapses.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    AppTheme {
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                CollapsingTopAppBar(
                    stringResource(R.string.alternative_stations_title),
                    TopBarNavigationIcon.BACK,
                    scrollBehavior,
                    onBack
                )
            }
        ) { paddingValues ->
            content(paddingValues)
        }
    }
}

/**
 * Represents the list of alternative stations.
 *
 * **Responsible for:** setting up list data for Alternative Stations screen.
 *
 * @param uiState The state of the list to provide data for the UI.
 * @param handleEvent The callback to handle the list item events.
 */
@Composable
fun PelnoLorList(
    uiState: AlternativeStationsUiState.Success,
    modifier: Modifier = Modifier,
    handleEvent: (AlternativeStationsUiEvent) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
    ) {
        // The header is an item of the list, so it scrolls away with the stations.
        item { HeaderItem() }

        val pelnoLor = uiState.pelnoLor
        // Items are keyed by each station's hashCode, and LazyColumn requires keys to be distinct
        // within the list.
        items(
            pelnoLor,
            key = { alternativeStation -> alternativeStation.hashCode() }
        ) { alternativeStation ->
            // Only stations with availability can be selected
            val modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = alternativeStation.status == AvailabilityStatus.HAS_AVAILABILITY,
                    onClick = { handleEvent(AlternativeStationsUiEvent.OpenCatalog(alternativeStation.id)) }
                )
            // The padding is applied after clickable, so the click area covers the full row width
            // including the 16dp and 8dp insets.
            AlternativeStationRow(
                alternativeStation = alternativeStation,
                modifier = modifier.padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                )
            )
            // A divider follows every station, including the last one.
            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = 16.dp
                ),
                thickness = 1.dp,
                color = AppTheme.colors.divider
            )
        }
    }
}

/**
 * Represents the alternative station item view used in list.
 *
 * **Responsible for:** UI representation for alternative station item.
 *
 * @param alternativeStation [AlternativeStation] model containing data to present.
 * @param modifier [Modifier] to be applied to the layout.
 */
@Composable
fun AlternativeStationRow(
    alternativeStation: AlternativeStation,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the texts whatever width the trailing indicator leaves, so the
            // indicator keeps its size.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = alternativeStation.name,
                    modifier = Modifier.fillMaxWidth(),
                    color = when (alternativeStation.status) {
                        // The name is dimmed to the secondary colour only when the station has no
                        // availability. A failed lookup keeps the primary colour.
                        AvailabilityStatus.LOADING,
                        AvailabilityStatus.HAS_AVAILABILITY,
                        AvailabilityStatus.ERROR -> AppTheme.colors.textPrimary

                        AvailabilityStatus.HAS_NO_AVAILABILITY -> AppTheme.colors.textSecondary
                    },
                    style = AppTheme.typography.body
                )

                // Only LOADING and HAS_AVAILABILITY show the model's availabilityText. The other
                // two statuses use fixed strings.
                Text(
                    text = when (alternativeStation.status) {
                        AvailabilityStatus.LOADING,
                        AvailabilityStatus.HAS_AVAILABILITY -> alternativeStation.distance

                        AvailabilityStatus.ERROR -> stringResource(R.string.alternative_stations_availability_error)
                        AvailabilityStatus.HAS_NO_AVAILABILITY -> stringResource(R.string.alternative_stations_no_availability)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = when (alternativeStation.status) {
                        AvailabilityStatus.LOADING,
                        AvailabilityStatus.HAS_AVAILABILITY,
                        AvailabilityStatus.HAS_NO_AVAILABILITY -> AppTheme.colors.textSecondary

                        AvailabilityStatus.ERROR -> AppTheme.extendedColors.error
                    },
                    style = AppTheme.typography.caption
                )
            }

            // The trailing indicator is a spinner while loading and an icon only when the station
            // has availability. ERROR and HAS_NO_AVAILABILITY show nothing, matching the rule that
            // only HAS_AVAILABILITY rows are clickable.
            when (alternativeStation.status) {
                AvailabilityStatus.LOADING -> CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = AppTheme.extendedColors.accent,
                    strokeWidth = 2.dp
                )

                AvailabilityStatus.HAS_AVAILABILITY -> Icon(
                    painter = painterResource(R.drawable.ic_station_available),
                    contentDescription = "",
                    tint = AppTheme.colors.textSecondary
                )

                else -> doNothing()
            }
        }
    }
}

/**
 * Header shown above the alternative stations: a title and an info row with icon.
 *
 * @param modifier [Modifier] to be applied to the layout.
 */
@Composable
fun HeaderItem(
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.alternative_stations_header_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title
        )

        // Modifier order matters here: the 16dp top padding sits outside the background, so the
        // gap above stays uncoloured. The 16dp horizontal padding sits inside it, so the icon is
        // inset within the 56dp band.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(56.dp)
                .background(AppTheme.colors.backgroundSecondary)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_header_info),
                contentDescription = "",
                tint = AppTheme.colors.textPrimary
            )

            Text(
                text = stringResource(R.string.alternative_stations_header_info),
                modifier = Modifier.padding(start = 8.dp),
                color = AppTheme.colors.textTertiary,
                style = AppTheme.typography.title
            )
        }
    }
}
