package ordermodel

/**
 * Why the unpaid orders could not be read; the repository reduces every cause to NoOrder.
 */
sealed class UnpaidOrdersError {
    object NoOrder : UnpaidOrdersError()
}
