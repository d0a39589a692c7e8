/*
 * Returns the user's vouchers as the product list by calling the wrapped source inside withContext
 * on the injected dispatcher (IO by default), passing its Result2 back unchanged.
 */
package app.basket.repository

import result.Result2
import app.basket.VoucherRepository
import app.purchase.Sentinel
import app.purchase.Voucher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VoucherRepositoryImpl(
    private val remoteDataSource: VoucherRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
): ProductListRepository {
    override suspend fun getProductList(): Result2<Sentinel, List<Voucher>> {
        return withContext(ioDispatcher) { remoteDataSource.getUserVouchers() }
    }
}
