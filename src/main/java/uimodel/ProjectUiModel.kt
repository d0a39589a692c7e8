/*
 * Selectable project row for the UI, carrying the project's services list.
 */
package uimodel

import app.model.Service

data class ProjectUiModel(
    override val id: String,
    override val name: String,
    override val isSelected: Boolean,
    val services: List<Service>
) : SelectableUiModel
