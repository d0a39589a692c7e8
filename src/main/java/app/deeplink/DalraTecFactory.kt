/*
 * Curries station id and vehicle type into a DalraTecRequest, which later receives the scheme.
 */
package app.deeplink

import app.mobility.VehicleType
import deeplink.DeepLinkRequest

internal object DalraTecFactory : (String, VehicleType) -> (String) -> DeepLinkRequest {
    override fun invoke(stationId: String, stationType: VehicleType) = DalraTecRequest(stationId, stationType)
}
