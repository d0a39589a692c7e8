package app.booking7

import result.Result2

interface StorageRepository {

    /**
     * Failure holds a booking3.Result2; Success(Unit) means the storage opened.
     */
    fun openStorage(id: String): Result2<booking3.Result2, Unit>

}
