/*
 * Bundles a profile status, a skipped-documents flag and a remote project configuration, and
 * derives three flags from the configuration once at construction.
 */
package app.registration

import app.model.ProfileStatus
import app.projectconfig.domain.RemoteProjectConfiguration

data class UserRegistrationData(
    val profileStatus: ProfileStatus,
    val hasSkippedDocuments: Boolean,
    val remoteProjectConfiguration: RemoteProjectConfiguration,
) {
    val hasProjects: Boolean = remoteProjectConfiguration.fields.isNotEmpty()
    /**
     * True when at least one configured document is visible in registration.
     */
    val hasRequiredDocuments =
        remoteProjectConfiguration.documents.find {
            it.visibleInRegistration
        } != null
    val projectConfigEnabled =
        remoteProjectConfiguration.paymentMethodEnabled
}
