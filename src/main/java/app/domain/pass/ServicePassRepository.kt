package app.domain.pass

import app.booking27.BookingOutcome
import app.booking27.CancelResult
import app.booking27.SelectedPass
import arrow.core.Either

/**
 * Service pass repository interface.
 */
interface ServicePassRepository {

    /**
     * Returns the selected pass.
     */
    fun getSelectedPass(): Either<CancelResult, SelectedPass>

    /**
     * Clears the selected pass.
     */
    fun clearSelectedPass()

    /**
     * Validates a pass purchase with the given purchase id.
     */
    fun validatePassPurchase(purchaseId: String): Either<BookingOutcome, Unit>
}
