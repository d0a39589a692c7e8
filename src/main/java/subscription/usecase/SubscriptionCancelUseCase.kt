/*
 * Cancels a subscription by id by handing the call straight to the repository and returning its
 * Result2 unchanged.
 */
package subscription.usecase

import result.Result2
import subscriptions.ChargingSessionRepository
import subscriptions.Channel

class SubscriptionCancelUseCase(
        private val subscriptionsRepository: ChargingSessionRepository
) {

    suspend fun cancelSubscription(subscriptionId: String): Result2<Channel, Unit> {
        return subscriptionsRepository.cancelSubscription(subscriptionId)
    }
}
