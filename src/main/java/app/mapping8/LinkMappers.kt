package app.mapping8

import app.model.Service2
import uimodel.ServiceUiModel

/**
 * Copies id, name and selected one to one into the UI model.
 */
internal fun Service2.toLinkModel() = ServiceUiModel(
        id = id,
        name = name,
        selected = selected,
)
