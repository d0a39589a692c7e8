/*
 * Publishes the internal booking requisites query objects as public function values.
 */
package app.deeplink

import deeplink.DeepLinkRequest

val startRequisitesQuery: (String) -> DeepLinkRequest = BookingStartRequisitesQuery

val endRequisitesQuery: (String) -> DeepLinkRequest = BookingEndRequisitesQuery
