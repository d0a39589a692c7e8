/*
 * Opens a motorcycle's storage through the commands API and turns any thrown error into a
 * StorageError. The call is wrapped in runCatching and folded into Result2. The failure branch
 * then classifies the throwable by its type.
 */
package app.booking5

import booking3.Result2 as StorageError
import result.Result2
import result.failure
import result.success
import app.error.NotFoundError
import app.error.ValidationError
import seat.code.galnotec.api.vehicle.motorcycle.MotorcyclesCommandsApi

class MotorcycleStorageRepositoryImpl(private val api: MotorcyclesCommandsApi) : MotorcycleStorageRepository {
  override fun openStorage(
    id: String
  ): Result2<StorageError, Unit> {
      val result: Result2<Throwable, Unit> = runCatching {
        api.openStorage(id)
      }.fold(
        onSuccess = { success(Unit) },
        onFailure = { failure(it) }
      )
      // Nothing is logged on failure here, so a caller sees the throwable only through the Unknown
      // case.
      return when (result) {
        is Result2.Success -> success(result.value)
        is Result2.Failure -> {
          val error = result.value
          // ValidationError maps to Done and NotFoundError to Loading; any other error is wrapped
          // in Unknown and kept.
          failure(
            when (error) {
              is ValidationError -> StorageError.Done
              is NotFoundError -> StorageError.Loading
              else -> StorageError.Unknown(error)
            }
          )
        }
      }
  }
}
