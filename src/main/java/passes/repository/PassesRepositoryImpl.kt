/*
 * Fetches passes from the API and converts them. Any non-fatal exception from the call or the
 * conversion becomes PassVariant.Default on the Left, and the error itself is dropped.
 */
package passes.repository

import app.passes.toPasses
import arrow.core.Either
import pass.Pass
import pass.PassVariant
import seat.code.galnotec.api.passes.PassesApi

class PassesRepositoryImpl(private val api: PassesApi) : PassesRepository {
  override fun getPasses(): Either<PassVariant, List<Pass>> =
    Either.catch { api.getPasses().toPasses() }
      .fold(
        ifRight = { Either.Right(it) },
        ifLeft = { Either.Left(PassVariant.Default) }
      )
}
