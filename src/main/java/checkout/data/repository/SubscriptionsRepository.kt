/*
 * Declares a suspending fetch of the user's subscriptions as a list of Credit.
 */
package checkout.data.repository

import app.payment.Credit
import app.payment.Placeholder
import result.Result2

interface SubscriptionsRepository {
    suspend fun getMySubscriptions(): Result2<Placeholder,List<Credit>>
}
