/*
 * Plain data pair of a name and a type that, unlike its neighbours, is not Serializable.
 */
package seat.code.galnotec.storage.model

data class UsedSSOStorage(val name: String, val type: String)
