/*
 * Turns the currently selected pass into an optional pass purchase order ID for a booking. The
 * selected pass is loaded and wrapped in SelectedPassState, then validated with the repository,
 * and the validated state is reduced to a nullable ID. A failed load counts as no selection and
 * yields null. A failed validation maps the repository's BookingOutcome to a BookingState and,
 * except for Generic, clears the selection, so the next call sees no pass.
 */
package app.evvovex

import result.Result2
import result.failure
import result.success
import result.toResult2
import app.booking27.BookingOutcome
import app.booking27.BookingState
import app.domain.pass.ServicePassRepository

/**
 * Validate the pass and return pass purchase order ID for the booking
 */
class PassSelector(private val passesRepository: ServicePassRepository) {

    /**
     * The when is an expression over BookingOutcome, so adding an outcome without a branch stops
     * compilation. Example: Code1105 becomes BookingStateL.
     */
    private fun mapValidationError(outcome: BookingOutcome): BookingState {
        return when (outcome) {
            BookingOutcome.Generic -> BookingState.BookingStateF
            BookingOutcome.Code1105 -> BookingState.BookingStateL
            BookingOutcome.Code1104 -> BookingState.BookingStateK
            BookingOutcome.Code1102 -> BookingState.BookingStateI
            BookingOutcome.Code1101 -> BookingState.BookingStateH
            BookingOutcome.Code1106 -> BookingState.BookingStateM
            BookingOutcome.Code1103 -> BookingState.BookingStateJ
        }
    }

    private fun loadSelectedPass(): Result2<BookingState, SelectedPassState> {
        // Any failure from getSelectedPass, not only a missing selection, is turned into
        // success(NoPassSelected), so this step never fails.
        return passesRepository.getSelectedPass().toResult2()
            .fold(
                onSuccess = {
                    success(
                        SelectedPassState.SelectedPass(it.id),
                    )
                },
                onFailure = {
                    success(SelectedPassState.NoPassSelected)
                },
            )
    }

    private fun resolvePassState(): Result2<BookingState, ValidatedPassState> {
        return loadSelectedPass()
            .fold(
                onSuccess = { validateSelectedPass(it) },
                onFailure = { error -> failure(error) },
            )
    }

    private fun validateSelectedPass(selectedPassState: SelectedPassState): Result2<BookingState, ValidatedPassState> {
        return when (selectedPassState) {
            // No selection is not an error: it yields NoPassRequired, which getPassPurchaseId
            // turns into null.
            SelectedPassState.NoPassSelected -> {
                success(ValidatedPassState.NoPassRequired)
            }
            is SelectedPassState.SelectedPass -> {
                val passPurchaseOrderId = selectedPassState.passPurchaseOrderId
                // Validation uses the selected pass's ID, and on success that same ID is returned
                // rather than a value from the repository.
                passesRepository.validatePassPurchase(passPurchaseOrderId).toResult2()
                    .fold(
                        onSuccess = {
                            success(ValidatedPassState.ValidatedPass(passPurchaseOrderId))
                        },
                        onFailure = { outcome ->
                            if (outcome != BookingOutcome.Generic) {
                                // The selection is cleared on every validation failure except
                                // Generic, which keeps the pass selected.
                                passesRepository.clearSelectedPass()
                            }
                            failure(mapValidationError(outcome))
                        },
                    )
            }
        }
    }

    private fun extractPassPurchaseId(validatedState: ValidatedPassState): String? {
        return when (validatedState) {
            ValidatedPassState.NoPassRequired -> null
            is ValidatedPassState.ValidatedPass -> validatedState.passPurchaseId
        }
    }

    /**
     * Callers get success(null) when no pass is selected, success(id) for a validated pass, or a
     * mapped BookingState failure.
     */
    fun getPassPurchaseId(): Result2<BookingState, String?> {
        return resolvePassState()
            .map(::extractPassPurchaseId)
    }

    private sealed class SelectedPassState {
        object NoPassSelected : SelectedPassState()
        class SelectedPass(
            val passPurchaseOrderId: String,
        ) : SelectedPassState()
    }

    private sealed class ValidatedPassState {
        object NoPassRequired : ValidatedPassState()
        class ValidatedPass(
            val passPurchaseId: String,
        ) : ValidatedPassState()
    }
}
