/*
 * Renders the pending-payments orders screen in Compose, with separate entry points for the error,
 * pending-orders and empty states of a BookingState. The pending and empty states share one
 * scaffold that holds a collapsing toolbar whose back press sends Kind.Gamma. They differ only in
 * the bottom bar and body they pass to it. State is only read here: every button, banner and
 * dialog reports a Kind through an onAction or onRetry callback. Loading is drawn as a dialog on
 * top of the screen rather than replacing it.
 */
package orders.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.model.BookingFilter
import app.booking.state2.BookingState
import app.booking.state2.Kind
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType
import app.compose.module.ProvideModule
import app.theme.DesignSystemTheme
import app.theme.GiravoltaTheme
import app.ui.dialogs.ConfirmationDialog
import app.ui.dialogs.LoadingDialog as loadingDialog
import app.ui.util.doNothing
import banner.Banner
import banner.BannerType
import galnotec.di.MainDiModule
import resources.R
import ui.buttons.BorderlessButton as textButton
import ui.buttons.FilledButton as filledButton

@Composable
fun PendingPaymentsOrdersScreen() {
	ProvideModule(MainDiModule.getModule()) {
		PendingPaymentsLambda1.content()
	}
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PendingPaymentsOrdersScaffold(onAction: (Kind) -> Unit, bottomBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) {
	// An exitUntilCollapsed behavior collapses the toolbar as the list scrolls up and expands it
	// again only when the list returns to its top. The same behavior must reach both the toolbar
	// and, through nestedScroll, the Scaffold, or the toolbar would ignore scrolling.
	val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
	Scaffold(
		modifier = Modifier
				.fillMaxSize()
				.nestedScroll(scrollBehavior.nestedScrollConnection),
		topBar = {
			CollapsingToolbar(
				modifier = Modifier
						.fillMaxWidth(),
				title = stringResource(R.string.pending_payments_title),
				navigationType = NavigationType.BACK,
				scrollBehavior = scrollBehavior,
				onNavigationPressed = { onAction(Kind.Gamma) },
			)
		},
		bottomBar = { bottomBar() },
		content = { paddingValues -> content(paddingValues) }
	)
}

@Composable
internal fun PendingPaymentsOrdersError(state: BookingState, onRetry: () -> Unit) {
	GiravoltaTheme {
		// The dialog is chosen by comparing state.error with BookingFilter values. Upcoming shows
		// the timeout dialog, Past shows the no-internet dialog, and any other value shows
		// nothing.
		when (val reason = state.error) {
			// Confirm and dismiss both call onRetry, so closing this dialog in any way retries.
			BookingFilter.Upcoming -> ConfirmationDialog(
				title = stringResource(R.string.error_timeout_title),
				description = stringResource(R.string.error_timeout_message),
				confirmText = stringResource(R.string.confirm),
				icon = R.drawable.ic_error,
				color = DesignSystemTheme.colorSemanticScheme.error,
				dismissable = true,
				onConfirm = onRetry,
				onDismiss = onRetry
			)

			BookingFilter.Past -> ConfirmationDialog(
				title = stringResource(R.string.error_no_internet_title),
				description = stringResource(R.string.error_no_internet_message),
				confirmText = stringResource(R.string.confirm),
				icon = R.drawable.ic_error,
				color = DesignSystemTheme.colorSemanticScheme.error,
				dismissable = true,
				onConfirm = onRetry,
				onDismiss = onRetry
			)

			// A null error shows no dialog.
			null -> doNothing()
			else -> {}
		}
	}
}

@Composable
internal fun PendingPaymentOrders(state: BookingState.PendingOrders, onAction: (Kind) -> Unit) {
	GiravoltaTheme {
		// The loading dialog is composed alongside the scaffold, not instead of it, so the list
		// stays visible behind it.
		if (state.isLoading)
			loadingDialog()

		PendingPaymentsOrdersScaffold(
			onAction = onAction,
			bottomBar = {
				PendingPaymentsOrderBottomBar(state, onAction)
			},
			content = { innerPadding ->
				LazyColumn(
					modifier = Modifier
							.fillMaxSize()
							.padding(innerPadding),
					verticalArrangement = Arrangement.spacedBy(16.dp),
					contentPadding = PaddingValues(bottom = 16.dp),
				) {
					// The banner is the first list item, so it scrolls away with the orders. When
					// retry-all is enabled it shows the tertiary message with no action. Otherwise
					// the secondary banner adds a detail link that sends Kind.Epsilon.
					item {
						if (state.isRetryAllEnabled)
							Banner(
								bannerType = BannerType.Tertiary,
								message = stringResource(R.string.pending_orders_banner_tertiary),
								modifier = Modifier
										.fillMaxWidth()
										.padding(bottom = 16.dp)
							)
						else
							Banner(
								bannerType = BannerType.Secondary,
								message = stringResource(R.string.pending_orders_banner_secondary),
								modifier = Modifier
										.fillMaxWidth()
										.padding(bottom = 16.dp),
								detail = stringResource(R.string.pending_orders_banner_action),
								onClick = { onAction(Kind.Epsilon) }
							)
					}
					// Keying by order id keeps each card's state tied to its order when the list
					// changes. Ids must be unique within unpaidOrders, because a duplicate key
					// makes LazyColumn throw.
					items(items = state.unpaidOrders, key = { it.id }) { order ->
						UnpaidOrderCard(unpaidOrder = order)
					}
				}
			},
		)
	}
}

/**
 * Lays out a divider, then the total button, then the pay-all text button. Only the last has
 * bottom padding, so the column ends 16dp above the bar's edge.
 */
@Composable
private fun PendingPaymentsOrderBottomBar(state: BookingState.PendingOrders, onAction: (Kind) -> Unit) {
	Column(
		modifier = Modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.spacedBy(16.dp),
		horizontalAlignment = Alignment.Start,
	) {
		HorizontalDivider(color = DesignSystemTheme.colorScheme.outline)

		// A non-null totalPrice is passed as the single argument of total_price_format; a null
		// price falls back to the default text.
		val totalText = state.totalPrice?.let { stringResource(R.string.total_price_format, it) }
			?: stringResource(R.string.total_price_default)
		// This button and the text button below both send Kind.Eta and share the isRetryAllEnabled
		// flag, so they are always enabled or disabled together.
		filledButton(
			modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 16.dp),
			text = totalText,
			enabled = state.isRetryAllEnabled,
			onClick = { onAction(Kind.Eta) }
		)
		textButton(
			modifier = Modifier
					.fillMaxWidth()
					.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
			text = stringResource(R.string.pay_all),
			enabled = state.isRetryAllEnabled,
			onClick = { onAction(Kind.Eta) }
		)
	}
}

@Composable
internal fun EmptyPendingPaymentsOrders(state: BookingState.Empty, onAction: (Kind) -> Unit) {
	GiravoltaTheme {
		if (state.isLoading)
			loadingDialog()

		// Confirming and dismissing both send Kind.Alpha and then Kind.Gamma, in that order, so
		// either way of closing the dialog has the same effect.
		if (state.isNoPendingOrdersConfirmationVisible)
			ConfirmationDialog(
				title = stringResource(R.string.empty_orders_dialog_title),
				description = null,
				confirmText = stringResource(R.string.confirm),
				icon = R.drawable.ic_warning,
				color = DesignSystemTheme.colorSemanticScheme.warning,
				dismissable = true,
				onConfirm = {
					onAction(Kind.Alpha)
					onAction(Kind.Gamma)
				},
				onDismiss = {
					onAction(Kind.Alpha)
					onAction(Kind.Gamma)
				}
			)

		// The empty state shows the toolbar and a message, with no bottom bar.
		PendingPaymentsOrdersScaffold(onAction = onAction, bottomBar = ComposableSingletons.lambda2, content = ComposableSingletons.lambda3)
	}
}
