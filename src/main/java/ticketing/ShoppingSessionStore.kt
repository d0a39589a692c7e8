package ticketing

import app.booking27.RefundStatus
import app.booking27.Voucher
import result.Result2

/**
 * There is at most one session voucher, since neither method takes a key.
 */
interface ShoppingSessionStore {
    /**
     * Carga la sesión de compra activa (voucher en curso).
     *
     * @return [Result2.Success] con [Voucher] o [Result2.Failure] con [RefundStatus].
     */
    fun loadSession(): Result2<RefundStatus, Voucher>
    /** Borra el voucher guardado en la sesión. */
    fun clearSession()
}
