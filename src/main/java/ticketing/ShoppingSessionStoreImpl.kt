/*
 * Loads the current voucher from session storage and converts it with toVoucher. Every throw is
 * reported as RefundStatus.LoadFailed. clearSession asks the storage to clear the voucher.
 */
package ticketing

import app.booking27.RefundStatus
import app.booking27.Voucher
import app.offline.SessionStorage
import converters.toVoucher
import result.ErrorMapper
import result.Result2
import result.failure
import result.success

class ShoppingSessionStoreImpl(private val sessionPreferences: SessionStorage) : ShoppingSessionStore {
    override fun loadSession(): Result2<RefundStatus, Voucher> {
        val result: Result2<Throwable, Voucher> = try {
            success(sessionPreferences.getVoucher().toVoucher())
        } catch (e: Throwable) {
            failure(ErrorMapper.map(e))
        }
        // The mapped throwable is not passed on, so a storage miss and a conversion error look
        // identical to callers.
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(RefundStatus.LoadFailed)
        }
    }

    override fun clearSession() {
        sessionPreferences.clearVoucher()
    }
}
