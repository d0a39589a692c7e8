/*
 * Calls the anonymous-tokens API for a token tied to a project code and for the list of project
 * codes. Each call catches its exception and turns it into an Either: success carries the API
 * value, and failure carries a load or save state chosen from the error's type.
 */
package app.projectcode

import arrow.core.nonFatalOrThrow
import arrow.core.Either
import app.error.AppException as ApiError
import app.error.NotFoundError
import logging.Logger
import projectcode.mapping.toProjectCodeModel
import project.code.ProjectCode
import project.code.ProjectCodeLoadState
import project.code.ProjectCodeSaveState
import seat.code.galnotec.api.anonymoustokens.AnonymousTokensApi

class ApiProjectCodeRepository(
    private val api: AnonymousTokensApi,
) : ProjectCodeRepository {

    override fun requestAnonymousToken(projectCode: String): Either<ProjectCodeSaveState, String> {
        // nonFatalOrThrow rethrows fatal throwables, so only non-fatal errors become Left.
        val result: Either<Throwable, String> = try {
            Either.Right(
                api
                    .getAnonymousTokenBy(projectCode)
                    .token,
            )
        } catch (e: Throwable) {
            // The caught throwable is filtered before it is wrapped as a failure
            Either.Left(e.nonFatalOrThrow())
        }
        return when (result) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> {
                val error = result.value
                // Only the project code is logged; the exception itself is not.
                Logger.error("Error getting AnonymousToken with project code: $projectCode")

                // The branches are tested in order, so NotFoundError gives Saved. Every other
                // error gives Saving, whether or not it is an ApiError.
                Either.Left(
                    when (error) {
                        is NotFoundError -> ProjectCodeSaveState.Saved
                        is ApiError -> ProjectCodeSaveState.Saving
                        else -> ProjectCodeSaveState.Saving
                    },
                )
            }
        }
    }

    override fun getProjectCodes(): Either<ProjectCodeLoadState, List<ProjectCode>> {
        val result: Either<Throwable, List<ProjectCode>> = try {
            // Each API entry is mapped to a ProjectCode model, so an empty response yields an
            // empty list on Right.
            Either.Right(
                api
                    .getProjectCodes()
                    .map { it.toProjectCodeModel() },
            )
        } catch (e: Throwable) {
            // The caught throwable is filtered before it is wrapped as a failure
            Either.Left(e.nonFatalOrThrow())
        }
        return when (result) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> {
                val error = result.value
                Logger.error("Error getting project codes")

                // NotFoundError gives Loaded; any other failure gives Idle.
                Either.Left(
                    if (error is NotFoundError) {
                        ProjectCodeLoadState.Loaded
                    } else {
                        ProjectCodeLoadState.Idle
                    },
                )
            }
        }
    }
}
