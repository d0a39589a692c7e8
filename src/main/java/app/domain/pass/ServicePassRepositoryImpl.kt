/*
 * Resolves the user's selected pass by reading the selected user service id from the user service
 * repository and looking it up in the local service session store. Clearing uses the same id.
 * Purchase validation goes straight to the remote validator.
 */
package app.domain.pass

import app.booking27.BookingOutcome
import app.booking27.CancelResult
import app.booking27.SelectedPass
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import result.toEither
import Ui.UserServiceRepository
import ticketing.PassPurchaseValidator
import ticketing.ServiceSessionStore

/**
 * Service pass repository.
 */
class ServicePassRepositoryImpl(
    private val localDataSource: ServiceSessionStore,
    private val remoteDataSource: PassPurchaseValidator,
    private val serviceRepository: UserServiceRepository
) : ServicePassRepository {

    override fun getSelectedPass(): Either<CancelResult, SelectedPass> {
        // A missing selected service or a failing lookup falls back to the generic error.
        val selectedPass = try {
            // requireNotNull throws when no service is selected or its id is null, so that case
            // reaches the catch just like a failed lookup.
            localDataSource.findService(requireNotNull(serviceRepository.getSelectedUserService().value?.id)).right()
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, so only non-fatal ones become a Left
            // here.
            e.nonFatalOrThrow().left()
        }
        return when (selectedPass) {
            is Either.Right -> selectedPass.value.toEither()
            is Either.Left -> CancelResult.Generic.left()
        }
    }

    override fun clearSelectedPass() {
        // With no selected service, or one with a null id, nothing is cleared.
        serviceRepository.getSelectedUserService().value?.id?.let { localDataSource.clearService(it) }
    }

    override fun validatePassPurchase(purchaseId: String): Either<BookingOutcome, Unit> {
        return remoteDataSource.validatePassPurchase(purchaseId).toEither()
    }
}
