/*
 * Provides four prebuilt composable lambdas for the time agenda screen: a title row for a lazy
 * list and three TimeIxroTroContainer renderings driven by IxroTroState.Idle, IxroTroState.Initial
 * and a Loaded state that holds sample slots. Each lambda takes the Composer and change flags from
 * its caller and skips its group when the flags and the composer allow. Otherwise it wraps its UI
 * in a trace event that is opened before and closed after rendering while tracing is on. The
 * container receives two null arguments followed by two flag values, where the result-based
 * variants pass empty lambdas.
 */
package ixrotro.ui.composable

import agenda.AgendaSlotUiModel
import agenda.AgendaSlotUiModel.AgendaSlotStatus
import agenda.station.IxroTroState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.DesignSystemTheme
import resources.R

/**
 * Same pattern as the station agenda variants, built against the IxroTroState type instead
 * of a result type. Each val is created once and reused across recompositions.
 */
object TimeIxroTroComposables {

    /**
     * Title row for a LazyItemScope item; the scope is unused. Its key doubles as the trace event
     * id.
     */
    val itemContent: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        key = 1734269142,
        tracked = false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Taken only when the flags masked with 0x51 equal 16 and the composer can skip. For
            // example, changed = 0x10 skips, while changed = 0x50 gives 0x50 and renders.
            composer.skipToGroupEnd()
        } else {
            // Tracing is optional, so the start call only runs while a trace is being recorded.
            if (isTraceInProgress()) {
                // The key, the change flags and a label string identify this lambda in a recorded
                // trace.
                traceEventStart(
                    1734269142,
                    changed,
                    -1,
                    "com.example.galnotec.ixrotro.ui.view.composable.ComposableSingletons\$TimeIxroTroScreenKt.lambda-1.<anonymous> (TimeIxroTroScreen.kt:169)"
                )
            }

            // Uses the same string resource and layout as the station agenda title: 16 dp of
            // vertical padding, then full width.
            Text(
                text = stringResource(R.string.station_agenda_title),
                style = DesignSystemTheme.typography.title,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth()
            )
            // Closes the event under the same guard as its start, so starts and ends stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Idle-state container. It skips when the flags masked with 0xB equal 0x2 and the composer can
     * skip.
     */
    val defaultContent: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -780593691,
        tracked = false
    ) { composer: Composer, _mask: Int ->

        if ((_mask and 0xB) == 0x2 && composer.skipping) {
            // For example, _mask = 0x2 skips here, while _mask = 0x0 gives 0 and falls through to
            // rendering.
            composer.skipToGroupEnd()
        } else {
            // Starts a trace event only while tracing is active.
            if (isTraceInProgress()) {
                // The label string is used only for the trace and has no effect on the rendered
                // UI.
                traceEventStart(
                    -780593691,
                    _mask,
                    -1,
                    "com.example.galnotec.ixrotro.ui.view.composable.ComposableSingletons\$TimeIxroTroScreenKt.lambda-2.<anonymous> (TimeIxroTroScreen.kt:198)"
                )
            }
            // Passes IxroTroState.Idle with both optional arguments null and two flag values.
            TimeIxroTroContainer(
                IxroTroState.Idle,
                null,
                null,
                composer,
                0x6,
                0x6
            )

            // Ends the Idle container trace event.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    /**
     * Initial-state container, built with the same skip and trace steps as defaultContent but with
     * its own key.
     */
    val secondContent: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -2015316065,
        tracked = false
    ) { composer: Composer, _mask: Int ->

        if ((_mask and 0xB) == 0x2 && composer.skipping) {
            // Skips the group only under the same flag test and skipping state as the other
            // container lambdas.
            composer.skipToGroupEnd()
        } else {
            // Trace start guarded by the recording check.
            if (isTraceInProgress()) {
                // Same trace arguments pattern, with this lambda's key and label.
                traceEventStart(
                    -2015316065,
                    _mask,
                    -1,
                    "com.example.galnotec.ixrotro.ui.view.composable.ComposableSingletons\$TimeIxroTroScreenKt.lambda-3.<anonymous> (TimeIxroTroScreen.kt:206)"
                )
            }
            // Same call as the Idle case except for the IxroTroState.Initial state.
            TimeIxroTroContainer(
                IxroTroState.Initial,
                null,
                null,
                composer,
                0x6,
                0x6
            )

            // Ends the Initial container trace event.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    /**
     * Loaded-state container that builds its own sample slots.
     */
    val slotsContent: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1802014868,
        tracked = false
    ) { composer: Composer, _mask: Int ->

        if ((_mask and 0xB) == 0x2 && composer.skipping) {
            // Reuses the previous output when the flag test passes and the composer is skipping.
            composer.skipToGroupEnd()
        } else {

            // Guarded trace start for the loaded case.
            if (isTraceInProgress()) {
                // The key matches the one given to composableLambdaInstance above.
                traceEventStart(
                    -1802014868,
                    _mask,
                    -1,
                    "com.example.galnotec.ixrotro.ui.view.composable.ComposableSingletons\$TimeIxroTroScreenKt.lambda-4.<anonymous> (TimeIxroTroScreen.kt:214)"
                )
            }
            // Recreated on each non-skipped run. The slot values match those in
            // IxroTroComposables.slotsContent: the same date and hour strings and zero timestamps,
            // varying only slotId, status and isMonthHeaderRequired.
            val ixroTroModels = listOf(
                AgendaSlotUiModel(
                    slotId = 1,
                    slotFragment = "22 Jun",
                    slotYear = "June 2023",
                    slotStartHour = "18:30",
                    slotStatus = AgendaSlotStatus.AVAILABLE,
                    slotStartTimestamp = 0L,
                    slotEndTimestamp = 0L,
                    isMonthHeaderRequired = false
                ),
                AgendaSlotUiModel(
                    slotId = 2,
                    slotFragment = "22 Jun",
                    slotYear = "June 2023",
                    slotStartHour = "18:30",
                    slotStatus = AgendaSlotStatus.NOT_AVAILABLE,
                    slotStartTimestamp = 0L,
                    slotEndTimestamp = 0L,
                    isMonthHeaderRequired = true
                ),
                AgendaSlotUiModel(
                    slotId = 2,
                    slotFragment = "22 Jun",
                    slotYear = "June 2023",
                    slotStartHour = "18:30",
                    slotStatus = AgendaSlotStatus.AVAILABLE,
                    slotStartTimestamp = 0L,
                    slotEndTimestamp = 0L,
                    isMonthHeaderRequired = true
                ),
                AgendaSlotUiModel(
                    slotId = 2,
                    slotFragment = "22 Jun",
                    slotYear = "June 2023",
                    slotStartHour = "18:30",
                    slotStatus = AgendaSlotStatus.LIMITED_HOURS,
                    slotStartTimestamp = 0L,
                    slotEndTimestamp = 0L,
                    isMonthHeaderRequired = true
                ),
                AgendaSlotUiModel(
                    slotId = 3,
                    slotFragment = "22 Jun",
                    slotYear = "June 2023",
                    slotStartHour = "18:30",
                    slotStatus = AgendaSlotStatus.LIMITED_HOURS,
                    slotStartTimestamp = 0L,
                    slotEndTimestamp = 0L,
                    isMonthHeaderRequired = false
                )
            )
            // Wraps the list in IxroTroState.Loaded; the first flag value is 0x0 here, where the
            // Idle and Initial calls pass 0x6.
            TimeIxroTroContainer(
                IxroTroState.Loaded(agendaSlots = ixroTroModels),
                null,
                null,
                composer,
                0x0,
                0x6
            )

            // Ends the trace event for the loaded container.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit
}
