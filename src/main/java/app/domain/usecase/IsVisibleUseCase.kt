/*
 * Reads the repository's visibility flag once, as a plain Boolean.
 */
package app.domain.usecase

import app.repository.VisibilityRepository

class IsVisibleUseCase(private val repository: VisibilityRepository) {
    fun isVisible(): Boolean = repository.isVisible
}
