/*
 * Reports whether the customer has notifications to read. A valid session defers to the
 * repository. An invalid session succeeds with CustomerNotification(false) instead of failing.
 */
package app.session4

import app.notification.CustomerNotification
import app.notification.NotificationEvent
import auth.usecase.ValidateSessionUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import notifications2.CustomerNotificationsRepository
import result.Result2
import result.success
import usecase.ErrorNoParamsUseCase

class CustomerNotificationsUseCase(
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val customerNotificationsRepository: CustomerNotificationsRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ErrorNoParamsUseCase<NotificationEvent, CustomerNotification>(defaultDispatcher) {

    override suspend fun execute(): Result2<NotificationEvent, CustomerNotification> {
        // Because the Left case becomes success, an invalid session never produces a
        // NotificationEvent failure; only the repository call can fail.
        return imLoggedInUseCase.validateSession().fold(
            ifRight = {
                customerNotificationsRepository.hasCustomerNotificationsToRead()
            },
            ifLeft = {
                success(CustomerNotification(false))
            }
        )
    }
}
