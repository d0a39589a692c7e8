package ticketing

import app.booking27.BookingOutcome
import result.Result2

/**
 * Success carries no data. On failure, a BookingOutcome gives the reason.
 */
interface PassPurchaseValidator {
    /**
     * Valida la compra del Pass indicada por [purchaseId].
     *
     * @return [Result2.Success] con `Unit` o [Result2.Failure] con [BookingOutcome].
     */
    fun validatePassPurchase(purchaseId: String): Result2<BookingOutcome, Unit>
}
