/*
 * Navigation commands of the sign-on flow, each of which is also an MviAction.
 */
package auth.sso

import app.state.MviAction
import deeplink.DeepLinkRequest

sealed interface SsoNavigationCommand : MviAction {
    data class NavigateToWebView(val url: String) : SsoNavigationCommand
    object NavigateUp : SsoNavigationCommand
    object NavigateBack : SsoNavigationCommand
    object NavigateToSignIn : SsoNavigationCommand

    /**
     * Holds a function from a string to a DeepLinkRequest rather than a built request, so whoever
     * handles the command supplies the string.
     */
    data class NavigateToNextStep(
        val navigationCommand: (String) -> DeepLinkRequest
    ) : SsoNavigationCommand
}
