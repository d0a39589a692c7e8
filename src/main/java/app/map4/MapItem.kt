/*
 * A base class for a map item with an id, coordinates, a selection flag and its map marker.
 */
package app.map4

import com.google.android.gms.maps.model.Marker

abstract class MapItem(
    open val id: String,
    open val latitude: Double,
    open val longitude: Double,
    private var selected: Boolean = false
) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var marker: Marker

    fun isSelected() = selected
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
