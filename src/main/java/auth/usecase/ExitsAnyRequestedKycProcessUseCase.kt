/*
 * Reports whether any requested KYC process exists, turning repository errors into either an
 * answer or a Command2.
 */
package auth.usecase

import Ui.KycRepository
import app.screen2.Command2
import app.screen2.Filter
import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right
import arrow.core.left
import arrow.core.right

class ExitsAnyRequestedKycProcessUseCase(private val kycProcessRepository: KycRepository) {
    suspend operator fun invoke(): Either<Command2, Boolean> =
        when (val result = kycProcessRepository.getRequestedKycProcesses2()) {
            is Right -> true.right()
            is Left -> when (result.value) {
                // A Recent error is returned as Left(Close), while a Popular error is treated as
                // no process, Right(false).
                Filter.Recent -> Command2.Close.left()
                Filter.Popular -> false.right()
            }
        }
}
