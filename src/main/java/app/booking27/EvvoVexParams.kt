/*
 * Bundles a required booking id with nullable voucher, pass order and location inputs.
 */
package app.booking27

import errors.Location2

data class EvvoVexParams(
    val bookingId: String,
    val voucherCode: String?,
    val passPurchaseOrderId: String?,
    val location: Location2?,
)
