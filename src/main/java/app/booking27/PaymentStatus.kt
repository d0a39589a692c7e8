package app.booking27

/**
 * A `when` expression over this must handle all three cases.
 */
sealed class PaymentStatus {

    object PaymentStatusA : PaymentStatus()
    object PaymentStatusB : PaymentStatus()
    object PaymentStatusC : PaymentStatus()
}
