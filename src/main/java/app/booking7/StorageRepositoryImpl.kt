package app.booking7

import app.booking5.MotorcycleStorageRepository
import result.Result2

/**
 * Returns the data source's Result2 as is, without translating it.
 */
class StorageRepositoryImpl(
    private val dataSource: MotorcycleStorageRepository
) : app.booking7.StorageRepository {

    override fun openStorage(id: String): Result2<booking3.Result2, Unit> {
        return dataSource.openStorage(id)
    }

}
