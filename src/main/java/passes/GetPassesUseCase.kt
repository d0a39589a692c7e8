package passes

import app.passes2.PassesRepository
import result.Result2
import result.toResult2
import pass.Pass
import pass.PassVariant

/**
 * Use case for getting the list of Passes.
 */
class GetPassesUseCase(private val passesRepository: PassesRepository) {
    /**
     * Passes the repository result straight through, with failures typed as PassVariant.
     */
    fun execute(): Result2<PassVariant, List<Pass>> = passesRepository.getPasses().toResult2()
}
