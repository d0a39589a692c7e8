/*
 * Publishes the three internal stop and station list queries as public function values.
 */
package app.deeplink

import deeplink.DeepLinkRequest

val stationListQuery: (String) -> DeepLinkRequest = StationListQuery

val pickUpStopListQuery: (String) -> DeepLinkRequest = PickUpStopListQuery

val dropOffStopListQuery: (String) -> DeepLinkRequest = DropOffStopListQuery
