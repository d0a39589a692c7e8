/*
 * Lists subscriptions by delegating to the repository and returning its Result2 of Ownership error
 * or list of Purchase unchanged.
 */
package subscription.usecase

import result.Result2
import subscriptions.ChargingSessionRepository
import subscriptions.Ownership
import subscriptions.Purchase

class SubscriptionListUseCase(
        private val subscriptionsRepository: ChargingSessionRepository
) {
    suspend fun getSubscriptions(): Result2<Ownership, List<Purchase>> {
        return subscriptionsRepository.getSubscriptions()
    }
}
