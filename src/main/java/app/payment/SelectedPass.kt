/*
 * Identifies a chosen pass by its id and name only.
 */
package app.payment

data class SelectedPass(
    val id: String,
    val name: String
)
