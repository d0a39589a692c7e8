/*
 * Declares a suspend fetch of the voucher list that fails with Sentinel.
 */
package app.basket.repository

import app.purchase.Sentinel
import app.purchase.Voucher
import result.Result2

interface ProductListRepository {

    suspend fun getProductList(): Result2<Sentinel, List<Voucher>>
}
