/*
 * Maps a Service to a ServiceUiModel with its id, name and selection flag.
 */
package app.mapping8

import app.model.Service
import uimodel.ServiceUiModel

internal fun Service.toLinkModel() = ServiceUiModel(
        id = id,
        name = name,
        isSelected = isSelected,
)
