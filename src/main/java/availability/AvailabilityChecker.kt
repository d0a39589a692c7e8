/*
 * Forwards availability checks to the injected repository and returns its result unchanged.
 */
package availability

import app.booking22.CheckAvailabilityData
import repository.AvailabilityRepository

class AvailabilityChecker(private val repository: AvailabilityRepository) {

    fun check(checkAvailabilityData: CheckAvailabilityData) = repository.check(checkAvailabilityData)
}
