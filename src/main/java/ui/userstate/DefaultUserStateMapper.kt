/*
 * Maps each auth state to a deep-link factory that takes a String, where only Success and Idle
 * differ from the mainFactory fallback.
 */
package ui.userstate

import app.deeplink.CreateProfileRoutes
import app.deeplink.documentsFactory
import app.deeplink.mainFactory
import app.model.AuthState
import deeplink.DeepLinkRequest

internal class DefaultUserStateMapper : UserStateMapper<AuthState>() {

    override fun resolve(userState: AuthState): (String) -> DeepLinkRequest {
        // Because there is no else branch, a newly added AuthState won't compile until it is
        // mapped here.
        return when (userState) {
            AuthState.Failure,
            AuthState.Loading,
            AuthState.Empty,
            AuthState.Cancelled -> mainFactory
            AuthState.Success -> CreateProfileRoutes.route
            AuthState.Idle -> documentsFactory
        }
    }
}
