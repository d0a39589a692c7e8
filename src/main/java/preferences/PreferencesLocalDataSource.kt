package preferences

import app.offline.SessionStorage
import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * The signed-in user's id as the session preferences hold it.
 */
class PreferencesLocalDataSource(private val sessionStorage: SessionStorage) {

    /** Fails when no user is stored. */
    fun getUserId(): Either<NoSuchElementException, String> =
        sessionStorage.userId?.right() ?: NoSuchElementException("No user id stored").left()
}
