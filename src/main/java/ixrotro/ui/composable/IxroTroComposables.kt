/*
 * Holds five prebuilt composable lambdas that render fixed content for the station agenda screen:
 * a title row for a lazy list, three IxroTroContainer renderings fed with a loading, an empty and
 * a populated IxroTroResult, and a single month row. Each value is made once through
 * composableLambdaInstance with a fixed key and tracked = false, so every caller gets the same
 * lambda instance. Every lambda runs the same sequence. It tests the change flags and skips its
 * group, or else opens a trace event if tracing is on, emits its UI through the passed Composer
 * and closes the event. The caller must supply the Composer and the change flags.
 */
package ixrotro.ui.composable

import agenda.AgendaSlotUiModel
import agenda.AgendaSlotUiModel.AgendaSlotStatus
import agenda.station.IxroTroResult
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

object IxroTroComposables {

    /**
     * Title row meant to run as a LazyItemScope item; the scope argument is ignored. The key given
     * here is reused as the trace event id below, so a recorded trace can be tied back to this
     * lambda.
     */
    val itemContent: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        key = 1210399167,
        tracked = false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Reached only when the masked flags equal 16 and the composer reports it may skip.
            // For example, changed = 0x10 gives 0x10 and 0x51 = 16 and skips, while changed = 0x11
            // gives 0x11 and renders. Skipping keeps the output of the previous composition.
            composer.skipToGroupEnd()
        } else {
            // Both trace calls are guarded, so no trace work is done while no trace is being
            // recorded.
            if (isTraceInProgress()) {
                // The id and the change flags are passed through as given; the string only labels
                // this event in a recorded trace.
                traceEventStart(
                    1210399167,
                    changed,
                    -1,
                    "com.example.galnotec.ixrotro.ui.view.composable.ComposableSingletons\$IxroTroScreenKt.lambda-1.<anonymous> (IxroTroScreen.kt:142)"
                )
            }
            // Full-width title text read from the string resource, with 16 dp of vertical padding
            // applied before fillMaxWidth in the modifier chain.
            Text(
                text = stringResource(R.string.station_agenda_title),
                style = DesignSystemTheme.typography.title,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth()
            )
            // Uses the same check as the start call, so while tracing stays on each started event
            // is closed after the UI is emitted.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Loading-state container. Unlike the item lambda, its skip test masks with 0xB and compares
     * to 0x2.
     */
    val defaultContent: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -2000477499,
        tracked = false
    ) { composer: Composer, _mask: Int ->
        if ((_mask and 0xB) == 0x2 && composer.skipping) {
            // For example, _mask = 2 gives 2 and 0xB = 2 and skips when the composer is skipping,
            // while _mask = 3 gives 3 and renders.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2000477499,
                    _mask,
                    -1,
                    "com.example.galnotec.ixrotro.ui.view.composable.ComposableSingletons\$IxroTroScreenKt.lambda-2.<anonymous> (IxroTroScreen.kt:198)"
                )
            }
            // Renders the container for IxroTroResult.Loading with two empty lambdas, so any
            // callback it fires does nothing.
            IxroTroContainer(
                IxroTroResult.Loading,
                {},
                {},
                composer,
                0x1B6
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    /**
     * Same structure as defaultContent, with its own key and trace label, but feeds the empty
     * result.
     */
    val secondContent: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1192217339,
        tracked = false
    ) { composer: Composer, _mask: Int ->
        if ((_mask and 0xB) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1192217339,
                    _mask,
                    -1,
                    "com.example.galnotec.ixrotro.ui.view.composable.ComposableSingletons\$IxroTroScreenKt.lambda-3.<anonymous> (IxroTroScreen.kt:206)"
                )
            }
            // Passes IxroTroResult.Empty with the same no-op lambdas and flag value as the loading
            // case.
            IxroTroContainer(
                IxroTroResult.Empty,
                {},
                {},
                composer,
                0x1B6
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    /**
     * Populated case: builds a fixed list of slot models and hands it to the container inside a
     * success result.
     */
    val slotsContent: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -6203444,
        tracked = false
    ) { composer: Composer, _mask: Int ->
        if ((_mask and 0xB) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -6203444,
                    _mask,
                    -1,
                    "com.example.galnotec.ixrotro.ui.view.composable.ComposableSingletons\$IxroTroScreenKt.lambda-4.<anonymous> (IxroTroScreen.kt:214)"
                )
            }
            // Built inside the lambda, so the list is created again on every run that is not
            // skipped. All five slots share the same day, month and hour strings and zero
            // timestamps. They differ only in slotId, status (AVAILABLE, NOT_AVAILABLE,
            // LIMITED_HOURS) and isMonthHeaderRequired, so each status appears both with and
            // without a month header.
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
            // stationId is a fixed string. The final flag value here differs from the one passed
            // by the loading and empty variants.
            IxroTroContainer(
                IxroTroResult.Success(
                    stationId = "stationId",
                    agendaItems = ixroTroModels
                ),
                {},
                {},
                composer,
                0x1B0
            )
            // Closes the trace event opened for this lambda.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    /**
     * Renders one month row with a fixed label instead of a container.
     */
    val monthContent: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 552527312,
        tracked = false
    ) { composer: Composer, _mask: Int ->
        if ((_mask and 0xB) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    552527312,
                    _mask,
                    -1,
                    "com.example.galnotec.ixrotro.ui.view.composable.ComposableSingletons\$IxroTroScreenKt.lambda-5.<anonymous> (IxroTroScreen.kt:281)"
                )
            }
            // MonthRowEntry gets only the label, the composer and a flag value.
            MonthRowEntry(
                "July 2023",
                composer,
                0x6
            )
            // Ends the month row trace event under the same guard as its start.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit
}
