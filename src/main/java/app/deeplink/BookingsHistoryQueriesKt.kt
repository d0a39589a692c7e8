/*
 * Publishes the internal BookingsHistoryQuery object as a public function value.
 */
package app.deeplink

import deeplink.DeepLinkRequest

val bookingsHistoryQuery: (String) -> DeepLinkRequest = BookingsHistoryQuery
