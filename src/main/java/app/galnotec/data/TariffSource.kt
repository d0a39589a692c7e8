package app.galnotec.data

import app.payment.ReturnState
import app.payment.Tariff
import result.Result2

/**
 * Where tariffs come from (TariffRepositoryImpl reads through it).
 */
interface TariffSource {
    fun getBeldeLinTariff(beldeLinId: String): Result2<ReturnState, Tariff>
    fun getBookingTariff(bookingId: String): Result2<ReturnState, Tariff>
    fun getTariffs(): Result2<ReturnState, List<Tariff>>
}
