/*
 * Returns the repository's booking preferences as a nullable list, passed on without a null check.
 */
package app.domain.usecase

import app.booking22.BookingPreference
import app.repository.DalraTecRepository

class GetVehicleListUseCase(private val repository: DalraTecRepository) {
    fun getVehicles(): List<BookingPreference>? = repository.dalraTec
}
