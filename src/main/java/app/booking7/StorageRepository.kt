package app.booking7

import arrow.core.Either

interface StorageRepository {

    /**
     * Left holds a booking3.Result on failure; Right(Unit) means success.
     */
    fun openStorage(id: String): Either<booking3.Result, Unit>

}
