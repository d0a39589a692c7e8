/*
 * Renders a basket subscription summary from a view model's state. On the lifecycle's ON_CREATE
 * event the screen sends a Confirmed event to the view model, then collects its state flow with
 * lifecycle awareness and redraws on each new value. A Loading state draws nothing. A Succeed
 * state is passed to a card that stacks the subscription name, its price and total rows, and an
 * optional grey details section.
 */
package basket.ui.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.basket.viewmodel.BasketSubscriptionViewModel
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import app.ui.util.doNothing as noOp
import basket.ConfirmState as BasketConfirmState
import basket.SubscriptionResult as BasketSubscriptionResult

@Composable
internal fun BasketSubscriptionScreen(
    viewModel: BasketSubscriptionViewModel,
) {
    // The Confirmed event is sent from the lifecycle observer rather than from the composable
    // body, so recompositions do not send it again.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        viewModel.handleEvent(BasketConfirmState.Confirmed)
    }

    // Collection pauses while the lifecycle is below STARTED, and reading value makes the screen
    // recompose on each emitted state.
    val uiState = viewModel.uiState()
        .collectAsStateWithLifecycle()
        .value

    when (uiState) {
        // Nothing is drawn until the view model emits Succeed.
        BasketSubscriptionResult.Loading -> noOp()
        is BasketSubscriptionResult.Succeed -> {
            SubscriptionContent(uiState)
        }
    }

}

@Composable
private fun SubscriptionContent(subscription: BasketSubscriptionResult.Succeed) {
    AppTheme {
        // Both sections fill the card's width, so their white and grey backgrounds meet edge to
        // edge inside the outline.
        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.large,
        ) {
            Column {

                Subscription(
                    subscription = subscription,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(DesignSystemTheme.colorScheme.whiteColor)
                        .padding(16.dp)
                )

                // The details section is only shown when there is text for it
                if (subscription.subscriptionDetails.isNotEmpty()) {
                    SubscriptionDescription(
                        subscription.subscriptionDetails,
                        Modifier
                            .fillMaxWidth()
                            .background(DesignSystemTheme.colorScheme.grey1Color)
                            .padding(16.dp),
                    )
                }
            }
        }
    }
}

@Composable
private fun ColumnScope.Subscription(
    subscription: BasketSubscriptionResult.Succeed,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        val textStyles = DesignSystemTheme.typography
        val staticTextColor = DesignSystemTheme.colorScheme.onSurface
        Text(
            text = subscription.subscriptionName,
            modifier = Modifier.fillMaxWidth(),
            color = staticTextColor,
            lineHeight = 24.sp,
            style = textStyles.bodyLarge,
        )

        // A Spacer padded by 4dp on every side is 8dp tall, so with the column's 4dp spacing on
        // each side the name and the price row end up 4 + 8 + 4 = 16dp apart.
        Spacer(modifier = Modifier.padding(4.dp))

        // The subscription name goes to the price row as well as to the heading above.
        SubscriptionPriceRow(
            subscription.subscriptionName,
            subscription.subscriptionPrice,
            Modifier.fillMaxWidth()
        )

        SubscriptionTotalRow(
            subscription.totalProductPrice,
            Modifier.fillMaxWidth()
        )
    }
}
