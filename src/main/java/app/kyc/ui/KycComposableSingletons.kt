package app.kyc.ui

import androidx.compose.runtime.Composable

/**
 * Holds the KYC screen's empty composable lambdas so that they are created
 * once and reused across recompositions.
 */
object KycComposableSingletons {
    /**
     * Empty bodies: invoking either lambda emits no UI.
     */
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {}
}
