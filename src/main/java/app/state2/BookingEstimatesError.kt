package app.state2

import usecase.Chargeable

/**
 * Why booking estimates could not be offered: no anonymous token could be read.
 */
sealed class BookingEstimatesError : Chargeable {
    object TokenUnavailable : BookingEstimatesError()
}
