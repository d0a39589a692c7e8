/*
 * Declares three tariff lookups: by beldeLinId, by bookingId, or the full list, each paired with
 * ReturnState.
 */
package checkout.data.repository

import app.payment.ReturnState
import app.payment.Tariff
import result.Result2

interface TariffRepository {
    fun getBeldeLinTariff(beldeLinId : String) : Result2<ReturnState,Tariff>
    fun getBookingTariff(bookingId : String) : Result2<ReturnState,Tariff>
    fun getTariffs() : Result2<ReturnState,List<Tariff>>
}
