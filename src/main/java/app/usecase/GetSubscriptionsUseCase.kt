/*
 * Fetches the user's subscriptions as a list of Credit, returned as an Either whose left side is a
 * Placeholder.
 */
package app.usecase

import app.payment.Credit
import app.payment.Placeholder
import arrow.core.Either
import checkout.data.repository.SubscriptionsRepository
import result.toEither

class GetSubscriptionsUseCase(private val subscriptionRepository: SubscriptionsRepository) {
    suspend operator fun invoke(): Either<Placeholder, List<Credit>> = subscriptionRepository.getMySubscriptions().toEither()
}
