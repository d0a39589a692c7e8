/*
 * Renders the checkout subscriptions section with Jetpack Compose: CheckoutSubscriptionsScreen
 * opens a DI scope with checkoutModule and runs a content lambda inside it, and
 * CheckoutSubscriptionsContent draws a title and description and then chooses a body from the
 * current SubscriptionState. The child composables keep no state of their own; every tap is sent
 * out through the onEvent callback as a SubscriptionEvent. Each body ends with the shared
 * SubscribeButton, and the loading and error bodies always pass false, which disables it. The
 * ColumnScope receivers tie those helpers to the parent Column.
 */
package app.checkout.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle


import resources.R
import app.checkout.AppModule.appModule as checkoutModule
import app.checkout2.SubscriptionEvent
import app.checkout2.SubscriptionState
import org.kodein.di.compose.withDI
import ui.buttons.FilledButton as PrimaryButton
import shimmer.shimmerBrush
import app.theme.AppTheme as AppSurface
import app.theme.AppTheme
import ui.model.CreditsModel

/**
 * Takes no parameters, so a caller only has to place it; everything it shows comes from inside the
 * DI scope.
 */
@Composable
fun CheckoutSubscriptionsScreen() {
    // The view model is looked up inside withDI(checkoutModule), so it is resolved with that
    // module in scope.
    withDI(checkoutModule) {
        // The section's content with its view model, its loading on resume and its navigation.
        ComposableSingletons2.contentLambda()
    }
}

/**
 * Pure function of its inputs: the same subscriptionState always draws the same layout, so it can
 * be previewed or tested with a fixed state and a recording callback.
 */
@Composable
internal fun CheckoutSubscriptionsContent(
    subscriptionState: SubscriptionState,
    onEvent: (SubscriptionEvent) -> Unit
) {
    // AppSurface is AppTheme under an import alias, so the whole section is drawn inside that
    // theme.
    AppSurface {
        // The column has no scroll modifier, so a list of subscriptions taller than the screen is
        // cut off rather than scrolled.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // The fixed 24.sp lineHeight overrides whatever line height titleLarge carries.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.title_page),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.titleLarge,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.checkout_subscriptions_description),
                color = AppTheme.colors.secondary,
                style = AppTheme.typography.bodyMedium,
                textAlign = TextAlign.Start,
            )
            Spacer(modifier = Modifier.height(16.dp))

            // States matched by none of the branches reach else, which draws nothing below the
            // description; the is check smart-casts Succeed so its data can be passed on.
            when (subscriptionState) {
                SubscriptionState.Empty -> SubscriptionLoading(
                    onEvent
                )

                SubscriptionState.Loading -> SubscriptionError(
                    onEvent
                )

                is SubscriptionState.Succeed -> Subscriptions(
                    subscriptionState,
                    onEvent,
                    Modifier.fillMaxWidth()
                )

                else -> {}
            }
        }
    }
}

/**
 * Draws one card per CreditsModel in list order, then the subscribe button; an empty list leaves
 * only the button.
 */
@Composable
private fun Subscriptions(
    subscriptionsModel: SubscriptionState.Succeed,
    onEvent: (SubscriptionEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // spacedBy puts 16 dp between each pair of children, including the last card and the button:
    // three cards plus the button give three gaps, 48 dp in total.
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top)
    ) {
        // Each onClick lambda captures its own item, so a tap reports the id of the card that was
        // tapped.
        subscriptionsModel.subscriptions.forEach { subscriptionsModelItem: CreditsModel ->
            SubscriptionCreditsItem(
                credits = subscriptionsModelItem,
                onClick = {
                    onEvent(
                        SubscriptionEvent.OnOpenSubscriptionDetailsRequested(
                            subscriptionsModelItem.id
                        )
                    )
                },
                modifier = Modifier.wrapContentHeight()
            )
        }

        val allowedToSubscribe = subscriptionsModel.isAllowedToSubscribe
        // The button is enabled only when isAllowedToSubscribe is true, and a tap sends Back2.
        SubscribeButton(allowedToSubscribe, onClick = { onEvent.invoke(SubscriptionEvent.Back2) })
    }
}

/**
 * Placeholder card shaped like a subscription item: one short bar like a title and two full-width
 * bars like body lines.
 */
@Composable
private fun ColumnScope.SubscriptionLoading(
    onEvent: (SubscriptionEvent) -> Unit
) {
    // RoundedCornerShape(25) rounds by 25 percent of the shorter side, so a 16 dp tall bar gets
    // corners of about 4 dp.
    val placeholderHeight = 16.dp
    val placeholderShape = RoundedCornerShape(25)
    // Same shape, colors and zero elevation as SubscriptionCreditsItem, so the placeholder takes
    // up the same look as a real card; the disabled colors use 0.38 alpha.
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.surface,
            contentColor = AppTheme.colors.tertiary,
            disabledContainerColor = AppTheme.colors.surface.copy(alpha = 0.38f),
            disabledContentColor = AppTheme.colors.tertiary.copy(alpha = 0.38f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Each bar calls shimmerBrush() separately, and clip comes before background so the
            // brush is drawn only inside the rounded shape.
            Box(
                modifier = Modifier
                    .width(150.dp)
                    .height(placeholderHeight)
                    .clip(placeholderShape)
                    .background(shimmerBrush())
            )

            Spacer(modifier = Modifier.height(8.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(placeholderHeight)
                    .clip(placeholderShape)
                    .background(shimmerBrush())
            )
            Spacer(modifier = Modifier.height(4.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(placeholderHeight)
                    .clip(placeholderShape)
                    .background(shimmerBrush())
            )
        }
    }
    // The button shows disabled while loading, so the layout keeps its place without letting the
    // user subscribe.
    Spacer(Modifier.height(8.dp))
    SubscribeButton(false, onClick = { onEvent.invoke(SubscriptionEvent.Back2) })
}

/**
 * Error body: a full-width retry button, then the subscribe button disabled.
 */
@Composable
private fun ColumnScope.SubscriptionError(
    onEvent: (SubscriptionEvent) -> Unit
) {
    RetryErrorButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = { onEvent.invoke(SubscriptionEvent.Dismiss) }
    )
    Spacer(Modifier.height(8.dp))
    SubscribeButton(false, onClick = { onEvent.invoke(SubscriptionEvent.Back2) })
}

/**
 * Clickable card for one CreditsModel: the name, an optional perk line and at most one info label,
 * with a chevron on the right.
 */
@Composable
private fun ColumnScope.SubscriptionCreditsItem(
    credits: CreditsModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.surface,
            contentColor = AppTheme.colors.tertiary,
            disabledContainerColor = AppTheme.colors.surface.copy(alpha = 0.38f),
            disabledContentColor = AppTheme.colors.tertiary.copy(alpha = 0.38f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // clickable sits before padding, so the 16 dp padding is part of the touch area.
        Row(
            modifier = Modifier
                .clickable { onClick() }
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the row width left after the 24 dp chevron and
            // the 8 dp gap.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = credits.name,
                    color = AppTheme.colors.tertiary,
                    style = AppTheme.typography.titleMedium,
                    textAlign = TextAlign.Start
                )
                // The perk line appears only for the Credits subtype with a non-null perk;
                // stringResource can be called inside buildString because buildString is inline.
                if (credits is CreditsModel.Credits) {
                    credits.perk?.let { perk: String ->
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = buildString {
                                append(perk)
                                val monthTranslated = credits.month
                                // With a month, the text is the perk, a space, then the
                                // chargeMonthly string formatted with that month; without one it
                                // is the perk alone.
                                if (monthTranslated != null) {
                                    append(" ")
                                    append(stringResource(R.string.chargeMonthly, monthTranslated))
                                }
                            },
                            color = AppTheme.colors.tertiary,
                            style = AppTheme.typography.bodyMedium,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                // At most one label shows: the previous-credit info wins over the offer, and each
                // needs both its flag and a non-empty string.
                if (credits.isSubscriptionAllowed && !credits.autoLoadPreviousCredit.isNullOrEmpty()) {
                    InfoLabel(
                        text = stringResource(
                            R.string.description_with_credit_info_available_ready,
                            credits.autoLoadPreviousCredit!!
                        ),
                        color = AppTheme.colors.info,
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(top = 8.dp)
                    )
                } else if (credits.isOfferAvailable && !credits.offer.isNullOrEmpty()) {
                    InfoLabel(
                        text = stringResource(R.string.description_offer, credits.offer!!),
                        color = AppTheme.accentColors.highlight,
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(top = 8.dp)
                    )
                }
            }
            // Decorative chevron with a null contentDescription, so accessibility services skip
            // it; it is tinted with the theme's primary color.
            Image(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
        }
    }
}


/**
 * Shared by all three bodies; only the enabled flag and the callback change between them.
 */
@Composable
private fun SubscribeButton(
    allowedToSubscribe: Boolean,
    onClick: () -> Unit
) {
    // The 12 dp padding comes after fillMaxWidth, so the button is inset 12 dp on every side
    // within the full width.
    PrimaryButton(
        text = stringResource(R.string.title_button_continue_confirmation),
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        icon = R.drawable.ic_subscribe,
        enabled = allowedToSubscribe,
        onClick = onClick
    )
}
