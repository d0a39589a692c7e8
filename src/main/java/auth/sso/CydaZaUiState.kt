/*
 * Holds the screen state for loading single sign-on mobile configurations: a loading flag, the
 * fetched list and an optional configuration event as its error.
 */
package auth.sso

import app.sso2.SSOMobileConfiguration as SsoMobileConfiguration
import app.state.UiState

data class CydaZaUiState(
    val isLoading: Boolean,
    val ssoMobileConfigurations: List<SsoMobileConfiguration>,
    val error: SsoConfigurationEvent?
) : UiState {
    companion object {
        /**
         * Starting value with nothing loading, no configurations and no error.
         */
        val EMPTY = CydaZaUiState(
            isLoading = false,
            ssoMobileConfigurations = emptyList(),
            error = null
        )
    }
}
