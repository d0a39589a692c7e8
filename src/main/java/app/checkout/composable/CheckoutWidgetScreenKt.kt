/*
 * Renders a compact checkout summary widget in Compose. CheckoutWidgetScreen installs the
 * appModule DI bindings, and CheckoutWidget resolves a view model and a navigator function from
 * them. It then passes the view model's uiState to CheckoutWidgetContainer, which shows either a
 * shimmer placeholder or the content, based on WidgetState. The content builds a title line from
 * visibility flags and adds an optional row with a discount tag, credits and a card. On start the
 * widget sends Back2 and then Retry to the view model. Navigation to CheckoutRoutes.route is
 * driven separately, by the bookingEstimatesState flow.
 */
package app.checkout.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.deeplink.CheckoutRoutes
import checkout.viewmodel.CheckoutWidgetViewModel
import deeplink.DeepLinkRequest
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel

import app.checkout.AppModule.appModule
import shimmer.shimmerBrush
import org.kodein.di.compose.withDI
import resources.R
import app.checkout2.SubscriptionsAction
import app.checkout2.WidgetState
import theme.ElectricQSTheme
import util.unsupportedState

@Composable
private fun CheckoutWidgetContainer(
    state: WidgetState,
    onAction: (SubscriptionsAction) -> Unit,
) {
    // One shape serves both background and clip, so the click ripple is cut to the same 8dp
    // corners. Padding comes after clickable, so the 16dp inset is still part of the touch area.
    val shape = RoundedCornerShape(8.dp)
    // The whole widget is clickable; the modifier is handed to the shown child
    val modifier = Modifier
        .heightIn(min = 90.dp)
        .fillMaxWidth()
        .background(
            color = ElectricQSTheme.colors.background,
            shape = shape,
        )
        .clip(shape)
        .clickable { onAction(SubscriptionsAction.Dismiss) }
        .padding(16.dp)

    // EmptyState shows the loading bars, and HiddenState calls unsupportedState(). WidgetReady
    // shows the content, and any other state composes nothing.
    when (state) {
        WidgetState.EmptyState -> {
            CheckoutWidgetLoading(
                modifier = modifier,
            )
        }

        WidgetState.HiddenState -> unsupportedState()

        is WidgetState.WidgetReady -> {
            CheckoutWidgetContent(
                state = state,
                modifier = modifier,
            )
        }

        else -> Unit
    }
}

@Composable
private fun CheckoutWidgetContent(
    state: WidgetState.WidgetReady,
    modifier: Modifier = Modifier,
) {
    // With detail items the rows sit 10dp apart. Without them, the title is centred vertically
    // inside the 90dp minimum height.
    Column(
        modifier = modifier,
        verticalArrangement = if (state.hasVisibleDetail) {
            Arrangement.spacedBy(10.dp)
        } else {
            Arrangement.Center
        },
    ) {
        Row {
            // The title is limited to one line when details are shown and two otherwise, with an
            // ellipsis after the last line.
            Text(
                text = buildAnnotatedString {
                    // The first matching branch wins, so a visible tariff hides any pass name. If
                    // no flag is set, the title is empty.
                    when {
                        state.isTariffVisible -> {
                            append(state.tariffDescription)
                        }

                        state.isPassVisible && state.areTripsVisible -> {
                            // The pass name falls back to the tariff description. Trip info is
                            // appended only when a real pass name exists.
                            append(state.selectedPassName ?: state.tariffDescription)
                            if (state.selectedPassName != null) {
                                withStyle(
                                    SpanStyle(
                                        fontFamily = ElectricQSTheme.typography.bodySmallBold.fontFamily,
                                        fontSize = ElectricQSTheme.typography.bodySmallBold.fontSize,
                                        fontWeight = ElectricQSTheme.typography.bodySmallBold.fontWeight,
                                        color = ElectricQSTheme.colors.accent,
                                    ),
                                ) {
                                    // Both spaces are inside the accent span, so the gap uses the
                                    // smaller bold font rather than bodyMedium.
                                    append(" ")
                                    append(" ")
                                    append(state.tripsInfo)
                                }
                            }
                        }

                        state.isPassVisible -> {
                            append(state.selectedPassName ?: state.tariffDescription)
                        }
                    }
                },
                style = ElectricQSTheme.typography.bodyMedium,
                color = ElectricQSTheme.colors.textPrimary,
                maxLines = if (state.hasVisibleDetail) 1 else 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.wrapContentWidth(),
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Each detail item needs both its flag set and a non-null value. With none of them,
            // the row is empty.
            if (state.isDiscountVisible && state.voucherDiscount != null) {
                Text(
                    text = state.voucherDiscount,
                    style = ElectricQSTheme.typography.bodySmall,
                    color = ElectricQSTheme.tagColors.content,
                    modifier = Modifier
                        .wrapContentWidth()
                        .background(
                            color = ElectricQSTheme.tagColors.background,
                            shape = RoundedCornerShape(4.dp),
                        )
                        .border(
                            width = 1.dp,
                            color = ElectricQSTheme.tagColors.border,
                            shape = RoundedCornerShape(4.dp),
                        )
                        .padding(horizontal = 6.dp),
                    maxLines = 1,
                )
            }

            if (state.areCreditsVisible && state.creditsBalanceAmount != null) {
                Credits(
                    text = state.creditsBalanceAmount,
                    modifier = Modifier
                        .wrapContentWidth(),
                )
            }

            // cardTypeCode is used directly as a drawable resource id for the card icon.
            if (state.isCardVisible && state.shortCardNumber != null) {
                Card(
                    imageRes = state.cardTypeCode,
                    text = state.shortCardNumber,
                    modifier = Modifier
                        .wrapContentWidth(),
                )
            }
        }
    }
}

@Composable
private fun CheckoutWidgetLoading(
    modifier: Modifier = Modifier,
) {
    // Corners are 25 percent of the bar's smaller side, so a 23dp-high bar gets a radius of about
    // 5.75dp.
    val shape = RoundedCornerShape(percent = 25)
    val barHeight = 23.dp
    // Two shimmering placeholder bars, full and half width
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // With SpaceBetween and the 90dp minimum height minus 32dp of padding, the bars are pushed
        // to the top and bottom edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(barHeight)
                .clip(shape)
                .background(shimmerBrush()),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.5f)
                .height(barHeight)
                .clip(shape)
                .background(shimmerBrush()),
        )
    }
}

@Composable
fun CheckoutWidgetScreen() {
    // Lookups made by rememberViewModel and rememberInstance inside CheckoutWidget resolve against
    // the appModule bindings provided here.
    withDI(
        appModule,
    ) {
        CheckoutWidget(
            Modifier,
        )
    }
}

@Composable
private fun Credits(
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so contentDescription is null and the amount text beside it
        // carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_wallet),
            contentDescription = null,
            tint = ElectricQSTheme.colors.onBackground,
            modifier = Modifier.size(24.dp),
        )
        Text(
            text = text,
            style = ElectricQSTheme.typography.bodySmall,
            color = ElectricQSTheme.colors.textPrimary,
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 8.dp),
        )
    }
}

@Composable
private fun Card(
    @DrawableRes imageRes: Int,
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A tint is applied, so the drawable's own colours are replaced by the accent colour.
        Icon(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ElectricQSTheme.colors.accent,
        )
        Text(
            text = text,
            style = ElectricQSTheme.typography.bodySmall,
            color = ElectricQSTheme.colors.textPrimary,
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 8.dp),
        )
    }
}

/** The widget with its view model: it follows the booking state, and a tap opens the checkout. */
@Composable
private fun CheckoutWidget(
    modifier: Modifier,
) {
    // The navigator is a function that takes a Context and a route builder. Both the view model
    // and the navigator come from the DI scope set up by CheckoutWidgetScreen.
    val viewModel by rememberViewModel<CheckoutWidgetViewModel>()
    val navigator by rememberInstance<(Context, (String) -> DeepLinkRequest) -> Unit>()
    val context = LocalContext.current
    // Keyed on viewModel, so the two events are sent once per view model instance rather than on
    // every recomposition. Back2 is always sent before Retry.
    LaunchedEffect(viewModel) {
        viewModel.handleEvent(SubscriptionsAction.Back2)
        viewModel.handleEvent(SubscriptionsAction.Retry)
    }
    val tapped by viewModel.bookingEstimatesState.collectAsStateWithLifecycle()
    // This effect reruns whenever the collected value changes. Navigation happens only when
    // consume() returns a non-null value.
    LaunchedEffect(tapped) {
        // CheckoutRoutes.route is passed as the (String) -> DeepLinkRequest builder the navigator
        // expects.
        tapped?.consume()?.let { navigator(context, CheckoutRoutes.route) }
    }
    // uiState is collected with lifecycle awareness, so collection pauses while the lifecycle is
    // below started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Box(modifier = modifier) {
        // Taps inside the widget go back to handleEvent, so the view model handles every widget
        // action.
        CheckoutWidgetContainer(state = state, onAction = viewModel::handleEvent)
    }
}
