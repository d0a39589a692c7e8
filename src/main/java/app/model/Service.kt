/*
 * Service record; isSelected is a var, so equality and hashCode change when it is toggled.
 */
package app.model

data class Service (
    val id: String,
    val name: String,
    var isSelected: Boolean,
)
