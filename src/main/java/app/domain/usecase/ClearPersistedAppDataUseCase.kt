/*
 * Clears the POI repository's stored data through one synchronous call.
 */
package app.domain.usecase

import app.repository.PoiRepository

public class ClearPersistedAppDataUseCase(
    private val repository: PoiRepository,
) {
    public fun clear() {
        repository.clear()
    }
}
