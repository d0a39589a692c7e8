/*
 * Forwards getPasses to the same-named repository in the passes.repository package and returns its
 * result unchanged.
 */
package app.passes2

import arrow.core.Either
import pass.Pass
import pass.PassVariant

internal class PassesRepositoryImpl(
    private val dataSource: passes.repository.PassesRepository
) : PassesRepository {

    override fun getPasses(): Either<PassVariant, List<Pass>> {
        return dataSource.getPasses()
    }
}
