package app.basket.repository

import app.purchase.Sentinel
import app.purchase.Voucher
import arrow.core.Either

interface ProductListRepository {

    /**
     * Failures are reported as Sentinel, not BasketError.
     */
    suspend fun getProductList(): Either<Sentinel, List<Voucher>>
}
