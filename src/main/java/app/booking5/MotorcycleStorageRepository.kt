/*
 * Contract for opening a motorcycle's storage by id, failing with a StorageError.
 */
package app.booking5

import booking3.Result2 as StorageError
import result.Result2

interface MotorcycleStorageRepository {
  fun openStorage(id: String): Result2<StorageError, Unit>
}
