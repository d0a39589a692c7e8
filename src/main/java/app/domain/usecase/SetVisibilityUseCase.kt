/*
 * Sets the repository's visibility property straight to the caller's value, with no checks.
 */
package app.domain.usecase

import app.repository.VisibilityRepository

public class SetVisibilityUseCase(
    private val repository: VisibilityRepository,
) {
    public fun setVisibility(isVisible: Boolean) {
        repository.isVisible = isVisible
    }
}
