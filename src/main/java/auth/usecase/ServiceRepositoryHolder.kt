/*
 * Keeps a project repository as a private field, with no methods.
 */
package auth.usecase

import Ui.ProjectRepository

class ServiceRepositoryHolder(
    private val repository: ProjectRepository
)
