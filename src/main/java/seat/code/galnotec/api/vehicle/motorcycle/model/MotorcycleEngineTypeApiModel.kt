package seat.code.galnotec.api.vehicle.motorcycle.model

import com.squareup.moshi.Json

/**
 * A motorcycle's engine, as the other vehicle models name engine types on the wire.
 */
enum class MotorcycleEngineTypeApiModel {
    @Json(name = "Electric") Electric,
    @Json(name = "Combustion") Combustion
}
