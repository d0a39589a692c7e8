/*
 * Fetches all passes from PassesApi, picks the one whose id matches and converts it with toPass,
 * wrapping the outcome in a Result2.
 */
package app.basket

import result.Result2
import result.failure
import result.success
import app.mapping7.toPass
import result.ErrorMapper.map as mapError
import app.ticketing.PassDataModel
import app.ticketing.SealedOutcome
import seat.code.galnotec.api.passes.PassesApi

internal class PassRepositoryImpl(
    private val api: PassesApi
) : PassRepository {

    override fun getPassById(passId: String): Result2<SealedOutcome, PassDataModel?> {
        val result = try {
            // firstOrNull means an unknown id gives a successful null here, not a failure.
            val passDto = api.getPasses().firstOrNull { passModel -> passModel.id == passId }
            val passDataModel = passDto?.toPass()
            success(passDataModel)
        } catch (error: Throwable) {
            failure(mapError(error))
        }
        // The mapped error is dropped, and every failure is returned as SealedOutcome.Nothing.
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(SealedOutcome.Nothing)
        }
    }
}
