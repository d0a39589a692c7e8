/*
 * Serializable value that pairs a service id with its display name.
 */
package seat.code.galnotec.storage.model

import java.io.Serializable

data class ServiceStorage constructor(val id: String, val name: String): Serializable
