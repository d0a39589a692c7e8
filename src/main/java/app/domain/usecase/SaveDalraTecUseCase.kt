/*
 * Writes the booking preference list to the repository's property, and a null list is stored as
 * null.
 */
package app.domain.usecase

import app.booking22.BookingPreference
import app.repository.DalraTecRepository

public class SaveDalraTecUseCase(
    private val repository: DalraTecRepository,
) {
    public fun saveDalraTec(dalraTec: List<BookingPreference>?) {
        repository.dalraTec = dalraTec
    }
}
