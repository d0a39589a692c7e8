/*
 * Selectable tenant row for the UI, carrying the tenant's projects.
 */
package uimodel

import app.model.Project

data class TenantUiModel(
    override val id: String,
    override val name: String,
    override val isSelected: Boolean,
    val projects: List<Project>,
) : SelectableUiModel
