/*
 * Renders the About screen from a view model's state and reacts to its one-shot navigation events.
 * AboutScreen resolves AboutViewModel and an injected navigator function, and sends the retry
 * event once the screen is created. It collects the view model's state and passes it down to
 * AboutContainer, which draws a collapsing-toolbar scaffold with a version header and one
 * AboutItemRow per item. Taps go back up as AboutEvent values through handleEvent. The view
 * model's singleEvent flow then yields navigation that either finishes the activity or calls the
 * navigator with a deep link request.
 */
package about.composable

import about.R
import android.app.Activity
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.about.AboutNavigation
import app.deeplink.navigationFactory
import app.deeplink.serviceHours
import compose.lifecycle.LaunchedEffectWithLifecycle
import deeplink.DeepLinkRequest
import org.kodein.di.compose.rememberInstance
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.di.ModuleScope
import app.theme.AppTheme
import app.theme.AppTheme as DesignSystemTheme
import app.di.core2.AboutModule.module as aboutModule
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.compose.viewmodel.rememberViewModel
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType
import app.about.AboutContractUiState
import app.about.AboutEvent
import app.about.AboutItemType
import about.viewmodel.AboutViewModel

/**
 * Entry point Composable for the About screen.
 */
@Composable
fun AboutScreen() {
    // Both the view model and the navigator are looked up inside this block, where the about and
    // navigation modules are supplied, so those lookups must stay within it.
    ModuleScope(listOf(aboutModule, navigationModule)) {
        val aboutViewModel: AboutViewModel by rememberViewModel()
        // The state is collected only while the lifecycle is at least STARTED. Reading .value
        // below makes the container recompose whenever the view model publishes a new state.
        val uiState = aboutViewModel.state.collectAsStateWithLifecycle()
        val context = LocalContext.current
        // The navigator is resolved by its function type: it takes the context and a function that
        // turns a URL string into a DeepLinkRequest.
        val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by rememberInstance()

        // The items load when the screen is created; the view model's one-shot events close the
        // screen or open the chosen section's link.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) { aboutViewModel.handleEvent(AboutEvent.OnRetryRequested) }
        // Navigation is collected here rather than held in state, so each event is acted on once
        // and not replayed on recomposition.
        LaunchedEffectWithLifecycle {
            // Both a null event and a null result from consume() reach the null branch, which does
            // nothing.
            aboutViewModel.singleEvent.collect { event ->
                when (val navigation = event?.consume()) {
                    // If the composition's context is not an Activity, the safe cast yields null
                    // and a back request has no effect.
                    AboutNavigation.OnBackPressed -> (context as? Activity)?.finish()
                    // OnClosed does not close the screen; it opens the serviceHours deep link
                    // through the injected navigator.
                    AboutNavigation.OnClosed -> navigator(context, serviceHours)
                    is AboutNavigation.NavigateToSection -> navigator(context, navigationFactory(navigation.url))
                    // Any navigation that starts a new screen goes through the navigator with the
                    // current context.
                    null -> Unit
                }
            }
        }

        // The method reference lets the container and its rows send events without holding the
        // view model.
        AboutContainer(uiState.value, onEvent = aboutViewModel::handleEvent)
    }
}

/**
 * Top-level container for the About screen.
 *
 * Builds the collapsing toolbar screen layout with the scrollable header
 * and the list of selectable informational sections.
 *
 * @param uiState Current UI state rendered by the screen.
 * @param onEvent Callback used to forward user interactions to the ViewModel.
 */
@Suppress("FunctionName")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AboutContainer(uiState: AboutContractUiState, onEvent: (AboutEvent) -> Unit) {
    // The exit-until-collapsed behavior shrinks the toolbar as the content scrolls up and expands
    // it fully only at the top. The remembered toolbar state keeps the collapse position across
    // recompositions.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    // AppTheme and DesignSystemTheme are the same object under two import names. Colors and
    // typography read below come from this theme.
    AppTheme {
        // The nested scroll connection on the Scaffold forwards the Column's scroll deltas to the
        // toolbar so it can collapse.
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                CollapsingToolbar(
                    title = stringResource(R.string.about_title),
                    navigationType = NavigationType.BACK,
                    scrollBehavior = scrollBehavior,
                    onNavigationPressed = { onEvent(AboutEvent.OnBackRequested) }
                )
            },
            content = { paddingValues ->
                val horizontalPadding = 16.dp

                val verticalPadding = 8.dp

                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .verticalScroll(state = rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The header string resource is formatted with uiState.appVersion.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = horizontalPadding),
                        text = stringResource(R.string.about_header, uiState.appVersion),
                        color = DesignSystemTheme.colors.textSecondary,
                        style = DesignSystemTheme.typography.body
                    )

                    // A Spacer has no content, so its top padding alone gives it a height of 16
                    // dp.
                    Spacer(modifier = Modifier.padding(top = 16.dp))

                    // Rows are composed in list order, all at once, inside the scrolling Column.
                    // If the list is empty, only the header shows.
                    for (item in uiState.aboutItems) {
                        // The seven listed types use localized strings. Any other type shows the
                        // item's own label, or an empty title when that label is null.
                        val sectionLabel = when (item.type) {
                            AboutItemType.ABOUT_US -> stringResource(R.string.about_us)
                            AboutItemType.LEGAL_NOTICE -> stringResource(R.string.about_legal_notice)
                            AboutItemType.TERMS_AND_CONDITIONS -> stringResource(R.string.about_terms_and_conditions)
                            AboutItemType.PRIVACY_POLICY -> stringResource(R.string.about_privacy_policy)
                            AboutItemType.PROMOTIONS -> stringResource(R.string.about_promotions)
                            AboutItemType.FAQS -> stringResource(R.string.about_faqs)
                            AboutItemType.SERVICE_HOURS -> stringResource(R.string.about_service_hours)
                            else -> item.label.orEmpty()
                        }

                        // Because clickable comes before padding, the tap area covers the padding
                        // too. The whole item is sent with the event, so the view model decides
                        // where it leads.
                        AboutItemRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = { onEvent(AboutEvent.OnNavigateToCustomLinkRequested(item)) })
                                .padding(
                                    horizontal = horizontalPadding,
                                    vertical = verticalPadding
                                ),
                            title = sectionLabel,
                            iconResId = when (item.type) {
                                // This mapping follows the same types as the label above. The
                                // fallback icon means this call never passes a null icon.
                                AboutItemType.ABOUT_US -> R.drawable.ic_about_us
                                AboutItemType.LEGAL_NOTICE -> R.drawable.ic_legal_notice
                                AboutItemType.TERMS_AND_CONDITIONS -> R.drawable.ic_terms_and_conditions
                                AboutItemType.PRIVACY_POLICY -> R.drawable.ic_privacy_policy
                                AboutItemType.PROMOTIONS -> R.drawable.ic_promotions
                                AboutItemType.FAQS -> R.drawable.ic_faqs
                                AboutItemType.SERVICE_HOURS -> R.drawable.ic_service_hours
                                else -> R.drawable.ic_about_default
                            },
                            textColor = DesignSystemTheme.colors.textPrimary
                        )
                    }
                }
            }
        )
    }
}

/**
 * Displays a row representing one About section entry.
 *
 * The component shows an optional leading icon and the title text,
 * styled according to the design system.
 *
 * @param title Text displayed as the row label.
 * @param modifier Modifier for layout and interaction behavior.
 * @param iconResId Optional drawable resource used as leading icon.
 * @param iconTintColor Tint color applied to the leading icon.
 * @param textColor Color applied to the row text.
 */
@Composable
private fun AboutItemRow(
    title: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int? = null,
    iconTintColor: Color = LocalContentColor.current,
    textColor: Color = DesignSystemTheme.colors.textPrimary
) {
    // This start padding separates the text from the icon, or from the row edge when there is no
    // icon.
    val horizontalPadding = 16.dp

    // The text's own vertical padding adds to the caller's padding. With the caller's 8 dp, the
    // text sits 16 dp from the row's top and bottom edges.
    val verticalPadding = 8.dp

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When iconResId is null, no icon slot is reserved and the text begins right after its
        // start padding.
        if (iconResId != null) {
            // The icon is decorative (null content description); accessibility services read the
            // row through its text.
            Icon(
                imageVector = ImageVector.vectorResource(id = iconResId),
                contentDescription = null,
                tint = iconTintColor
            )
        }

        // Long titles are cut to at most two lines and end with an ellipsis. Filling the width
        // keeps the text from pushing the row wider.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = horizontalPadding,
                    top = verticalPadding,
                    bottom = verticalPadding
                ),
            text = title,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = DesignSystemTheme.typography.body,
            lineHeight = 24.sp
        )
    }
}
