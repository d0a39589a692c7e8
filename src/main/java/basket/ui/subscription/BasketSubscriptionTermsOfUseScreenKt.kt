/*
 * Shows subscription terms-of-use text when the view model reports that such terms exist. On
 * ON_CREATE the screen sends a None side effect to the view model, then collects its state flow
 * with lifecycle awareness. Only a Succeed state with hasTermsOfUse set draws a themed column of
 * two justified string resources, 8dp apart, the first in regular body style and the second in the
 * smaller body style.
 */
package basket.ui.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import resources.R
import app.basket.viewmodel.BasketSubscriptionTermsOfUseViewModel
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import basket.BasketSideEffect as InitializeTermsOfUseScreenSideEffect
import basket.TermsResult as BasketTermsResult

@Composable
private fun BasketSubscriptionTermsOfUseContent() {
    AppTheme {
        // Resource ids are kept here and resolved by stringResource below, so the text follows the
        // current configuration's locale.
        val subscriptionTerms = R.string.subscription_terms
        val subscriptionTermsOfUse = R.string.subscription_terms_of_use
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {

            Text(
                text = stringResource(subscriptionTerms),
                modifier = Modifier.fillMaxWidth(),
                color = DesignSystemTheme.colorScheme.textSecondary,
                textAlign = TextAlign.Justify,
                style = DesignSystemTheme.typography.bodyRegular
            )

            Text(
                text = stringResource(subscriptionTermsOfUse),
                modifier = Modifier.fillMaxWidth(),
                color = DesignSystemTheme.colorScheme.textSecondary,
                textAlign = TextAlign.Justify,
                style = DesignSystemTheme.typography.bodySmallStyle
            )
        }
    }
}

@Composable
internal fun BasketSubscriptionTermsOfUseScreen(viewModel: BasketSubscriptionTermsOfUseViewModel) {
    // The None event is sent once through the lifecycle observer rather than on every
    // recomposition.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        viewModel.handleEvent(InitializeTermsOfUseScreenSideEffect.None)
    }

    // Collection pauses below STARTED, and each emitted state recomposes the screen and re-runs
    // the check below.
    val uiState = viewModel.state
        .collectAsStateWithLifecycle()
        .value

    // Both checks must hold; while loading, for any other state, or when hasTermsOfUse is
    // false, the screen draws nothing.
    if (uiState is BasketTermsResult.Succeed && uiState.hasTermsOfUse) {
        BasketSubscriptionTermsOfUseContent()
    }
}
