/*
 * Holds an auth repository, a session manager and a project repository as private fields, with no
 * methods.
 */
package auth.usecase

import Ui.AuthRepository3
import Ui.ProjectRepository
import Ui.SessionManager

class AuthSessionCoordinator(
    private val authRepository: AuthRepository3,
    private val sessionRepository: SessionManager,
    private val serviceRepository: ProjectRepository,
)
