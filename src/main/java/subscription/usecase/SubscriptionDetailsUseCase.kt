/*
 * Fetches a subscription's details by id, delegating to the repository and returning its Result2
 * of RenewalMode error or Credit unchanged.
 */
package subscription.usecase

import result.Result2
import subscriptions.ChargingSessionRepository
import subscriptions.Credit
import subscriptions.RenewalMode

class SubscriptionDetailsUseCase(
        private val subscriptionsRepository: ChargingSessionRepository
) {
    suspend fun getSubscriptionDetails(subscriptionId: String): Result2<RenewalMode, Credit> {
        return subscriptionsRepository.getSubscriptionDetails(subscriptionId)
    }
}
