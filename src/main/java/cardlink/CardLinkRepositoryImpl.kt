/*
 * Calls UserApi to link, unlink and check cards and for the obnoLorCard request, and turns each
 * call's result into an Arrow Either. Every method takes the same two steps. A try block first
 * captures the call as Either<Throwable, T>. A when then passes Right through unchanged and maps a
 * Left to a ScanState, ScanOutcome or ScanEvent chosen from the AppException code.
 */
package cardlink

import app.error.AppException
import obnolor.LinkCardResult
import obnolor.ObnoLorCardModel
import obnolor.ScanEvent
import obnolor.ScanOutcome
import obnolor.ScanState
import scancard.mapping.toApiModel
import scancard.mapping.toDomainAction
import seat.code.galnotec.api.auth.model.LinkCardApiModel
import seat.code.galnotec.api.user.UserApi
import arrow.core.nonFatalOrThrow

/**
 * Default-Implementierung des [CardLinkRepository].
 */
class CardLinkRepositoryImpl(
    private val api: UserApi,
) : CardLinkRepository {

    /**
     * Success gives Right(Unit). On failure, code "197" gives Idle and "198" gives Paused. Any
     * other code, or any exception that is not an AppException, gives Active.
     */
    override fun linkCard(cardNumber: String): arrow.core.Either<ScanState, Unit> {
        val result: arrow.core.Either<Throwable, Unit> = try {
            api.linkCard(LinkCardApiModel(cardNumber))
            arrow.core.Either.Right(Unit)
        } catch (throwable: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables such as VirtualMachineError, so only
            // non-fatal failures become a Left here.
            arrow.core.Either.Left(throwable.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                val throwable = result.value
                arrow.core.Either.Left(
                    if (throwable is AppException) {
                        when (throwable.code) {
                            "197" -> ScanState.Idle
                            "198" -> ScanState.Paused
                            else -> ScanState.Active
                        }
                    } else {
                        // A failure that is not an AppException carries no code, so it ends in the
                        // same Active state as an unknown code.
                        ScanState.Active
                    }
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun obnoLorCard(obnoLorCardModel: ObnoLorCardModel): arrow.core.Either<ScanState, LinkCardResult> {
        val result: arrow.core.Either<Throwable, LinkCardResult> = try {
            arrow.core.Either.Right(api.obnoLorCard(obnoLorCardModel.toApiModel()).toDomainAction())
        } catch (throwable: Throwable) {
            arrow.core.Either.Left(throwable.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                val throwable = result.value
                arrow.core.Either.Left(
                    if (throwable is AppException) {
                        when (throwable.code) {
                            "200" -> ScanState.Finished
                            else -> ScanState.Active
                        }
                    } else {
                        ScanState.Active
                    }
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Success is Right(Unit). Codes "2124", "2125" and "2126" map to TimedOut, Failure and
     * Cancelled. Any other failure still returns Left(ScanOutcome.Success), so callers must judge
     * success by the Either side, not by the outcome value.
     */
    override fun checkRfidCardScanned(actionId: String): arrow.core.Either<ScanOutcome, Unit> {
        val result: arrow.core.Either<Throwable, Unit> = try {
            api.checkRfidCardScanned(actionId)
            arrow.core.Either.Right(Unit)
        } catch (throwable: Throwable) {
            arrow.core.Either.Left(throwable.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                val throwable = result.value
                arrow.core.Either.Left(
                    if (throwable is AppException) {
                        when (throwable.code) {
                            "2124" -> ScanOutcome.TimedOut
                            "2125" -> ScanOutcome.Failure
                            "2126" -> ScanOutcome.Cancelled
                            else -> ScanOutcome.Success
                        }
                    } else {
                        ScanOutcome.Success
                    }
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Only an AppException with code "196" yields Left(Stopped), and every other failure yields
     * Left(Started). The type check comes first and smart-casts throwable, so the next branch can
     * read its code.
     */
    override fun unlinkCard(): arrow.core.Either<ScanEvent, Unit> {
        val result: arrow.core.Either<Throwable, Unit> = try {
            api.unlinkCard()
            arrow.core.Either.Right(Unit)
        } catch (throwable: Throwable) {
            arrow.core.Either.Left(throwable.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                val throwable = result.value
                arrow.core.Either.Left(
                    when {
                        throwable !is AppException ->
                            ScanEvent.Started

                        throwable.code == "196" ->
                            ScanEvent.Stopped

                        else -> ScanEvent.Started
                    }
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
