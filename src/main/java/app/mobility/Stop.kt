/*
 * Minimal stop record that holds an id and a name.
 */
package app.mobility

data class Stop(
    val id: String,
    val name: String)
