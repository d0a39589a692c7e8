/*
 * Captures a station id and returns an IxroTroRequest awaiting the scheme.
 */
package app.deeplink

import deeplink.DeepLinkRequest

internal object IxroTroFactory : (String) -> (String) -> DeepLinkRequest {
    override fun invoke(stationId: String) = IxroTroRequest(stationId)
}
