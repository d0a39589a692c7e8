/*
 * Value holder pairing an id string with a name string.
 */
package seat.code.galnotec.storage.model

data class PassStorage(val id: String, val name: String)
