/*
 * Defines the project-code data contract: get an anonymous token for a code, or list all codes.
 * Each returns a save or load state on Left when it fails.
 */
package app.projectcode

import arrow.core.Either
import project.code.ProjectCode
import project.code.ProjectCodeLoadState
import project.code.ProjectCodeSaveState

interface ProjectCodeRepository {
    fun requestAnonymousToken(projectCode: String): Either<ProjectCodeSaveState, String>
    fun getProjectCodes(): Either<ProjectCodeLoadState, List<ProjectCode>>
}
