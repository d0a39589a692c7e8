/*
 * Defines how a user's profile and flags are turned into an AuthState result. Data bundles the
 * inputs and works out from them whether any mandatory document is missing.
 */
package auth.usecase

import app.model.AuthState
import app.model.UserProfile
import app.projectconfig.domain.DocumentType2
import app.screen2.Layout2
import result.Result2

abstract class AuthStatusCheck {
    abstract fun evaluate(data: Data): Result2<Layout2, AuthState>

    data class Data(
        private val profile: UserProfile,
        private val expectedMandatoryDocuments: List<DocumentType2>,
        private val hasKycProcessRequested: Boolean,
        private val hasProjectPaymentMethodEnabled: Boolean
    ) {
        fun hasMissingMandatoryDocuments(): Boolean {
            // True if at least one expected document type is absent from the profile's documents;
            // an empty expected list always gives false.
            return expectedMandatoryDocuments.any { !profile.documents.contains(it) }
        }

        fun hasKycProcessRequested(): Boolean = hasKycProcessRequested

        fun hasProjectPaymentMethodEnabled(): Boolean = hasProjectPaymentMethodEnabled

        fun profile(): UserProfile = profile
    }
}
