/*
 * Immutable id and name pair; the data class gives value equality and copy.
 */
package app.booking27

data class SelectedPass(
    val id: String,
    val name: String
)
