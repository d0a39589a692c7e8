/*
 * A sealed marker type with exactly one value, Instance, carrying no data.
 */
package station.alternative

sealed interface EmptyMarker {
    object Instance : EmptyMarker
}
