/*
 * Chooses the deep-link builder for the next step: the add-payment-method registration link when
 * the project has the payment method enabled, otherwise the registration-completed link. The check
 * runs on the injected dispatcher, which defaults to IO.
 */
package documents.usecase

import app.deeplink.addPaymentMethodRegistrationLink
import app.deeplink.registrationCompletedLink
import deeplink.DeepLinkRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remoteconfig.IsProjectEnabledUseCase

public class GetNextStepNavigationCommandUseCase(
    private val hasProjectConfigurationPaymentMethodEnabledUseCase: IsProjectEnabledUseCase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private suspend fun hasProjectPaymentMethodEnabled(): Boolean {
        return withContext(this.ioDispatcher) { hasProjectConfigurationPaymentMethodEnabledUseCase.isEnabled() }
    }

    /**
     * Returns the builder function itself, and the caller applies it to a string to get the
     * DeepLinkRequest.
     */
    public suspend fun invoke(): (String) -> DeepLinkRequest {
        return if (this.hasProjectPaymentMethodEnabled()) addPaymentMethodRegistrationLink else registrationCompletedLink
    }
}
