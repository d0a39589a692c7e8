/*
 * Builds a selected pass from stored pass data, keeping only its id and name.
 */
package converters

import app.booking27.SelectedPass
import seat.code.galnotec.storage.model.PassStorage

internal fun PassStorage.toPass() = SelectedPass(id = id, name = name)
