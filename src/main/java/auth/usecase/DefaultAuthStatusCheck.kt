/*
 * Maps profile status, card flags, KYC and payment-method flags to an AuthState through ordered
 * rules, where the first rule that matches returns. Every path returns success, so this check
 * never yields a failure, and reordering the rules changes results.
 */
package auth.usecase

import app.model.AuthState
import app.model.ProfileStatus
import app.screen2.Layout2
import result.Result2
import result.success

class DefaultAuthStatusCheck : AuthStatusCheck() {
    override fun evaluate(data: Data): Result2<Layout2, AuthState> {
        // KYC requested with an authorized card returns Empty before profile status is looked at.
        if (data.hasKycProcessRequested() && data.profile().isCardAuthorized) {
            return success(AuthState.Empty)
        }

        if (data.hasKycProcessRequested() && !data.hasProjectPaymentMethodEnabled()) {
            return success(AuthState.Empty)
        }

        // With KYC requested, this is reached only when the card is not authorized and payment is
        // enabled, because the two rules above return first.
        if (data.profile().profileStatus == ProfileStatus.INCOMPLETE && data.hasKycProcessRequested() && data
                .hasProjectPaymentMethodEnabled()
        ) {
            return success(AuthState.Loading)
        }

        if (data.profile().profileStatus == ProfileStatus.PENDING_VERIFICATION && data.profile()
                .isCardExpired && data.hasProjectPaymentMethodEnabled()
        ) {
            return success(AuthState.Empty)
        }

        if (data.profile().profileStatus == ProfileStatus.REJECTED && data.profile()
                .isCardAuthorized
        ) {
            return success(AuthState.Empty)
        }

        if (data.profile().profileStatus == ProfileStatus.REJECTED && data.profile()
                .isCardNotAuthorized && data.hasProjectPaymentMethodEnabled()
        ) {
            return success(AuthState.Idle)
        }

        // Missing documents count only after the status rules: an INCOMPLETE profile with KYC
        // requested and payment enabled returns Loading above even with documents missing.
        if (data.hasMissingMandatoryDocuments()) {
            return success(AuthState.Idle)
        }

        if (data.profile().isCardNotAuthorized && data.hasProjectPaymentMethodEnabled()) {
            return success(AuthState.Loading)
        }

        // Fallback, for example with no KYC request, no missing documents and payment disabled.
        return success(AuthState.Empty)
    }
}
