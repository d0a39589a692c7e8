/*
 * Describes one profile field: its type, whether it can be edited, and an optional validation
 * string, and is Serializable.
 */
package app.profile

import java.io.Serializable

data class ProfileFieldConfiguration(
    val type: ProfileFieldType,
    val editable: Boolean,
    val validation: String?
) : Serializable
