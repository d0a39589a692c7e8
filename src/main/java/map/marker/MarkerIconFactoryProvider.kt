/*
 * Lets subclasses choose which MarkerIconFactory serves a given map item.
 */
package map.marker

import app.map4.MapItem

abstract class MarkerIconFactoryProvider<T: MapItem> {
    abstract fun createIconFactory(marker: T): MarkerIconFactory<T>
}
