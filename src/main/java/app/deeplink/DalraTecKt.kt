/*
 * Publishes DalraTecFactory as a public function taking station id and type.
 */
package app.deeplink

import app.mobility.VehicleType
import deeplink.DeepLinkRequest

val dalraTecFactory: (String, VehicleType) -> (String) -> DeepLinkRequest = DalraTecFactory
