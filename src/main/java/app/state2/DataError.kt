package app.state2

import usecase.Chargeable

/**
 * Why vehicle data could not be had: the main state offers none, the input was bad (an
 * IllegalArgumentException), or anything else went wrong.
 */
sealed class DataError : Chargeable {
    object NotAvailable : DataError()
    object InvalidInput : DataError()
    object Generic : DataError()
}
