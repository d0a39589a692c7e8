/*
 * Decides where a lifecycle-bound view goes once attached: to login or to project-code entry.
 * Outside multi-project mode it always goes to login. In multi-project mode, a valid session also
 * leads to login. Otherwise a persisted anonymous token with both a non-empty token and a
 * non-empty project code leads to login, and anything else leads to project-code entry. A failed
 * read of the persisted token counts as missing.
 */
package app.projectselector

import app.domain.usecase.AnonymousTokenUseCase2
import result.Result2
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.ValidateSessionUseCase
import presentation.LifecyclePresenter

class MultiProjectPresenter(
    private val isMultiProject: Boolean,
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val getPersistedAnonymousTokenUseCase: AnonymousTokenUseCase2,
) : LifecyclePresenter<MultiProjectPresenter.MultiProjectView>() {

    interface MultiProjectView : LifecycleOwnerContract {
        fun navigateToProjectCodeEntry()

        fun navigateToLogin()
    }

    override fun onViewAttached(firstTime: Boolean) {
        perform {
            checkAppConfiguration()
        }
    }

    /**
     * This check runs first, so a valid session skips both token reads. The labelled return leaves
     * the perform block, so nothing else navigates.
     */
    private fun checkAppConfiguration() {
        perform {
            if (!isMultiProject) {
                view?.navigateToLogin()
            } else {
                if (isUserAuthorized()) {
                    view?.navigateToLogin()
                    return@perform
                }

                // Example: a stored token "abc" with an empty project code passes this check but
                // fails the next one, so the view still goes to project-code entry.
                if (isPersistedAnonymousTokenMissing()) {
                    view?.navigateToProjectCodeEntry()
                } else if (isProjectCodeMissing()) {
                    view?.navigateToProjectCodeEntry()
                } else {
                    view?.navigateToLogin()
                }
            }
        }
    }

    /**
     * Folds the left/right result of the preferences read into Result2. A failure counts as
     * missing, and so does an empty token.
     */
    private suspend fun isPersistedAnonymousTokenMissing(): Boolean =
        await {
            when (val persistedAnonymousToken = getPersistedAnonymousTokenUseCase.getAnonymousTokenPreferences()
                .fold({ Result2.Failure(it) }, { Result2.Success(it) })) {
                is Result2.Failure -> true
                is Result2.Success -> persistedAnonymousToken.value.token.isEmpty()
            }
        }

    /**
     * Reads the preferences again instead of reusing the earlier read. A failure or an empty
     * project code counts as missing.
     */
    private suspend fun isProjectCodeMissing(): Boolean =
        await {
            when (val persistedAnonymousToken = getPersistedAnonymousTokenUseCase.getAnonymousTokenPreferences()
                .fold({ Result2.Failure(it) }, { Result2.Success(it) })) {
                is Result2.Failure -> true
                is Result2.Success -> persistedAnonymousToken.value.projectCode.isEmpty()
            }
        }

    /**
     * True only when validateSession returns a right-hand result.
     */
    private suspend fun isUserAuthorized(): Boolean =
        await {
            imLoggedInUseCase.validateSession().isRight()
        }
}
