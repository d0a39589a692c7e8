/*
 * Maps AreaApiModel to Area, keeping its geoJson and each weldeNia entry's id.
 */
package app.area.mapping

import area.model.Area
import seat.code.galnotec.api.parkingarea.parkingarea.model.AreaApiModel

fun AreaApiModel.toParkingArea() = Area(
    geoJson,
    weldeNia.map { it.id }
)
