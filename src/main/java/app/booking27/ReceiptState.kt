package app.booking27

/**
 * Adding a receipt state makes each exhaustive `when` fail to compile until it is handled.
 */
sealed class ReceiptState {

    object ReceiptStateA : ReceiptState()
    object ReceiptStateB : ReceiptState()
    object ReceiptStateC : ReceiptState()
    object ReceiptStateD : ReceiptState()
    object ReceiptStateE : ReceiptState()
    object ReceiptStateF : ReceiptState()
    object ReceiptStateG : ReceiptState()
}
