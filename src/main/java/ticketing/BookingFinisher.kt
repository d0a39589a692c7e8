package ticketing

import app.booking27.BookingState
import app.booking27.EvvoVexParams
import app.booking27.PaymentStatus
import result.Result2

/**
 * Implementations report every error through the returned Result2 as a BookingState.
 */
interface BookingFinisher {
    /**
     * Finaliza la compra en el backend según los [params].
     *
     * @return [Result2.Success] con [PaymentStatus] o [Result2.Failure] con [BookingState].
     */
    fun evvoVex(params: EvvoVexParams): Result2<BookingState, PaymentStatus>
}
