/*
 * Shared id and name contract for a closed set of station kinds.
 */
package app.stations

sealed interface Station {
    val id: String
    val name: String
}
