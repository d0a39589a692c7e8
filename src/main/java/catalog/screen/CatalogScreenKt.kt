/*
 * Shows a station's vehicle catalog as a Compose screen backed by a view model from the catalogDI
 * container. CatalogScreen asks for the catalog once the lifecycle reaches ON_CREATE, collects the
 * view model's state for rendering, and turns one-shot navigation events into finishing the
 * activity or opening deep-link destinations. CatalogContainer chooses between a loading dialog,
 * the card list and a retry dialog from the current CatalogState. Tapping a card sends
 * OnCatalogItemTapped back through handleUiEvent, so every user action reaches the view model
 * rather than navigating directly.
 */
package catalog.screen

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import catalog.R
import catalog.di.catalogDI
import catalog2.CatalogItem
import catalog3.CatalogEvent
import catalog3.CatalogState
import catalog3.NavigationEvent
import catalog.viewmodel.CatalogViewModel
import coil.compose.AsyncImage
import dialog2.ConnectionErrorDecisionDialog
import app.format.CurrencyFormatter
import app.ui.dialogs.LoadingDialog
import app.theme.AppTheme
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType
import deeplink.DeepLinkRequest as Destination
import app.deeplink.bookingEstimates as bookingEstimatesCommand
import app.deeplink.logbookVehicleFactory as tripDetailsCommand
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel
import org.kodein.di.compose.withDI

@Composable
fun CatalogScreen(stationId: String) {
    withDI(catalogDI) {
        // The navigator takes a Context plus a builder that turns a String into a Destination;
        // rememberInstance resolves it from the catalogDI scope opened by withDI, so it is only
        // available inside that block.
        val navigator: (Context, (String) -> Destination) -> Unit by rememberInstance()
        val viewModel: CatalogViewModel by rememberViewModel()
        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, and
        // reading .value here makes the whole screen recompose on each new state.
        val uiState = viewModel.state.collectAsStateWithLifecycle().value
        val currencyFormatter: CurrencyFormatter by rememberInstance()
        val context = LocalContext.current
        // A safe cast is used because the composition context need not be an Activity; in that
        // case closeScreen silently does nothing.
        val activity = context as? Activity
        val closeScreen: () -> Unit = { activity?.finish() }
        // Wraps the navigator so callers pass only the command builder while the current context
        // is captured here.
        val navigate: ((String) -> Destination) -> Unit = { navigationCommand ->
            navigator(context, navigationCommand)
        }
        val handleUiEvent: (CatalogEvent) -> Unit = { uiEvent -> viewModel.handleEvent(uiEvent) }
        val formatCurrency: (Double, String) -> String = { amount, currencyCode ->
            currencyFormatter.formatCurrency(amount, currencyCode)
        }

        // System back finishes the hosting activity instead of being handled by the view model.
        BackHandler { closeScreen() }

        // Tying the load request to ON_CREATE rather than to the composable body keeps
        // recompositions from reissuing it.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            viewModel.handleEvent(CatalogEvent.LoadCatalogRequested(stationId))
        }

        // Keyed on the singleEvent instance, so collection restarts only if the view model exposes
        // a different flow and is cancelled when the screen leaves composition.
        LaunchedEffect(viewModel.singleEvent) {
            // The safe calls skip both null emissions and events that yield nothing from
            // consume().
            viewModel.singleEvent.collect { event ->
                // Each navigation event is consumed only once
                event?.consume()?.let { navigationEvent ->
                    when (navigationEvent) {
                        // NavigateBack ends the screen the same way as the system back button.
                        NavigationEvent.NavigateBack -> closeScreen()
                        is NavigationEvent.NavigateToBookingEstimates ->
                            navigate(
                                bookingEstimatesCommand(
                                    navigationEvent.stationId,
                                    navigationEvent.vehicleGroupId,
                                    navigationEvent.model
                                )
                            )

                        is NavigationEvent.NavigateToTripDetails ->
                            navigate(
                                tripDetailsCommand(
                                    navigationEvent.stationId,
                                    navigationEvent.vehicleGroupId,
                                    navigationEvent.model
                                )
                            )
                    }
                }
            }
        }
        // The onBackPressed passed here dispatches CatalogRetry, and the container feeds that one
        // callback to the toolbar's close button and to both buttons of the failure dialog.
        CatalogContainer(
            uiState = uiState,
            stationId = stationId,
            formatCurrency = formatCurrency,
            onBackPressed = { handleUiEvent(CatalogEvent.CatalogRetry) },
            handleUiEvent = handleUiEvent
        )
    }
}

/**
 * Hosts the screen content under a collapsing toolbar whose navigation press calls onBackPressed,
 * and hands the scaffold's insets to content so it can pad itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CollapsingScaffold(onBackPressed: () -> Unit, content: @Composable (PaddingValues) -> Unit) {
    // With exit-until-collapsed behaviour the toolbar shrinks as the list scrolls up and expands
    // again only when content returns to the top; the remembered state keeps the collapse offset
    // across recompositions.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    // The nested scroll connection lets the list's scroll deltas reach the toolbar before the list
    // consumes them.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            CollapsingToolbar(
                title = stringResource(R.string.catalog_title),
                navigationType = NavigationType.CLOSE,
                scrollBehavior = scrollBehavior,
                onNavigationPressed = onBackPressed
            )
        }
    ) { paddingValues ->
        content(paddingValues)
    }
}

/**
 * Stateless renderer for a CatalogState: it holds no state of its own and reports every action
 * through the passed callbacks, which makes it usable with fixed states.
 */
@Composable
fun CatalogContainer(
    uiState: CatalogState,
    stationId: String,
    formatCurrency: (Double, String) -> String,
    onBackPressed: () -> Unit,
    handleUiEvent: (CatalogEvent) -> Unit
) {
    AppTheme {
        CollapsingScaffold(onBackPressed = onBackPressed) { paddingValues ->
            when (uiState) {
                // The loading dialog is drawn while the scaffold body itself stays empty.
                CatalogState.Loading -> {
                    LoadingDialog()
                }

                is CatalogState.Success -> {
                    // Applying the scaffold padding first keeps the list below the toolbar; the
                    // extra 16dp horizontal padding then insets the cards.
                    Catalog(
                        uiState = uiState,
                        stationId = stationId,
                        formatCurrency = formatCurrency,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .padding(horizontal = 16.dp),
                        handleUiEvent = handleUiEvent
                    )
                }

                // Retry and cancel both run onBackPressed, so either choice triggers the same
                // event.
                CatalogState.Failure -> {
                    ConnectionErrorDecisionDialog(
                        onRetry = onBackPressed,
                        onCancel = onBackPressed
                    )
                }

                else -> Unit
            }
        }
    }
}

/**
 * Lays the successful catalog out as a lazy list with 16dp between cards, building each card's tap
 * event from the station id and that item's id and vehicle group name.
 */
@Composable
fun Catalog(
    uiState: CatalogState.Success,
    stationId: String,
    formatCurrency: (Double, String) -> String,
    modifier: Modifier = Modifier,
    handleUiEvent: (CatalogEvent) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top)
    ) {
        // Using item ids as keys keeps per-item state attached to the right card when the list
        // changes; Compose rejects two items with the same key, so ids must be unique within the
        // catalog.
        items(uiState.catalog, key = { it.id }) { catalogItem ->
            CatalogItemCard(
                catalogItem = catalogItem,
                showPricing = uiState.hasToShowPricing,
                formatCurrency = formatCurrency,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    handleUiEvent(
                        CatalogEvent.OnCatalogItemTapped(
                            stationId = stationId,
                            vehicleGroupId = catalogItem.id,
                            model = catalogItem.vehicleGroupName
                        )
                    )
                }
            )
        }
    }
}

/**
 * Draws one catalog entry as a card with photo, group name and, optionally, a starting price; the
 * whole card body is one click target.
 */
@Composable
fun CatalogItemCard(
    catalogItem: CatalogItem,
    showPricing: Boolean,
    formatCurrency: (Double, String) -> String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        // clickable sits on the Column inside the Card, so the ripple and touch area cover the
        // image, name and price together, and the background is applied beneath it.
        Column(
            Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.cardBackground)
                .clickable(onClick = onClick)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(AppTheme.colors.imageBackground),
                contentAlignment = Alignment.Center
            ) {
                // The image is capped at 152dp high and cropped to fill that area, centered inside
                // a full-width box tinted with the image background colour.
                AsyncImage(
                    model = catalogItem.vehicleGroupPhotoUrl,
                    contentDescription = "",
                    modifier = Modifier.height(152.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
            }
            Text(
                text = catalogItem.vehicleGroupName,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title
            )
            // A single flag from the success state hides or shows both the "from" caption and the
            // price line together.
            if (showPricing) {
                Text(
                    text = stringResource(R.string.common_from),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.caption
                )
                // Amount and currency code are passed unchanged to the screen-level formatter, so
                // number and symbol formatting is decided entirely by CurrencyFormatter.
                Text(
                    text = formatCurrency(catalogItem.price, catalogItem.currency),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}
