/*
 * Serializable value that holds a tenant's id and name for storage.
 */
package seat.code.galnotec.storage.model

import java.io.Serializable

data class TenantStorage(
    val id: String,
    val name: String
): Serializable
