/*
 * Implements TariffRepository by passing each call and its id unchanged to TariffSource and
 * returning that source's Result2 as it is.
 */
package checkout.data.repository

import app.payment.ReturnState
import app.payment.Tariff
import app.galnotec.data.TariffSource
import result.Result2

/**
 * [TariffRepository] implementation that fetches tariff data through a [TariffSource].
 */
class TariffRepositoryImpl(
    private val datasource: app.galnotec.data.TariffSource
) : TariffRepository {
    /**
     * No dispatcher is applied here, so this call runs on whatever thread the caller uses.
     */
    override fun getBeldeLinTariff(beldeLinId: String): Result2<ReturnState, Tariff> {
        return datasource.getBeldeLinTariff(beldeLinId)
    }

    override fun getBookingTariff(bookingId: String): Result2<ReturnState, Tariff> {
        return datasource.getBookingTariff(bookingId)
    }

    /**
     * An empty list or a failure state from the source is passed through unmodified.
     */
    override fun getTariffs(): Result2<ReturnState, List<Tariff>> {
        return datasource.getTariffs()
    }
}
