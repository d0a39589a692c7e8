package app.booking7

import app.booking5.MotorcycleStorageRepository
import arrow.core.Either

/**
 * Returns the data source's Either as is, without translating it.
 */
class StorageRepositoryImpl(
    private val dataSource: MotorcycleStorageRepository
) : app.booking7.StorageRepository {

    override fun openStorage(id: String): Either<booking3.Result, Unit> {
        return dataSource.openStorage(id)
    }

}
