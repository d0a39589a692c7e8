/*
 * Serializable pair of id and name that identifies a stored project.
 */
package seat.code.galnotec.storage.model

import java.io.Serializable

data class ProjectStorage(val id: String, val name: String) : Serializable
