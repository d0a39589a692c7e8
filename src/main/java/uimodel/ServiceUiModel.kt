/*
 * Selectable service row with only the shared selection fields.
 */
package uimodel

data class ServiceUiModel(
    override val id: String,
    override val name: String,
    override val isSelected: Boolean
) : SelectableUiModel
