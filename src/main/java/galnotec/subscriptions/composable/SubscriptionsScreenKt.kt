/*
 * Renders a subscription picker in Jetpack Compose: SubscriptionsScreen passes a view model from
 * SubscriptionsDi to SubscriptionsViewHost.Host, which hands a SubscriptionListState and an event
 * callback to SubscriptionsContent. The content switches on the state to show a loading dialog, an
 * error dialog or a list of subscription cards, with a confirm button only in the loaded state.
 * Selection is not held locally: taps only emit SubscriptionSelection events through onEvent, and
 * the highlight and button state are derived from the selectedSubscriptionId in whatever state is
 * passed in next.
 */
package galnotec.subscriptions.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.buttons.FilledButton as filledButton
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import dialog2.UnknownErrorDialog
import app.ui.dialogs.LoadingDialog as loadingDialog
import screenhost.SubscriptionsViewHost
import subscriptions.di.SubscriptionsDi
import app.subscription.model.SubscriptionUiModel as SubscriptionItem
import resources.R.string as Strings
import subscriptions.state.SubscriptionListState
import subscriptions.state.SubscriptionSelection
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType

@Composable
public fun SubscriptionsScreen() {
    // The trailing lambda receives the current state and event sink from the host and is the only
    // path by which this screen gets data or reports user actions.
    SubscriptionsViewHost.Host(
        viewModel = SubscriptionsDi.provide()
    ) { state, onEvent ->
        SubscriptionsContent(state, onEvent)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SubscriptionsContent(
    state: SubscriptionListState,
    onEvent: (SubscriptionSelection) -> Unit
) {
    AppTheme {
        // The same scroll behavior instance must feed both the Scaffold's nestedScroll modifier
        // and the toolbar, so list scrolling collapses the toolbar; rememberTopAppBarState keeps
        // the collapse offset across recompositions.
        val topAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
            topBar = {
                CollapsingToolbar(
                    title = stringResource(Strings.back),
                    navigationType = NavigationType.BACK,
                    scrollBehavior = topAppBarScrollBehavior,
                    onNavigationPressed = {
                        onEvent(SubscriptionSelection.OnClose)
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            },
            bottomBar = {
                // The confirm button is only shown once the subscriptions are loaded
                (state as? SubscriptionListState.Succeed)?.let {
                    // The button is enabled as soon as any id is selected, e.g.
                    // selectedSubscriptionId null leaves it disabled and "abc" enables it.
                    SelectSubscriptionButton(
                        selected = it.selectedSubscriptionId != null,
                        onClick = {
                            onEvent(SubscriptionSelection.OnSelectConfirmed)
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        ) { paddingValues ->
            when (state) {
                // Only the dialog is shown while loading; the scaffold body stays empty beneath
                // it.
                SubscriptionListState.Loading -> {
                    loadingDialog()
                }

                // The error dialog shows over an empty body, and both of its actions close the
                // screen.
                SubscriptionListState.Error -> {
                    GenericErrorDialog(onEvent)
                }

                is SubscriptionListState.Succeed -> {
                    // Applying paddingValues keeps the list clear of the top bar and of the bottom
                    // button that Succeed adds.
                    Subscriptions(
                        state = state,
                        onEvent = onEvent,
                        modifier = Modifier
                            .padding(paddingValues)
                            .fillMaxSize()
                    )
                }

                else -> Unit
            }
        }
    }
}

@Composable
private fun Subscriptions(
    state: SubscriptionListState.Succeed,
    onEvent: (SubscriptionSelection) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on onEvent, so the same lambda instance is reused across recompositions and rebuilt
    // only when a different onEvent arrives.
    val onSelectSubscription = remember<(String) -> Unit>(onEvent) {
        { subscriptionId ->
            onEvent(SubscriptionSelection.OnSubscriptionSelected(subscriptionId))
        }
    }

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top)
    ) {
        // A zero-height first item makes spacedBy insert its 16dp gap before the first card, so
        // the first card starts 8dp padding plus 16dp, 24dp, below the top.
        item {
            Spacer(Modifier.height(0.dp))
        }

        // Keys by id to keep item identity stable when the list changes; LazyColumn requires these
        // keys to be unique. Items that are not Details emit nothing.
        items(state.subscriptions, key = { it.id }) { item ->
            if (item is SubscriptionItem.Details) {
                // Highlight is a plain id comparison against the state, so the card follows
                // whatever selection the next state carries.
                SubscriptionCreditsItem(
                    item = item,
                    selected = state.selectedSubscriptionId == item.id,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The tap only reports the id; the border changes once a state with
                            // the new selectedSubscriptionId is rendered.
                            onSelectSubscription(item.id)
                        }
                )
            }
        }
    }
}

@Composable
private fun SubscriptionCreditsItem(
    item: SubscriptionItem.Details,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    // Border width is 1dp when selected and 0dp otherwise, so unselected cards show no outline
    // while the primary color stays constant.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
            disabledContainerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
            disabledContentColor = DesignSystemTheme.colorScheme.textPrimary.copy(alpha = 0.38f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(if (selected) 1.dp else 0.dp, MaterialTheme.colorScheme.primary)
    ) {
        // The 16dp padding sits inside the card, so the border wraps the padded content.
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Name and price share one row, vertically centered with 8dp between them.
            Row(
                horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the name fill the width left after the price is measured, so a
                // long name wraps instead of pushing the price off the row.
                Text(
                    text = item.name,
                    modifier = Modifier.weight(1f),
                    style = DesignSystemTheme.typographySemanticScheme.title,
                    color = DesignSystemTheme.colorScheme.textPrimary,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = item.price,
                    modifier = Modifier.wrapContentWidth(),
                    style = DesignSystemTheme.typographySemanticScheme.body,
                    color = DesignSystemTheme.colorScheme.textPrimary,
                    textAlign = TextAlign.Center
                )
            }
            // The credits text is optional. Its spacer is added only with it, so a missing
            // credits text leaves no extra 4dp gap.
            if (item.credits != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = item.credits,
                    modifier = Modifier.wrapContentWidth(),
                    style = DesignSystemTheme.typographySemanticScheme.caption,
                    color = DesignSystemTheme.colorScheme.textPrimary,
                    textAlign = TextAlign.Center
                )
            }
            // The renewal frequency is always shown.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = item.renewalFrequency,
                modifier = Modifier.wrapContentWidth(),
                style = DesignSystemTheme.typographySemanticScheme.caption,
                color = DesignSystemTheme.colorScheme.textPrimary,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun GenericErrorDialog(onEvent: (SubscriptionSelection) -> Unit) {
    // Retry and dismiss share this one lambda, so both actions emit OnClose.
    val close = {
        onEvent(SubscriptionSelection.OnClose)
    }

    UnknownErrorDialog(
        onRetry = close,
        onDismiss = close
    )
}

@Composable
private fun SelectSubscriptionButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top)
    ) {
        // The 1dp divider marks the edge between the scrolling list and the fixed bottom button.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = DesignSystemTheme.colorScheme.outline
        )

        // enabled follows the selected flag from SubscriptionsContent, so onClick cannot fire
        // before a subscription is chosen.
        filledButton(
            stringResource(Strings.select_subscription),
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            2,
            enabled = selected,
            onClick = onClick
        )
    }
}
