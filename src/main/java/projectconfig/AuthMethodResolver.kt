/*
 * Picks which deep-link factory to hand out, based on two project-configuration checks. Both flags
 * are getters, so each call to resolveAuthMethod reads the configuration again.
 */
package projectconfig

import app.deeplink.addPaymentMethodRegistrationLink
import app.deeplink.documentsFactory
import app.deeplink.registrationCompletedLink
import deeplink.DeepLinkRequest
import remoteconfig.HasProjectsUseCase
import remoteconfig.IsProjectEnabledUseCase

class AuthMethodResolver(
    private val hasProjectConfigurationUserDocumentsUseCase: HasProjectsUseCase,
    private val hasProjectConfigurationPaymentMethodEnabledUseCase: IsProjectEnabledUseCase,
) {
    private val isPaymentMethodEnabled: Boolean
        get() = hasProjectConfigurationPaymentMethodEnabledUseCase.isEnabled()

    private val hasUserDocuments: Boolean
        get() = hasProjectConfigurationUserDocumentsUseCase.hasProjects()

    /**
     * The document check comes first and short-circuits the payment check. When neither holds,
     * registrationCompletedLink is returned. The caller gets a function that takes a String and
     * builds a DeepLinkRequest.
     */
    fun resolveAuthMethod(): (String) -> DeepLinkRequest =
        when {
            hasUserDocuments -> documentsFactory
            isPaymentMethodEnabled -> addPaymentMethodRegistrationLink
            else -> registrationCompletedLink
        }
}
