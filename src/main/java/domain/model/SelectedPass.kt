/*
 * Immutable value pairing a pass identifier with its name.
 */
package domain.model

data class SelectedPass(val id: String, val name: String)
