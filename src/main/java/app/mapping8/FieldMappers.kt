/*
 * Maps a Project to a ProjectUiModel, carrying over its id, name, selection flag and services.
 */
package app.mapping8

import app.model.Project
import uimodel.ProjectUiModel

@JvmName(name = "ProjectToField")
internal fun Project.toFieldModel() = ProjectUiModel(
        id = id,
        name = name,
        isSelected = isSelected,
        services = services
)
