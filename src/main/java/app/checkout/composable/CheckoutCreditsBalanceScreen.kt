/*
 * Shows a credits-balance section: a centred title and subtitle, then one of three bodies picked
 * from the CreditsState that a view model publishes. CheckoutCreditsBalanceScreen gets that view
 * model and a navigator lambda from a Kodein DI scope. It passes every user action to handleEvent
 * and calls the navigator with creditsRequest each time the model's events flow emits. Every body
 * ends with the same buy-credits button, which sends Refresh. The error body also has a retry
 * button that sends Back2, the same action the screen sends on each resume.
 */
package app.checkout.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkout.getAppModule as appModule
import app.checkout2.PassAction as CheckoutAction
import seat.code.emobility.checkout.ui.viewmodel.CheckoutCreditsBalanceViewModel as CreditsBalanceViewModel
import app.checkout2.CreditsState
import app.theme.AppTheme as EcoTheme
import org.kodein.di.compose.withDI
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.viewmodel.rememberViewModel
import android.content.Context
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.deeplink.creditsRequest
import deeplink.DeepLinkRequest
import resources.DrawableResources
import resources.StringResources
import shimmer.shimmerBrush
import ui.buttons.BorderlessButton as borderlessButton

/**
 * Stateless: it reads only state and reports clicks through onAction, so a fixed state can drive
 * it; the default onAction drops every action.
 */
@Composable
private fun CheckoutCreditsBalanceContent(
    state: CreditsState,
    onAction: (CheckoutAction) -> Unit = { },
) = EcoTheme {
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
    ) {
        Text(
            text = stringResource(StringResources.creditsBalanceTitle),
            modifier = Modifier.fillMaxWidth(),
            color = EcoTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = EcoTheme.typography.title,
            lineHeight = 24.sp,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(StringResources.creditsBalanceSubtitle),
            modifier = Modifier.fillMaxWidth(),
            color = EcoTheme.colorScheme.secondary,
            textAlign = TextAlign.Center,
            style = EcoTheme.typography.caption,
        )
        Spacer(Modifier.height(16.dp))

        val onActionFunc: (CheckoutAction) -> Unit = onAction
        // Empty shows the retry body, Loading shows shimmer placeholders and Succeed shows the
        // amount; any other state draws nothing below the header, and the Suppress silences the
        // warning about that else branch.
        @Suppress("REDUNDANT_ELSE_IN_WHEN")
        when (state) {
            CreditsState.Empty -> CreditsBalanceError(onActionFunc)
            CreditsState.Loading -> CreditsBalanceLoading(onActionFunc)
            is CreditsState.Succeed -> CreditsBalance(state, onActionFunc)
            else -> Unit
        }
    }
}

@Composable
fun CheckoutCreditsBalanceScreen() {
    // Both delegates below resolve from the module that appModule() returns, and both are
    // remembered across recompositions.
    withDI(appModule()) {
        val model by rememberViewModel<CreditsBalanceViewModel>()
        // The navigator takes a Context and a function that maps a String to a DeepLinkRequest;
        // here it always receives creditsRequest.
        val navigator by rememberInstance<(Context, (String) -> DeepLinkRequest) -> Unit>()
        val context = LocalContext.current
        // The balance loads on each resume; buying credits opens the credit packs.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.handleEvent(CheckoutAction.Back2) }
        // Keyed on the events flow, so collection restarts only if that flow instance changes, and
        // it stops when the screen leaves composition; any emission, whatever its value, triggers
        // navigation.
        LaunchedEffect(model.events) { model.events.collect { navigator(context, creditsRequest) } }

        // Each new value from stateFlow recomposes the content and may switch which body is shown.
        val creditsState by model.stateFlow.collectAsState()

        CheckoutCreditsBalanceContent(creditsState) {
            model.handleEvent(it)
        }
    }
}

/**
 * A ColumnScope extension, so it can only be called inside the content's Column, and its row,
 * spacer and button become siblings of the title.
 */
@Composable
private fun ColumnScope.CreditsBalance(
    state: CreditsState.Succeed,
    onAction: (CheckoutAction) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(DrawableResources.creditsIcon),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
                .clip(MaterialTheme.shapes.extraLarge)
                .background(EcoTheme.colorScheme.surfaceVariant)
                .padding(8.dp),
            tint = EcoTheme.colorScheme.onSurface,
        )
        Column {
            // The amount comes before the localised label, so an amount of 120 shows as "120 "
            // followed by that label.
            Text(
                text = "${state.amount} ${stringResource(StringResources.creditsBalanceValue)}",
                modifier = Modifier.fillMaxWidth(),
                color = EcoTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = EcoTheme.typography.body,
            )

            // Copying to a local val lets Kotlin smart-cast it to non-null inside the if; a null
            // value hides the line completely.
            val expirationDetails = state.expirationDetails
            if (expirationDetails != null) {
                Text(
                    text = expirationDetails,
                    modifier = Modifier.fillMaxWidth(),
                    color = if (state.areCreditsAboutToExpire)
                        EcoTheme.extendedColors.error
                    else EcoTheme.colorScheme.secondary,
                    textAlign = TextAlign.Center,
                    style = EcoTheme.typography.caption,
                )
            }
        }
    }
    Spacer(Modifier.height(8.dp))
    BuyPackCreditsButton {
        onAction(CheckoutAction.Refresh)
    }
}

/**
 * Keeps the success layout's icon and row shape but puts shimmer bars where the text goes, so the
 * section does not jump much when data arrives.
 */
@Composable
private fun ColumnScope.CreditsBalanceLoading(onAction: (CheckoutAction) -> Unit) {
    val shimmerHeight = 16.dp
    // The Int overload takes a percentage of the shorter side, so a 16dp-tall bar gets corners of
    // 25% × 16dp = 4dp.
    val shimmerShape = RoundedCornerShape(25)

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(DrawableResources.creditsIcon),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
                .clip(MaterialTheme.shapes.extraLarge)
                .background(EcoTheme.colorScheme.surfaceVariant)
                .padding(8.dp),
            tint = EcoTheme.colorScheme.onSurface,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Widths of 150dp and 200dp give the two placeholder lines different lengths; each box
            // calls shimmerBrush separately.
            Box(
                modifier = Modifier
                    .width(150.dp).height(shimmerHeight)
                    .clip(shimmerShape)
                    .background(shimmerBrush())
            )
            Box(
                modifier = Modifier
                    .width(200.dp).height(shimmerHeight)
                    .clip(shimmerShape)
                    .background(shimmerBrush())
            )
        }
    }
    Spacer(Modifier.height(8.dp))
    BuyPackCreditsButton {
        onAction(CheckoutAction.Refresh)
    }
}

/**
 * Has no balance row: a retry sends Back2, the same action sent on each resume, and the buy button
 * stays available below it.
 */
@Composable
private fun ColumnScope.CreditsBalanceError(onAction: (CheckoutAction) -> Unit) {
    RetryErrorButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = { onAction(CheckoutAction.Back2) },
    )
    Spacer(Modifier.height(8.dp))
    BuyPackCreditsButton {
        onAction(CheckoutAction.Refresh)
    }
}

@Composable
private fun BuyPackCreditsButton(
    onClick: () -> Unit,
) {
    // The padding comes after fillMaxWidth, so the button spans the full width and its content is
    // inset 12dp on every side inside that width.
    borderlessButton(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        text = stringResource(StringResources.buyPackCredits),
        icon = DrawableResources.buyPackIcon,
        onClick = onClick,
    )
}
