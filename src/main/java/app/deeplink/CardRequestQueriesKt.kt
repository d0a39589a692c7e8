/*
 * Publishes CardRequestFactory as a public curried function: card number, then scheme.
 */
package app.deeplink

import deeplink.DeepLinkRequest

val cardRequestFactory: (String?) -> (String) -> DeepLinkRequest = CardRequestFactory
