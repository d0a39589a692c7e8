package app.session4

import app.notification.CustomerNotification
import app.screen2.Badge
import auth.usecase.ValidateSessionUseCase
import coroutines.CoroutineDispatcher
import coroutines.Dispatchers
import notifications2.CustomerNotificationsRepository
import result.Result2
import result.success
import usecase.ErrorNoParamsUseCase

class CustomerNotificationsUseCase(
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val customerNotificationsRepository: CustomerNotificationsRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ErrorNoParamsUseCase(defaultDispatcher) {

    override suspend fun execute(): Result2<Badge, CustomerNotification> {
        // With no valid session the repository is not queried. The result is a success with no
        // unread notifications, not an error.
        return imLoggedInUseCase.invoke().fold(
            {
                customerNotificationsRepository.hasCustomerNotificationsToRead()
            },
            {
                success(CustomerNotification(false))
            }
        )
    }
}
