/*
 * Project record whose isSelected and services are vars, so equality and hashCode change when they
 * are mutated.
 */
package app.model

data class Project (
    val id: String,
    val name: String,
    var isSelected: Boolean,
    var services: List<Service>,
)
