/*
 * Holds a session manager reference but defines no operations that use it.
 */
package auth.usecase

import Ui.SessionManager

 class SessionStore(
    private val repository: SessionManager
) {
}
