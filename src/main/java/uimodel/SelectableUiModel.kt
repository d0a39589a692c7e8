/*
 * Shared id, name and selection state for selectable UI rows.
 */
package uimodel

interface SelectableUiModel {
    val id: String
    val name: String
    val isSelected: Boolean
}
