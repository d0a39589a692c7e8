/*
 * Seven stateless receipt states, including Generic and NotFound; none carries data, so each case
 * is one shared object.
 */
package app.booking27

sealed class ReceiptState {

    object Generic : ReceiptState()
    object Code223Or804 : ReceiptState()
    object NotFound : ReceiptState()
    object Code224Or801 : ReceiptState()
    object Code225Or802 : ReceiptState()
    object Code226Or803 : ReceiptState()
    object ReceiptStateG : ReceiptState()
}
