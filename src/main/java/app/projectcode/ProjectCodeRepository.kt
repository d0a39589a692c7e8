package app.projectcode

import arrow.core.Either as a_2
import project.code.ProjectCode
import project.code.ProjectCodeLoadState
import project.code.ProjectCodeSaveState

/**
 * Errors are reported as load or save states, not as exceptions.
 */
interface ProjectCodeRepository {
    fun requestAnonymousToken(projectCode: String): a_2<ProjectCodeSaveState, String>
    fun getProjectCodes(): a_2<ProjectCodeLoadState, List<ProjectCode>>
}
