/*
 * Publishes NavigationFactory as a public curried function: URL, then scheme.
 */
package app.deeplink

import deeplink.DeepLinkRequest

val navigationFactory: (String) -> (String) -> DeepLinkRequest = NavigationFactory
