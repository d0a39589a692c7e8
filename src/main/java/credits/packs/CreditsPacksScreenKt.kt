/*
 * Renders a screen where the user picks one credit pack and continues with it. CreditsPacksScreen
 * enters a module scope and hands off to CreditsPacksComposables, while CreditsPacksContainer
 * draws everything from a CreditsPackUiState and sends each user event back through one onAction
 * callback as a CreditsAction. The composables keep no selection of their own: a row counts as
 * selected only when its id equals selectedCreditsPackId in the state, so a tap takes effect only
 * once new state comes back. Inside the scaffold, the loading dialog, the error dialog and then
 * either the empty message or the list are composed in that order, so dialogs sit over the content
 * rather than replacing it.
 */
package credits.packs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.buttons.FilledButton as PrimaryButton
import app.theme.AppTheme
import app.theme.AppTheme as DesignSystemTheme
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType
import app.credits.R
import app.navigation.di.CoreNavigationModule.navigationModule
import di5.module as creditsPacksModule
import app.credits2.CreditsPack
import app.credits3.CreditsAction
import app.credits3.CreditsError
import app.credits3.CreditsPackUiState
import app.di.ModuleScope
import app.format.CreditsFormatter
import app.format.CurrencyFormatter
import app.ui.dialogs.LoadingDialog
import banner.Banner
import banner.BannerType
import dialog2.UnknownErrorDialog

@Composable
private fun CreditsPackItem(
    pack: CreditsPack,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onAction: (CreditsAction) -> Unit,
) {
    // Each lambda call builds a new formatter, and the lambdas are recreated on every
    // recomposition of the item.
    val formatPrice = { price: Double, currencyCode: String -> CurrencyFormatter().formatCurrency(price, currencyCode) }
    val formatCredits = { amount: Double -> CreditsFormatter().formatCredits(amount) }
    val shape = RoundedCornerShape(8.dp)

    // The Box stacks the badge after the Row, so it is drawn on top at the Box's top-start corner.
    Box(modifier) {
        // For highlighted packs this outer gap moves the bordered row down, so the badge drawn at
        // the Box's top overlaps the row's top border instead of covering the pack name.
        val padding = if (pack.highlighted) {
            14.dp
        } else {
            0.dp
        }
        // The border colour is the only visual cue for selection: primary when selected, the
        // design-system outline otherwise.
        val color = if (isSelected) {
            MaterialTheme.colorScheme.primary
        } else {
            DesignSystemTheme.colorScheme.outline
        }
        // Modifier order matters here. The outer padding comes before the border, so the border
        // starts below the badge space. The clip comes before clickable, so the ripple stays
        // inside the rounded shape. The inner padding comes after clickable, so the whole padded
        // area responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = padding)
                .border(1.dp, color, shape)
                .clip(shape)
                .clickable { onAction(CreditsAction.OnCreditsPackSelected(pack.id)) }
                .padding(
                    start = 16.dp,
                    top = if (pack.highlighted) 24.dp else 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The weight lets the name take the remaining width, while the amount text keeps its
            // natural width at the end of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = pack.name,
                color = DesignSystemTheme.colorScheme.onSurface,
                style = DesignSystemTheme.typography.titleMedium,
            )
            // The line is the formatted credit amount, the unit label, the separator and the
            // formatted price, joined by single spaces.
            Text(
                text = buildString {
                    append(formatCredits(pack.amount))
                    append(" ")
                    append(stringResource(R.string.credits_packs_unit))
                    append(" ")
                    append(stringResource(R.string.credits_packs_price_separator))
                    append(" ")
                    append(formatPrice(pack.price, pack.currencyCode))
                },
                color = DesignSystemTheme.colorScheme.onSurface,
                style = DesignSystemTheme.typography.bodyMedium,
            )
        }
        // The badge has no explicit alignment, so it lands at the top-start of the Box. It appears
        // only when the extra top padding above has made room for it.
        if (pack.highlighted) {
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .background(MaterialTheme.colorScheme.primary, MaterialTheme.shapes.small)
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                text = stringResource(R.string.credits_packs_highlighted),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 14.sp,
                style = DesignSystemTheme.typography.titleMedium,
            )
        }
    }
}

// Actions go by the view model's handler: Retry closes, OnBackPressed clears the error, OnDismissError
// goes on to the basket with the selected pack.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CreditsPacksContainer(
    creditsPackState: CreditsPackUiState,
    onAction: (CreditsAction) -> Unit
) {
    AppTheme {
        // The exitUntilCollapsed behaviour, wired into the Scaffold through nestedScroll, lets
        // scrolling the list collapse the toolbar. The remembered app-bar state keeps the collapse
        // position across recompositions.
        val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                CollapsingToolbar(
                    title = stringResource(R.string.credits_packs_title),
                    navigationType = NavigationType.BACK,
                    scrollBehavior = scrollBehavior,
                    onNavigationPressed = { onAction(CreditsAction.Retry) },
                )
            },
            bottomBar = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
                ) {
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = DesignSystemTheme.colors.divider,
                    )
                    // The button stays disabled until the state reports a selection. Pressing it
                    // dispatches OnDismissError.
                    PrimaryButton(
                        text = stringResource(R.string.credits_packs_button),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp)
                            .fillMaxWidth(),
                        enabled = creditsPackState.hasSelection(),
                        onClick = { onAction(CreditsAction.OnDismissError) },
                    )
                }
            },
        ) { paddingValues ->
            if (creditsPackState.isLoading) {
                // The dialog is drawn over the content, and the empty message or list below is
                // still composed while loading.
                LoadingDialog()
            }

            // Any non-null error reaches CreditsPacksErrors, and its retry dispatches two actions
            // in a fixed order: OnBackPressed first, then Retry.
            creditsPackState.error?.let { error ->
                CreditsPacksErrors(
                    error = error,
                    onRetry = {
                        onAction(CreditsAction.OnBackPressed)
                        onAction(CreditsAction.Retry)
                    },
                )
            }

            // Only isCreditsPacksEmpty decides which branch shows, so the header, rows and banner
            // all appear together or not at all.
            if (creditsPackState.isCreditsPacksEmpty()) {
                EmptyCreditsPacks(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                        .padding(16.dp),
                )
            } else {
                // Only horizontal padding is added here, so the lazy list can scroll its items
                // right up to the top and bottom edges of the content area.
                CreditsPacksList(
                    creditsPackState = creditsPackState,
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    onAction = onAction,
                )
            }
        }
    }
}

@Composable
private fun CreditsPacksErrors(
    error: CreditsError,
    onRetry: () -> Unit,
) {
    // Only CreditsError.Unknown shows a dialog; any other error value renders nothing here. Both
    // callback arguments get onRetry, so either dialog callback dispatches the same two actions.
    if (error == CreditsError.Unknown) {
        UnknownErrorDialog(false, onRetry, onRetry)
    }
}

@Composable
private fun CreditsPacksList(
    creditsPackState: CreditsPackUiState,
    modifier: Modifier = Modifier,
    onAction: (CreditsAction) -> Unit,
) {
    val formatCredits = { amount: Double -> CreditsFormatter().formatCredits(amount) }
    // Packs shown in ascending sort order; recomputed when the packs change
    val creditsList by remember(creditsPackState.creditsPacks) {
        derivedStateOf {
            // A null creditsPacks or packs list gives an empty list. sortedBy is stable, so packs
            // with equal displayOrder keep their incoming order; for example, displayOrder values
            // 3, 1, 1 come out as 1, 1, 3, with the two 1s in their original order.
            creditsPackState.creditsPacks?.packs?.sortedBy { it.displayOrder } ?: emptyList()
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The header is the first lazy item, so it scrolls away together with the packs.
            item {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 8.dp),
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.credits_packs_header),
                        color = DesignSystemTheme.colorScheme.onBackground,
                        style = DesignSystemTheme.typography.bodyMedium,
                    )
                    // The symbol comes from the first pack of the unsorted list, so the line
                    // assumes all packs share one currency. Currency.getInstance throws for a code
                    // it does not recognise, and the symbol it returns depends on the default
                    // locale. With no packs, the line is skipped.
                    creditsPackState.creditsPacks?.packs?.firstOrNull()?.let { java.util.Currency.getInstance(it.currencyCode).symbol }?.let {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.credits_packs_currency, it),
                            color = DesignSystemTheme.colorScheme.onBackground,
                            style = DesignSystemTheme.typography.titleMedium,
                        )
                    }
                    // This spacer adds to the 16dp spacing the LazyColumn already puts between
                    // items.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            // Keys must be unique within a lazy list, so two packs with the same id would fail at
            // runtime. Stable keys let rows keep their state when the sort order changes.
            items(
                creditsList,
                key = { it.id },
            ) { pack ->
                CreditsPackItem(
                    pack = pack,
                    isSelected = pack.id == creditsPackState.selectedCreditsPackId,
                    modifier = Modifier.fillMaxWidth(),
                    onAction = onAction,
                )
            }

            // The banner is always the last lazy item, after every pack row.
            item {
                Banner(
                    BannerType.Secondary,
                    buildString {
                        // The minimum-required line is added only when positiveMinRequiredCredits
                        // returns a value; the amount is turned into a Double to fit the shared
                        // credits formatter.
                        creditsPackState.positiveMinRequiredCredits()?.let { minCredits ->
                            append(
                                stringResource(
                                    R.string.credits_packs_min_required,
                                    formatCredits(minCredits.toDouble()),
                                )
                            )
                            // The newline puts the general info text on its own line beneath the
                            // minimum-required text.
                            append('\n')
                        }
                        append(stringResource(R.string.credits_packs_info))
                    },
                    Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .shadow(4.dp, ShapeDefaults.Medium, clip = true),
                    null,
                    true,
                )
            }
        }
    }
}

@Composable
fun CreditsPacksScreen() {
    // Both the credits-pack module and the navigation module are passed to the same scope, so the
    // content below is composed with both in place.
    ModuleScope(listOf(creditsPacksModule, navigationModule)) {
        // The view model is resolved inside the ModuleScope content, so the credits module is in
        // effect when it is looked up.
        CreditsPacksComposables.composable()
    }
}

@Composable
private fun EmptyCreditsPacks(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // This message appears only when isCreditsPacksEmpty is true. Padding from the container
        // places it inside the scaffold's content area.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.credits_packs_empty),
            color = DesignSystemTheme.colorScheme.onSurfaceVariant,
            style = DesignSystemTheme.typography.bodyMedium,
        )
    }
}
