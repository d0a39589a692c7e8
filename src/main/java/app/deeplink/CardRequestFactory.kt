/*
 * Captures a card number first and returns a CardRequest awaiting the scheme.
 */
package app.deeplink

import deeplink.DeepLinkRequest

internal object CardRequestFactory : (String?) -> (String) -> DeepLinkRequest {
    override fun invoke(cardNumber: String?) = CardRequest(cardNumber)
}
