/*
 * Tells the two kinds of map item apart: stations and vehicles.
 */
package app.mobility

enum class MapItemKind {
    STATION, VEHICLE
}
