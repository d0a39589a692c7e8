/*
 * Renders the checkout voucher picker and connects it to a CheckoutVouchersViewModel. The public
 * entry composable collects the view model's state in a lifecycle-aware way and turns each user
 * action into a VoucherSelection passed to handleEvent. It also watches the view model's event
 * flow and navigates when a Back2 action arrives. The private content composables branch on the
 * state into a shimmer placeholder, a selectable voucher list or a retry button. The loading, list
 * and error branches each end with the add-voucher button, which sends Open. The highlighted row
 * is picked by comparing codes with the state's selected code.
 */
package app.checkout.composable

import android.content.Context
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.checkout2.PaymentMethodsAction
import app.checkout2.VoucherSelection
import app.checkout2.VoucherState
import app.deeplink.VouchersRoutes
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import checkout.viewmodel.CheckoutVouchersViewModel
import deeplink.DeepLinkRequest
import shimmer.shimmerBrush
import ui.buttons.BorderlessButton as borderlessButton
import ui.model.VoucherUiModel
import ui.tag.DiscountTag

/**
 * Entry point: the caller passes the view model and a navigator that takes a Context plus a route
 * builder, so this screen never builds a navigation request itself.
 */
@Composable
fun checkoutVouchersScreen(
    viewModel: CheckoutVouchersViewModel,
    navigator: (Context, (String) -> DeepLinkRequest) -> Unit
    ) {
    val context = LocalContext.current
    // Binds the current Context once so later callers only supply the route builder.
    val navigate: ((String) -> DeepLinkRequest) -> Unit = { navigationCommand ->
        navigator(context, navigationCommand)
    }

    // Every UI interaction flows through this single callback into the view model; the child
    // composables never see the view model directly.
    val onUiEvent: (VoucherSelection) -> Unit = { uiEvent ->
        viewModel.handleEvent(uiEvent)
    }

    // Each time the host reaches ON_RESUME, including the first resume and any return from another
    // screen, a Dismiss event is sent to the view model.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.handleEvent(VoucherSelection.Dismiss)
    }

    // Keyed on the flow instance, so collection restarts only if the view model exposes a
    // different flow, not on every recomposition.
    LaunchedEffect(viewModel.eventFlow) {
        viewModel.eventFlow.collect { action ->
            if (action is PaymentMethodsAction.Back2) {
                // Only Back2 actions trigger navigation; every other action on the flow is
                // collected and ignored here.
                navigate(VouchersRoutes.route)
            }
        }
    }

    // Collection pauses while the lifecycle is below STARTED, so state updates in the background
    // do not recompose the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()

    displayCheckoutVouchersContent(state, onUiEvent)
}

/**
 * Stateless body: draws the title and subtitle, then picks a branch from the state. Because it
 * only takes the state and a callback, it can be previewed or tested without a view model.
 */
@Composable
private fun displayCheckoutVouchersContent(
    state: VoucherState,
    onEvent: (VoucherSelection) -> Unit
) = AppTheme {
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.checkout_vouchers_title),
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.colorScheme.blackColor,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            style = DesignSystemTheme.typography.headerMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.checkout_vouchers_subtitle),
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.colorScheme.grey6Color,
            textAlign = TextAlign.Start,
            style = DesignSystemTheme.typography.bodySmallStyle
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Loading, Succeed and Error each get their own section; any other VoucherState leaves
        // only the title and subtitle on screen.
        when (state) {
            VoucherState.Loading ->
                displayCheckoutVoucherLoading(onEvent)

            is VoucherState.Succeed ->
                displayCheckoutVouchers(state, onEvent)

            VoucherState.Error ->
                displayCheckoutVouchersError(onEvent)

            else -> {}
        }
    }
}

/**
 * Placeholder shown while loading: one card with two shimmer bars standing in for the tag and the
 * code, followed by the add-voucher button so adding stays possible before the list arrives.
 */
@Composable
private fun ColumnScope.displayCheckoutVoucherLoading(
    onEvent: (VoucherSelection) -> Unit
) {
    // The two bars share one height and shape so they line up in the row; RoundedCornerShape(25)
    // rounds the corners by 25 percent of the bar's size.
    val shimmerHeight = 20.dp
    val shimmerShape = RoundedCornerShape(25)
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = DesignSystemTheme.colorScheme.whiteColor,
            contentColor = DesignSystemTheme.colorScheme.onSurface,
            disabledContainerColor = DesignSystemTheme.colorScheme.whiteColor.copy(alpha = 0.38f),
            disabledContentColor = DesignSystemTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            // Shimmer placeholders for the voucher tag and the voucher text
            Box(
                modifier = Modifier
                    .width(50.dp)
                    .height(shimmerHeight)
                    .clip(shimmerShape)
                    .background(shimmerBrush())
            )
            Spacer(modifier = Modifier.width(16.dp))
            // fillMaxWidth here takes whatever width is left after the 50dp tag bar and the 16dp
            // spacer.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(shimmerHeight)
                    .clip(shimmerShape)
                    .background(shimmerBrush())
            )
        }
    }
    Spacer(modifier = Modifier.height(8.dp))
    displayAddVoucherButton { onEvent(VoucherSelection.Open) }
}

/**
 * Draws the "no voucher" row, then one row per voucher, then the add button, with 16dp between
 * each child. With an empty voucher list only the "no voucher" row and the button appear.
 */
@Composable
private fun ColumnScope.displayCheckoutVouchers(
    state: VoucherState,
    onEvent: (VoucherSelection) -> Unit
) = Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top)
) {
    // Tapping "no voucher" sends Back2 rather than a selection with a null code.
    displayNotApplyVoucherItem(
        selectedCode = state.selectedVoucherCode,
        modifier = Modifier.fillMaxWidth(),
        onClick = { onEvent(VoucherSelection.Back2) }
    )

    // Each row's click carries that voucher's code, so the view model learns which voucher was
    // chosen. For example, a tap on the row for "SAVE10" sends OnVoucherSelected("SAVE10").
    state.vouchers.forEach { voucher ->
        displayVoucherItem(
            voucher = voucher,
            selectedCode = state.selectedVoucherCode,
            modifier = Modifier.fillMaxWidth(),
            onClick = { onEvent(VoucherSelection.OnVoucherSelected(voucher.code)) }
        )
    }

    displayAddVoucherButton { onEvent(VoucherSelection.Open) }
}

/**
 * Error branch: the retry button sends the same Dismiss event that ON_RESUME sends. The
 * add-voucher button stays available below it.
 */
@Composable
private fun ColumnScope.displayCheckoutVouchersError(
    onEvent: (VoucherSelection) -> Unit
) {
    RetryErrorButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = { onEvent(VoucherSelection.Dismiss) }
    )

    Spacer(Modifier.height(8.dp))

    displayAddVoucherButton { onEvent(VoucherSelection.Open) }
}

/**
 * Row for choosing no voucher. It is selected exactly when selectedCode is null, so it and any
 * voucher row are never shown as selected together.
 */
@Composable
private fun displayNotApplyVoucherItem(
    selectedCode: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // "No voucher" is selected while no voucher code is chosen
    val selected = selectedCode == null
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = DesignSystemTheme.colorScheme.whiteColor,
            contentColor = DesignSystemTheme.colorScheme.onSurface,
            disabledContainerColor = DesignSystemTheme.colorScheme.whiteColor.copy(alpha = 0.38f),
            disabledContentColor = DesignSystemTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(
            if (selected) 1.dp else 0.dp,
            MaterialTheme.colorScheme.primary.copy(alpha = if (selected) 1f else 0f)
        )
    ) {
        // The clickable sits before the padding, so the whole card area, padding included,
        // responds to taps.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label takes 90 percent of the row width, which leaves the rest for the radio
            // button.
            Text(
                text = stringResource(R.string.checkout_vouchers_not_apply),
                modifier = Modifier.fillMaxWidth(0.9f).padding(end = 8.dp),
                color = DesignSystemTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
                style = DesignSystemTheme.typography.bodyStyle
            )
            // The radio button calls the same onClick as the row, so tapping either one has the
            // same effect. Selected and unselected colours are both primary; only the filled dot
            // tells them apart.
            RadioButton(
                selected = selected,
                onClick = { onClick() },
                modifier = Modifier.wrapContentWidth(),
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colorScheme.primary,
                    unselectedColor = MaterialTheme.colorScheme.primary,
                    disabledSelectedColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f),
                    disabledUnselectedColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f)
                )
            )
        }
    }
}

/**
 * One selectable voucher card. For example, with selectedCode "SAVE10", the card whose code is
 * "SAVE10" is selected and gets the 1dp outline, while the others and the "no voucher" row stay
 * unselected.
 */
@Composable
private fun displayVoucherItem(
    voucher: VoucherUiModel,
    selectedCode: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val selected = voucher.code == selectedCode
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = DesignSystemTheme.colorScheme.whiteColor,
            contentColor = DesignSystemTheme.colorScheme.onSurface,
            disabledContainerColor = DesignSystemTheme.colorScheme.whiteColor.copy(alpha = 0.38f),
            disabledContentColor = DesignSystemTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(
            if (selected) 1.dp else 0.dp,
            MaterialTheme.colorScheme.primary.copy(alpha = if (selected) 1f else 0f)
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.fillMaxWidth(0.9f).padding(end = 8.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The discount tag and its 8dp gap appear only when the voucher has a
                    // discount, so the code text moves left when it has none.
                    voucher.discount?.let {
                        DiscountTag(it, Modifier.wrapContentWidth())
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text(
                        text = voucher.code,
                        modifier = Modifier.fillMaxWidth(),
                        color = DesignSystemTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Start,
                        style = DesignSystemTheme.typography.bodyStyle
                    )
                }
                // One 8dp gap separates the code line from the detail lines, added only if at
                // least one of the two optional details will be drawn.
                if (voucher.maxDiscountAmount != null || voucher.expirationDateFormatted != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // The maximum discount amount is formatted into the conditions string resource as
                // its argument.
                voucher.maxDiscountAmount?.let {
                    Text(
                        text = stringResource(R.string.checkout_vouchers_conditions, it),
                        modifier = Modifier.fillMaxWidth(),
                        color = DesignSystemTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Start,
                        style = DesignSystemTheme.typography.bodySmallStyle
                    )
                }
                // The expiry line is built from the formatted resource string, a space and the
                // date value, in that order.
                voucher.expirationDateFormatted?.let {
                    Text(
                        text = buildString {
                            append(stringResource(R.string.checkout_vouchers_expires, it))
                            append(" ")
                            append(it)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        color = DesignSystemTheme.colorScheme.grey6Color,
                        textAlign = TextAlign.Start,
                        style = DesignSystemTheme.typography.bodySmallStyle
                    )
                }
            }
            RadioButton(
                selected = selected,
                onClick = { onClick() },
                modifier = Modifier.wrapContentWidth(),
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colorScheme.primary,
                    unselectedColor = MaterialTheme.colorScheme.primary,
                    disabledSelectedColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f),
                    disabledUnselectedColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f)
                )
            )
        }
    }
}

/**
 * Full-width borderless add button with a plus icon, always enabled and drawn in the theme's
 * primary colour; used by the loading, list and error branches.
 */
@Composable
private fun displayAddVoucherButton(onClick: () -> Unit){
    val color = MaterialTheme.colorScheme.primary

    borderlessButton(
        text = stringResource(R.string.checkout_vouchers_add_voucher),
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        icon = R.drawable.ic_add,
        color = color,
        enabled = true,
        onClick = onClick
    )
}
