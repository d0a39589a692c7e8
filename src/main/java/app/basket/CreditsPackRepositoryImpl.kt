/*
 * Finds a credits pack by id among CreditsApi's packs, converts it with toCreditsPack and returns
 * it in a Result2; any thrown error becomes the one fixed SealedState.Empty failure.
 */
package app.basket

import result.Result2
import result.failure
import result.success
import app.mapping7.toCreditsPack
import app.ticketing.CreditsPack
import app.ticketing.SealedState
import seat.code.galnotec.api.credits.CreditsApi
import result.ErrorMapper.map as mapError

internal class CreditsPackRepositoryImpl(
    private val api: CreditsApi
) : PackRepository {

    override fun getPack(packId: String): Result2<SealedState, CreditsPack?> {
        val result = try {
            val creditsPackDto =
                api.packs.first { packsModel -> packsModel.id == packId }
            success(creditsPackDto.toCreditsPack())
        } catch (error: Throwable) {
            failure(mapError(error))
        }
        // Any failure is reported as the same error value
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(SealedState.Empty)
        }
    }
}
