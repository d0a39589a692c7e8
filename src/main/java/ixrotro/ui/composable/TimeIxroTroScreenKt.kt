/*
 * Shows a scrollable list of agenda time slots under a collapsing toolbar with a back arrow,
 * driven by a view model whose state and one-off effects it observes. TimeIxroTroScreen collects
 * the view model's state and asks it to load the given date range when the lifecycle reports
 * ON_CREATE. It also turns effects into finishing the host activity. It passes the state to
 * TimeIxroTroContainer, which shows a loading dialog, the slot list or an error dialog inside
 * CollapsingScaffold, and routes the toolbar and bottom-button clicks back to view-model events.
 */
package ixrotro.ui.composable

import agenda.AgendaSlotUiModel
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType
import app.theme.AppTheme
import app.ui.dialogs.LoadingDialog as loadingDialog
import dialog2.UnknownErrorDialog
import ixrotro.resources.IxroTroStrings
import agenda.station.IxroTroEffect
import agenda.station.AgendaLoadRequest as IxroTroEvent
import agenda.station.IxroTroState
import velvino.TimeIxroTroViewModel
import ui.buttons.FilledButton as PrimaryButton

/**
 * Places the toolbar and the optional bottom button around the caller's content; the content
 * receives the scaffold's padding and must apply it so the bars do not cover it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CollapsingScaffold(
    onNavigationClick: () -> Unit,
    onActionClick: () -> Unit,
    showAction: Boolean = true,
    content: @Composable (PaddingValues) -> Unit
) {
    // The remembered top bar state keeps the collapse offset across recompositions, and the nested
    // scroll connection below feeds the content's scrolling into it. The toolbar therefore
    // collapses as the list scrolls up and expands again once the list is scrolled back to the
    // top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            CollapsingToolbar(
                title = stringResource(IxroTroStrings.title),
                navigationType = NavigationType.BACK,
                scrollBehavior = scrollBehavior,
                onNavigationPressed = onNavigationClick
            )
        },
        bottomBar = {
            if (showAction) {
                // When showAction is false this slot is left empty, so the scaffold reserves no
                // bottom space for it.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top)
                ) {
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = AppTheme.colors.divider,
                    )

                    PrimaryButton(
                        text = stringResource(IxroTroStrings.actionLabel),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                            .fillMaxWidth(),
                        onClick = onActionClick
                    )
                }
            }
        },
        content = content
    )
}

/**
 * Renders the Success slots in their given order, after a 16 dp spacer that is the first lazy
 * item.
 */
@Composable
private fun TimeIxroTro(
    slots: IxroTroState.Success,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize()
        ) {
            // Rows at the outer highlighted slots are drawn without the connecting edge on that side
            val firstIndex = slots.slots.indexOfFirst { it.isInBookingRange }
            // If no slot is in the booking range, both indices are -1 and every row gets true for
            // both edge flags. For example, with six slots where indices 2 to 4 are in range, row
            // 2 passes false as its third argument and row 4 passes false as its fourth; a single
            // in-range slot passes false for both.
            val lastIndex = slots.slots.indexOfLast { it.isInBookingRange }

            item {
                Spacer(modifier = Modifier.height(16.dp))
            }

            val items: List<AgendaSlotUiModel> = slots.slots
            // Lazy list keys must be unique, so no two slots in the list may have equal hash
            // codes; the key also keeps each row's state tied to its slot when the list changes.
            itemsIndexed(
                items = items,
                key = { _, slot -> slot.hashCode() }
            ) { index, slot ->
                AgendaSlotRow(
                    slot.time,
                    slot.status,
                    index != firstIndex,
                    index != lastIndex,
                    slot.isInBookingRange
                )
            }
        }
    }
}

/**
 * Stateless part of the screen that takes any state and callbacks; both callbacks default to doing
 * nothing.
 */
@Composable
fun TimeIxroTroContainer(
    uiState: IxroTroState,
    onRetry: () -> Unit = {},
    onReload: () -> Unit = {},
) {
    AppTheme {
        val displayAction = uiState is IxroTroState.Success

        CollapsingScaffold(
            showAction = displayAction,
            onNavigationClick = onRetry,
            onActionClick = onReload,
            content = { paddingValues ->

                when (uiState) {
                    // Idle shows the loading dialog over an otherwise empty scaffold.
                    IxroTroState.Idle -> {
                        loadingDialog()
                    }

                    is IxroTroState.Success -> {
                        TimeIxroTro(
                            slots = uiState,
                            modifier = Modifier.padding(paddingValues)
                        )
                    }

                    // Initial shows the error dialog, where dismissing and retrying both call
                    // onRetry. Any other state draws only the scaffold and its toolbar.
                    IxroTroState.Initial -> {
                        UnknownErrorDialog(
                            onDismiss = onRetry,
                            onRetry = onRetry
                        )
                    }

                    else -> {}
                }
            }
        )
    }
}

/**
 * Connects the container to the view model and ties the host activity's lifetime to back presses
 * and effects.
 */
@Composable
fun TimeIxroTroScreen(
    viewModel: TimeIxroTroViewModel,
    minDateMillis: Long,
    maxDateMillis: Long,
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val context = LocalContext.current
    // This is null when the context is not an Activity, in which case back presses and finishing
    // effects do nothing.
    val host = context as? Activity

    BackHandler {
        host?.finish()
    }

    // Sends the date bounds in milliseconds, exactly as they were passed in, when this effect
    // observes ON_CREATE.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.handleEvent(
            event = IxroTroEvent.LoadIxroTroRequested(
                minDateMillis = minDateMillis,
                maxDateMillis = maxDateMillis,
            )
        )
    }

    // Keyed on the flow instance, so collection restarts only if the view model exposes a
    // different flow, and it is cancelled when the screen leaves composition. Effects other than
    // Dismissed and Refreshed are ignored.
    LaunchedEffect(viewModel.effects) {
        viewModel.effects.collect { effect ->
            when (effect) {
                IxroTroEffect.Dismissed -> {
                    host?.finish()
                }

                IxroTroEffect.Refreshed -> {
                    // finishAffinity closes this activity together with the activities below it in
                    // the task that share its affinity.
                    host?.finishAffinity()
                }

                else -> {}
            }
        }
    }

    // The toolbar's navigation click sends RetryAgenda, and the bottom button sends ReloadAgenda.
    TimeIxroTroContainer(
        uiState = uiState,
        onRetry = {
            viewModel.handleEvent(IxroTroEvent.RetryAgenda)
        },
        onReload = {
            viewModel.handleEvent(IxroTroEvent.ReloadAgenda)
        }
    )
}
