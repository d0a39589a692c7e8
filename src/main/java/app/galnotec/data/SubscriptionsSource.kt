package app.galnotec.data

import app.payment.Credit
import app.payment.Placeholder
import result.Result2

/**
 * The user's subscriptions, from the backend.
 */
interface SubscriptionsSource {
    fun getMySubscriptions(): Result2<Placeholder, List<Credit>>
}
