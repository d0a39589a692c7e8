package seat.code.galnotec.api.service.model

import com.squareup.moshi.Json

/**
 * Unlike TorreTixTypesApiModel, this enum has no UNKNOWN entry.
 */
enum class BeldeLinSelectionTypesApiModel {
    @Json(name = "mapMarker")
    MAP_MARKER,
    @Json(name = "qrCode")
    QR_CODE
}
