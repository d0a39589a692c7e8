/*
 * Lists the two selector kinds, each with a fixed integer key.
 */
package itemselector

enum class ItemSelectorType(val key: Int) {
    STATIONS(key = 0),
    VEHICLE_GROUP(key = 1)
}
