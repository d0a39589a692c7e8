/*
 * Shows a station's agenda as a scrolling list of day slots under a collapsing toolbar.
 * IxroTroScreen gets a navigator and a view model through Kodein DI and asks the view model to
 * load the agenda for stationId on ON_CREATE. It passes the collected state to IxroTroContainer
 * and watches the view model's nav flow to open a slot booking deep link or finish the activity.
 * IxroTroContainer chooses a loading dialog, the slot list or an error dialog from the current
 * result, and user actions from the list go back through handleEvent.
 */
package ixrotro.ui.composable

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import android.app.Activity
import android.content.Context
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType
import app.deeplink.TimeIxroTroRequest as slotBookingDeepLink
import app.di32.AppModule
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import app.ui.dialogs.LoadingDialog as loadingDialog
import agenda.AgendaSlotUiModel
import agenda.AgendaSlotUiModel.AgendaSlotStatus
import ixrotro.R
import velvino.IxroTroViewModel
import agenda.station.IxroTroAction
import agenda.station.IxroTroNavigation
import agenda.station.IxroTroResult
import dialog2.UnknownErrorDialog
import deeplink.DeepLinkRequest
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel
import org.kodein.di.compose.withDI

@Composable
fun IxroTroScreen(stationId: String) {
	withDI(AppModule.module) {
		// The navigator needs a Context plus a function that builds a DeepLinkRequest from a
		// String; actNav below binds the current context, so callers pass only the builder.
		val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by rememberInstance()
		val viewModel: IxroTroViewModel by rememberViewModel()
		val uiState by viewModel.state.collectAsStateWithLifecycle()

		val context = LocalContext.current
		val activity = context as? Activity
		// Nothing happens when the context is not an Activity, because the safe cast above then
		// gives null.
		val finish: () -> Unit = {
			if (activity != null) {
				activity.finish()
			}
		}
		val actNav: ((String) -> DeepLinkRequest) -> Unit = { navigationCommand -> navigator(context, navigationCommand) }
		val handleUiEvent: (IxroTroAction) -> Unit = { uiEvent -> viewModel.handleEvent(uiEvent) }
		// System back finishes the activity directly, while the toolbar back arrow and the error
		// dialog send ClearAgenda to the view model instead.
		BackHandler { finish() }
		// Loading is tied to the ON_CREATE lifecycle event rather than to composition, so
		// recompositions do not request it again.
		LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
			viewModel.handleEvent(IxroTroAction.LoadIxroTroRequested(stationId))
		}
		// The collector restarts only if viewModel.nav returns a different flow. A time navigation
		// builds the request from the effect's start and end slot times and hands it to actNav.
		LaunchedEffect(viewModel.nav) {
			viewModel.nav.collect { effect ->
				when (effect) {
					is IxroTroNavigation.NavigateToIxroTroTime -> actNav(slotBookingDeepLink(effect.startSlotTime, effect.endSlotTime))
					IxroTroNavigation.CloseAgenda -> finish()
				}
			}
		}
		IxroTroContainer(uiState, { handleUiEvent(IxroTroAction.ClearAgenda) }, handleUiEvent)
	}
}

@Composable
fun IxroTroContainer(uiState: IxroTroResult, onBackPressed: () -> Unit, handleUiEvent: (IxroTroAction) -> Unit) {
	AppTheme {
		CollapsingScaffold(onBackPressed) { paddingValues ->
			when (uiState) {
				// While loading, the scaffold body shows only the dialog. Results other than
				// Loading, Success and Empty render nothing.
				IxroTroResult.Loading -> loadingDialog()
				is IxroTroResult.Success -> IxroTro(
					uiState,
					modifier = Modifier.padding(paddingValues).padding(horizontal = 16.dp),
					handleUiEvent,
				)
				// Both dismiss and retry call onBackPressed, so each sends ClearAgenda and neither
				// asks for a new load.
				IxroTroResult.Empty -> UnknownErrorDialog(onDismiss = onBackPressed, onRetry = onBackPressed)
				else -> {}
			}
		}
	}
}

@Composable @OptIn(ExperimentalMaterial3Api::class)
private fun CollapsingScaffold(onBack: () -> Unit, content: @Composable (PaddingValues) -> Unit) {
	// With the scaffold's nestedScroll connection, scrolling the list up collapses the toolbar,
	// and the toolbar expands again once the list returns to its top.
	val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
	Scaffold(
		modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
		topBar = {
			CollapsingToolbar(
				title = stringResource(R.string.station_agenda_title),
				navigationType = NavigationType.BACK,
				scrollBehavior = scrollBehavior,
				onNavigationPressed = onBack,
			)
		},
		content = content,
	)
}

@Composable
private fun IxroTro(success: IxroTroResult.Success, modifier: Modifier = Modifier, handleUiEvent: (IxroTroAction) -> Unit) {
	LazyColumn(modifier) {
		val slots = success.slots
		// indexOfFirst and indexOfLast return -1 when no slot is in booking range. For in-range
		// flags false, true, true, false, the results are 1 and 2.
		val firstBookableIdx = slots.indexOfFirst(AgendaSlotUiModel::isInBookingRange)
		val lastBookableIdx = slots.indexOfLast(AgendaSlotUiModel::isInBookingRange)

		item { Spacer(Modifier.height(0.dp)) }

		// A month header comes before index 0 and before any slot whose day is 1. For days 30, 31,
		// 1, 2, headers appear above 30 and above 1.
		itemsIndexed(
			items = slots,
			key = { _, slot -> slot.hashCode() },
		) { i, slot ->
			if (i == 0 || slot.dayOfTheMonth == 1) MonthRow(slot.monthYear)

			val isFirst = i != firstBookableIdx
			val isLast = i != lastBookableIdx
			// Only slots with limited hours can be tapped
			val onSlotClick = if (slot.status == AgendaSlotStatus.LIMITED_HOURS) {
				// The handler captures this slot's own start and end dates. Slots with any other
				// status get a null onClick.
				fun() { handleUiEvent(IxroTroAction.OnAgendaSlotTapped(slot.startSlotDate, slot.endSlotDate)) }
			} else {
				null
			}
			// isSelected is true for every slot inside the booking range, not only the first and
			// last.
			AgendaSlotRow(
				slot.dayMonth,
				slot.status,
				isFirst,
				isLast,
				isSelected = slot.isInBookingRange,
				onClick = onSlotClick,
			)
		}
	}
}

@Composable
private fun MonthRow(month: String) =
	Column(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
		// Long month labels stay on one line and end in an ellipsis.
		Text(
			text = month,
			modifier = Modifier.fillMaxWidth(),
			color = DesignSystemTheme.colorScheme.onSurface,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = DesignSystemTheme.typography.bodyStyle,
		)
	}
