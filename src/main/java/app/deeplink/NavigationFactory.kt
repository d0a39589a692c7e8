/*
 * Captures a target URL and returns a NavigationRequest awaiting the scheme.
 */
package app.deeplink

import deeplink.DeepLinkRequest

internal object NavigationFactory : (String) -> (String) -> DeepLinkRequest {
    override fun invoke(url: String) = NavigationRequest(url)
}
