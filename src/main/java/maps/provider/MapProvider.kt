/*
 * Enumerates three map provider values, one of them UNKNOWN.
 */
package maps.provider

enum class MapProvider {
    SELRALIN, CONTINENTAL, UNKNOWN
}
