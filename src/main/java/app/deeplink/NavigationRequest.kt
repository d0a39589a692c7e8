/*
 * Logs the held URL, then parses it into a deep link request with no package name, flags or
 * requisites.
 */
package app.deeplink

import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import logging.Logger

internal class NavigationRequest(
    private val url: String,
) : (String) -> DeepLinkRequest {
    override fun invoke(it: String): DeepLinkRequest {
        Logger.log("Navigating to: $url")
        return DeepLinkRequest(DeepLinkUri.parse(url))
    }
}
