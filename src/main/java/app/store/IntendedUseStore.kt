/*
 * Contract for storing, reading and clearing the intended use and for asking whether it is
 * PERSONAL; every call fails with an Empty value.
 */
package app.store

import app.state2.Empty
import arrow.core.Either
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel

interface IntendedUseStore {
    fun setIntendedUse(intendedUseApiModel: IntendedUseApiModel): Either<Empty, Unit>

    fun getIntendedUse(): Either<Empty, IntendedUseApiModel?>

    fun clearIntendedUse(): Either<Empty, Unit>

    fun isPersonal(): Either<Empty, Boolean>
}
