/*
 * Decides whether booking estimates are enabled for the selected user service. The service must be
 * both scheduled and sharing. When multi-project support is on, an anonymous token is also needed,
 * and its project code must differ from the excluded one. A missing token gives a TokenUnavailable
 * failure.
 */
package app.domain.usecase

import app.config.requireConfiguration
import app.config.requireFeatures
import app.model.isScheduledService
import app.model.isSharingService
import app.mobility.BookingEstimatesStatus
import app.repository.AnonymousTokenRepository
import app.state2.BookingEstimatesError
import arrow.core.Either
import result.Result2
import result.success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import Ui.UserServiceRepository
import usecase.ErrorNoParamsUseCase

/**
 * The excluded project code and the multi-project flag default to configuration and feature values
 * read when the object is built, so later changes to either are not seen. Both can be passed in
 * directly instead.
 */
class ServiceAvailabilityUseCase(
    private val serviceRepository: UserServiceRepository,
    private val anonymousTokenRepository: AnonymousTokenRepository,
    private val excludedProjectCode: String = requireConfiguration().BOOKING_ESTIMATES_EXCLUDED_PROJECT_CODE,
    private val isMultiProjectEnabled: Boolean = requireFeatures().isMultiProjectEnabled,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ErrorNoParamsUseCase<BookingEstimatesError, BookingEstimatesStatus>(defaultDispatcher) {

    override suspend fun execute(): Result2<BookingEstimatesError, BookingEstimatesStatus> {
        // The selected service is read once through value and is not observed afterwards.
        val selectedService = serviceRepository.getSelectedUserService().value

        // With multi-project off, no token is fetched and the result is never a failure.
        if (!isMultiProjectEnabled) {
            val isEnabled = selectedService.isScheduledService() && selectedService.isSharingService()
            return BookingEstimatesStatus(isEnabled).success()
        }

        return when (val tokenResult = anonymousTokenRepository.anonymousToken) {
            is Either.Right -> {
                val anonymousToken = tokenResult.value
                // Example: a scheduled sharing service with token project code A and excluded code
                // B is enabled. If both codes are B, it is not.
                val isEnabled =
                    selectedService.isScheduledService() &&
                        selectedService.isSharingService() &&
                        anonymousToken.projectCode != excludedProjectCode
                Result2.Success(BookingEstimatesStatus(isEnabled))
            }
            is Either.Left -> Result2.Failure(BookingEstimatesError.TokenUnavailable)
        }
    }
}
