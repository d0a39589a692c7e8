/*
 * Maps a stored pass to a domain SelectedPass, copying only its id and name.
 */
package app.credits.mappers

import domain.model.SelectedPass
import seat.code.galnotec.storage.model.PassStorage

fun PassStorage.toStorageItem() = SelectedPass(id = id, name = name)
