package app.evvovex

import result.Result2
import result.failure
import result.success
import app.booking27.BookingOutcome
import app.booking27.BookingState
import app.domain.pass.ServicePassRepository

/**
 * Validate the pass and return pass purchase order ID for the booking
 */
class PassSelector(private val passesRepository: ServicePassRepository) {

    /**
     * Maps each BookingOutcome to exactly one BookingState. The when is an exhaustive expression,
     * so adding an outcome will not compile until it is mapped here.
     */
    private fun mapValidationError(outcome: BookingOutcome): BookingState {
        return when (outcome) {
            BookingOutcome.BookingOutcomeB -> BookingState.BookingStateF
            BookingOutcome.BookingOutcomeF -> BookingState.BookingStateL
            BookingOutcome.BookingOutcomeE -> BookingState.BookingStateK
            BookingOutcome.BookingOutcomeC -> BookingState.BookingStateI
            BookingOutcome.BookingOutcomeA -> BookingState.BookingStateH
            BookingOutcome.BookingOutcomeG -> BookingState.BookingStateM
            BookingOutcome.BookingOutcomeD -> BookingState.BookingStateJ
        }
    }

    /**
     * Any failure to read the selected pass is treated as NoPassSelected, so this never returns
     * failure.
     */
    private fun loadSelectedPass(): Result2<BookingState, SelectedPassState> {
        return passesRepository.getSelectedPass()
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
            // With no pass selected, validation is skipped and the booking continues with a null
            // pass ID.
            SelectedPassState.NoPassSelected -> {
                success(ValidatedPassState.NoPassRequired)
            }
            is SelectedPassState.SelectedPass -> {
                val passPurchaseOrderId = selectedPassState.passPurchaseOrderId
                passesRepository.validatePassPurchase(passPurchaseOrderId)
                    .fold(
                        onSuccess = {
                            success(ValidatedPassState.ValidatedPass(passPurchaseOrderId))
                        },
                        onFailure = { outcome ->
                            if (outcome != BookingOutcome.BookingOutcomeB) {
                                // The selection is cleared on every validation failure except
                                // BookingOutcomeB, which keeps the pass selected.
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
     * Returns null when no pass is selected and the validated order ID otherwise. A validation
     * failure returns the mapped BookingState.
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
