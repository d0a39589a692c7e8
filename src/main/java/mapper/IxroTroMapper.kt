package mapper

import app.agenda2.IxroTro
import app.agenda2.SlotVariant
import seat.code.galnotec.api.ixrotro.model.IxroTroApiModel

/** The backend's station agenda as the domain's [IxroTro]. */
fun IxroTroApiModel.map(): IxroTro =
    IxroTro(maxResources, slots.map { IxroTro.Slot(it.from, it.to, it.reservedResources) })

/** A failed agenda request: the station's slots can't be booked. */
fun Throwable.map(): SlotVariant = SlotVariant.Blocked
