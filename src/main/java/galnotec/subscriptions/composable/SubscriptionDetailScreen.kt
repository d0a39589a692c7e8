/*
 * Drives the screen in one direction: state flows from viewModel.state into a when over the
 * SubscriptionState cases, and every tap flows back as a SubscriptionEvent through handleEvent.
 * Two launched effects run apart from recomposition, one sending the start event and the other
 * watching the view model's effects. Label and value lines go through the private Row helper,
 * which drops absent values.
 */
package galnotec.subscriptions.composable

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.AppTheme
import subscriptions.state.SubscriptionEvent
import subscriptions.state.SubscriptionState
import subscriptions.ui.viewmodel.SubscriptionDetailViewModel
import ui.buttons.FilledButton

/**
 * The subscription's detail: loads it, shows its terms and, while it is active, cancels it; the view
 * model's close effect finishes the screen.
 */
@Composable
internal fun SubscriptionDetailScreen(viewModel: SubscriptionDetailViewModel, subscriptionId: String) {
    // The safe cast gives null when the composition's context is not an Activity, such as a
    // wrapping context; the close effect then does nothing.
    val activity = LocalContext.current as? Activity
    val state by viewModel.state.collectAsState()
    // Keyed on subscriptionId, so OnInitialize is sent on first composition and again only when
    // the id changes; plain recompositions do not resend it.
    LaunchedEffect(subscriptionId) { viewModel.handleEvent(SubscriptionEvent.OnInitialize(subscriptionId)) }
    // Keyed on viewModel, this collects for as long as the screen is composed, and any emitted
    // effect finishes the activity, whatever its value.
    LaunchedEffect(viewModel) { viewModel.effects.collect { activity?.finish() } }

    AppTheme {
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.subscription_detail_title), style = AppTheme.typography.headline)
                // Binding state to a local val lets the is branches smart-cast it, which the
                // delegated property alone does not allow.
                when (val current = state) {
                    SubscriptionState.LoadingState -> CircularProgressIndicator()
                    SubscriptionState.ErrorState -> Text(stringResource(R.string.subscription_detail_error))
                    is SubscriptionState.Active -> {
                        Text(current.name, style = AppTheme.typography.title)
                        // Each line skips itself when its value is null, so an active subscription
                        // with no perk simply shows no perk line.
                        Row(R.string.subscription_detail_price, current.renewalPrice)
                        Row(R.string.subscription_detail_frequency, current.renewalFrequency)
                        Row(R.string.subscription_detail_perk, current.perk)
                        Row(R.string.subscription_detail_purchased, current.purchaseDate)
                        Row(R.string.subscription_detail_renewal, current.renewalDate)
                        // While a cancel request runs, the spinner shows and the button below is
                        // disabled, so a second tap cannot send OnRetry again.
                        if (current.isLoading) CircularProgressIndicator()
                        FilledButton(
                            text = stringResource(R.string.subscription_detail_cancel),
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !current.isLoading,
                            // The view model's cancel is its OnRetry event.
                            onClick = { viewModel.handleEvent(SubscriptionEvent.OnRetry) },
                        )
                        // The dialog stays up while the flag is set; dismissing and OK both send
                        // OnDismiss, so it closes only once the view model clears the flag.
                        if (current.isCancelSubscriptionErrorVisible) AlertDialog(
                            onDismissRequest = { viewModel.handleEvent(SubscriptionEvent.OnDismiss) },
                            confirmButton = {
                                TextButton({ viewModel.handleEvent(SubscriptionEvent.OnDismiss) }) {
                                    Text(stringResource(android.R.string.ok))
                                }
                            },
                            text = { Text(stringResource(R.string.subscription_detail_cancel_error)) },
                        )
                    }
                    is SubscriptionState.Canceled -> {
                        Text(current.name, style = AppTheme.typography.title)
                        Text(stringResource(R.string.subscription_detail_canceled), color = MaterialTheme.colorScheme.error)
                        Row(R.string.subscription_detail_perk, current.perk)
                        Row(R.string.subscription_detail_purchased, current.purchaseDate)
                        // A canceled subscription shows its expiry in place of the price,
                        // frequency and renewal lines.
                        Row(R.string.subscription_detail_expires, current.expirationDate)
                    }
                }
            }
        }
    }
}

/**
 * Shadows Compose's Row within this file. It formats a label resource and a value as one line, so
 * a label "Price" with value "9.99" gives "Price: 9.99", and a null value composes nothing.
 */
@Composable
private fun Row(label: Int, value: String?) {
    if (value != null) Text("${stringResource(label)}: $value", style = AppTheme.typography.body)
}
