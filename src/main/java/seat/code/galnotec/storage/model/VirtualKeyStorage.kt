/*
 * Serializable pairing of a vehicle id with its key token.
 */
package seat.code.galnotec.storage.model

import java.io.Serializable

data class VirtualKeyStorage(val vehicleId: String, val token: String): Serializable
