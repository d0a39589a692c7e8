/*
 * Implements AnonymousTokensRepository by running each ProjectCodeRepository call on ioDispatcher.
 * It folds the returned result into Result2, with the first branch becoming Failure and the second
 * Success.
 */
package projectselector.repository

import app.projectcode.ProjectCodeRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import project.code.ProjectCode
import project.code.ProjectCodeLoadState
import project.code.ProjectCodeSaveState
import result.Result2

/**
 * Runs the blocking [ProjectCodeRepository] calls on [ioDispatcher] and hands their results on as
 * [Result2].
 */
class AnonymousTokensRepositoryImpl(
    private val projectCodeRepository: ProjectCodeRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AnonymousTokensRepository {

    /**
     * The caller suspends while the token request runs on ioDispatcher; a test can pass its own
     * dispatcher through the constructor.
     */
    override suspend fun getAnonymousToken(projectCode: String): Result2<ProjectCodeSaveState, String> =
        withContext(ioDispatcher) {
            projectCodeRepository.requestAnonymousToken(projectCode)
                .fold({ Result2.Failure(it) }, { Result2.Success(it) })
        }

    /**
     * The code list goes the same way, and its load state comes back as Failure.
     */
    override suspend fun getProjectCodes(): Result2<ProjectCodeLoadState, List<ProjectCode>> =
        withContext(ioDispatcher) {
            projectCodeRepository.getProjectCodes()
                .fold({ Result2.Failure(it) }, { Result2.Success(it) })
        }
}
