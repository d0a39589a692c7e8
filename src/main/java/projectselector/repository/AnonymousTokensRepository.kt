package projectselector.repository

import project.code.ProjectCode
import project.code.ProjectCodeLoadState
import project.code.ProjectCodeSaveState
import result.Result2

/**
 * The project codes a user can pick, and the anonymous token issued for one of them.
 */
interface AnonymousTokensRepository {
    suspend fun getAnonymousToken(projectCode: String): Result2<ProjectCodeSaveState, String>

    suspend fun getProjectCodes(): Result2<ProjectCodeLoadState, List<ProjectCode>>
}
