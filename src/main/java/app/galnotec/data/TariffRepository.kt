/*
 * Three lookups share load, which runs an API call and maps its result. A value becomes Success,
 * while a null result or a thrown Exception both become Failure with ReturnStateDefault, so
 * callers cannot tell the two apart.
 */
package app.galnotec.data

import app.mapping9.toTariff
import app.payment.ReturnState
import app.payment.Tariff
import result.Result2
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsApi
import seat.code.galnotec.api.tariff.TariffApi

/**
 * Tariffs from the backend: all of them, the one of a booking, or the one of a mobility option.
 */
class TariffRepository(
    private val tariffApi: TariffApi,
    private val bookingApi: BookingApi,
    private val mobilityOptionsApi: MobilityOptionsApi,
) : TariffSource {

    /**
     * The ?. chain turns a missing mobility option, or one without a tariff, into null, which load
     * then reports as Failure.
     */
    override fun getBeldeLinTariff(beldeLinId: String): Result2<ReturnState, Tariff> = load {
        mobilityOptionsApi.getByIdWithTariff(beldeLinId)?.tariff?.toTariff()
    }

    override fun getBookingTariff(bookingId: String): Result2<ReturnState, Tariff> = load {
        bookingApi.getBookingTariff(bookingId).toTariff()
    }

    override fun getTariffs(): Result2<ReturnState, List<Tariff>> = load {
        tariffApi.getTariffs().map { it.toTariff() }
    }

    /**
     * The T : Any bound keeps the Success value non-null even though the call itself may return
     * null.
     */
    private fun <T : Any> load(call: () -> T?): Result2<ReturnState, T> = try {
        call()?.let { Result2.Success(it) } ?: Result2.Failure(ReturnState.ReturnStateDefault)
    } catch (e: Exception) {
        Result2.Failure(ReturnState.ReturnStateDefault)
    }
}
