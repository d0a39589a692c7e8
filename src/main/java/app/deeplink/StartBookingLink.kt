/*
 * Builds the start-booking deep link with requisites obtained through di.instance(). When car
 * onboarding is enabled, the onboarding requisite is listed before the service-entry one;
 * otherwise only the service-entry requisite is attached.
 */
package app.deeplink

import app.requisite.ScheduledOnboardingRequisite
import app.requisite.ServiceEntryRequisite
import app.di21.di
import app.config.requireConfiguration
import app.config.requireFeatures
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

/**
 * Features are read on every call, so toggling car onboarding changes the requisites of the next
 * link built.
 */
val startBooking: String.() -> DeepLinkRequest = {
    // Resolved lazily, only when the requisites list is built
    val bookingStartRequisite: ServiceEntryRequisite by di.instance()
    val onboardingRequisite: ScheduledOnboardingRequisite by di.instance()

    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(this)
            .setAuthority("start-booking")
            .build(),
        requisites =
            if (requireFeatures().isCarOnboardingEnabled)
                listOf(onboardingRequisite, bookingStartRequisite)
            else
                listOf(bookingStartRequisite),
        packageName = requireConfiguration().packageName,
    )
}
