/*
 * Maps motorcycle colours to lowercase JSON names; GREY travels as gray.
 */
package seat.code.galnotec.api.vehicle.motorcycle.model

import com.squareup.moshi.Json

enum class MotorcycleColorApiModel {
    @Json(name = "white") WHITE,
    @Json(name = "red") RED,
    @Json(name = "gray") GREY
}
