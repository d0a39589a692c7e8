/*
 * Chooses the deep-link builder for the next step: the payment-method registration link when the
 * project flag is enabled, or the registration-completed link otherwise.
 */
package app.kyc2

import app.deeplink.addPaymentMethodRegistrationLink
import app.deeplink.registrationCompletedLink
import deeplink.DeepLinkRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remoteconfig.IsProjectEnabledUseCase

internal class GetNextStepNavigationCommandUseCase(
    private val hasProjectConfigurationPaymentMethodEnabledUseCase: IsProjectEnabledUseCase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * The flag is read on the injected dispatcher, which is IO by default.
     */
    private suspend fun hasProjectPaymentMethodEnabled(): Boolean = withContext(ioDispatcher) {
        hasProjectConfigurationPaymentMethodEnabledUseCase.isEnabled()
    }

    /**
     * Returns the builder function and not a request, so the caller still supplies the String
     * argument.
     */
    suspend operator fun invoke(): (String) -> DeepLinkRequest =
        if (hasProjectPaymentMethodEnabled()) addPaymentMethodRegistrationLink
        else registrationCompletedLink
}
