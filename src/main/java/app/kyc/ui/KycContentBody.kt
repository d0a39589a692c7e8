/*
 * Builds the padding-aware content slot of the KYC screen and renders it by direct calls on a
 * Composer. The returned lambda captures state, onEvent and the outer change flags. KycContentBody
 * first decides whether it may skip. If not, it emits the loading, cancel and error dialogs, each
 * in its own replaceable group, and then the form. The two action classes turn the cancel dialog's
 * buttons into screen events.
 */
package app.kyc.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.dialogs.loadingDialog
import kyc2.KycScreenEvent
import kyc2.KycUiState

/**
 * Content slot of KycContent, receiving the padding values.
 */
internal fun KycContentBodyLambda(
    state: KycUiState,
    onEvent: (KycScreenEvent) -> Unit,
    changed: Int,
): (PaddingValues, Composer, Int) -> Unit {
    // Each call builds a new lambda; paddingValues and its change flags come from whoever invokes
    // the slot.
    return { paddingValues, composer2, changed2 ->
        KycContentBody(state, onEvent, changed, paddingValues, composer2, changed2)
    }
}

private fun KycContentBody(
    state: KycUiState,
    onEvent: (KycScreenEvent) -> Unit,
    changed: Int,
    paddingValues: PaddingValues,
    composer: Composer,
    bodyChanged: Int,
) {
    var kycContentBodyStability = bodyChanged
    // Zero in bits 0xe means the padding's change state is unknown, so it is checked here: 4 if it
    // changed, 2 if not.
    if (bodyChanged and 0xe == 0) {
        kycContentBodyStability = kycContentBodyStability or
            (if (composer.changed(paddingValues))
                4
            else {
                2
            })
    }
    // Example: bodyChanged 16 with unchanged padding gives 18, and 18 and 0x5b is 18, so a
    // skipping composer jumps to group end; bodyChanged 0 gives 2 and the body recomposes.
    if (kycContentBodyStability and 0x5b == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(
                1302953224,
                bodyChanged,
                -1,
                "com.example.galnotec.kyc.ui.view.composable.KycContent.<anonymous>.<anonymous> (KycScreen.kt:239)",
            )
        }

        // Each group is opened and closed whether or not its dialog shows, so the group structure
        // stays the same in both branches.
        composer.startReplaceableGroup(-1076061212)
        if (state.isLoading) {
            loadingDialog(composer = composer, changed = 0)
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1076061117)
        if (state.warnToClose) {
            openCancelDialog(
                retry =
                    composer.cache(composer.changed(onEvent)) {
                        RetryDispatchAction(onEvent)
                    },
                cancel =
                    composer.cache(composer.changed(onEvent)) {
                        CancelDispatchAction(onEvent)
                    },
                composer = composer,
                changed = 0,
            )
        }
        composer.endReplaceableGroup()
        // Handles error before showing content
        val lastError = state.error
        composer.startReplaceableGroup(-1076060804)
        if (lastError != null) {
            app.kyc.ui.openKycErrorDialog(
                kycOperationMetadataUiData = lastError,
                onEvent = onEvent,
                composer = composer,
                changed = changed and 0x70,
            )
        }
        composer.endReplaceableGroup()
        // The form appears only when both document lists are non-empty; otherwise only the dialogs
        // above can render.
        if (
            state.requiredDocuments.isNotEmpty() &&
            state.kycSupportedDocuments.isNotEmpty()
        ) {
            KycForm(
                state = state,
                onEvent = onEvent,
                changed = changed and 0x7e,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(paddingValues)
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                composer = composer,
            )
        }
        // Closes the trace section opened above under the same check.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

/**
 * Confirm action of the cancel dialog.
 */
internal class RetryDispatchAction(
    private val onEvent: (KycScreenEvent) -> Unit,
) : () -> Unit {
    override fun invoke() = onEvent(DismissCancelDialogAction)
}

/**
 * Cancel action of the cancel dialog.
 */
internal class CancelDispatchAction(
    private val onEvent: (KycScreenEvent) -> Unit,
) : () -> Unit {
    override fun invoke() = onEvent(AskForCloseAction)
}
