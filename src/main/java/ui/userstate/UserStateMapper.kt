/*
 * Base contract that turns an auth state into a String-to-DeepLinkRequest factory.
 */
package ui.userstate

import app.model.AuthState
import deeplink.DeepLinkRequest

internal abstract class UserStateMapper<T : AuthState> {

    abstract fun resolve(userState: T): (String) -> DeepLinkRequest
}
