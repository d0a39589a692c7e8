/*
 * Forwards the id to StorageRepository.openStorage and returns its result as is; StorageResult is
 * the alias for booking3.Result2, not result.Result2.
 */
package app.storage

import app.booking7.StorageRepository
import result.Result2
import booking3.Result2 as StorageResult

public class OpenStorageUseCase(private val repository: StorageRepository) {
    public fun execute(id: String): Result2<StorageResult, Unit> {
        return repository.openStorage(id)
    }
}
