/*
 * Value holder for a project code and token; name may be omitted, taking its default.
 */
package seat.code.galnotec.storage.model

data class PersistedAnonymousToken(val projectCode: String, val token: String, val name: String = "")
