/*
 * Persists the intended use in session storage as the enum constant's name and turns that name
 * back into IntendedUseApiModel when it is read.
 */
package app.store

import app.offline.SessionStorage
import app.state2.Empty
import arrow.core.Either
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel

class IntendedUseStoreImpl(
    private val sessionPreferences: SessionStorage,
) : IntendedUseStore {

    /**
     * A storage error in this call or any other call here is caught and reduced to Empty.Default.
     */
    override fun setIntendedUse(intendedUseApiModel: IntendedUseApiModel): Either<Empty, Unit> =
        Either.catch { sessionPreferences.setIntendedUse(intendedUseApiModel.name) }
            .mapLeft { Empty.Default }

    override fun getIntendedUse(): Either<Empty, IntendedUseApiModel?> =
        Either.catch {
            sessionPreferences.intendedUse
                ?.let { intendedUse -> IntendedUseApiModel.valueOf(intendedUse) }
        }
            .mapLeft { Empty.Default }

    override fun clearIntendedUse(): Either<Empty, Unit> =
        Either.catch { sessionPreferences.clearIntendedUse() }
            .mapLeft { Empty.Default }

    /**
     * Compares the raw stored string with PERSONAL's name, so a missing value gives false rather
     * than a failure.
     */
    override fun isPersonal(): Either<Empty, Boolean> = Either.catch {
        sessionPreferences.intendedUse == IntendedUseApiModel.PERSONAL.name
    }
        .mapLeft { Empty.Default }

}
