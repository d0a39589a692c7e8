/*
 * Fetches the current service hours from the repository and converts its result with toResult2,
 * doing no other work.
 */
package servicehours.usecase

import result.Result2
import result.toResult2
import servicehours3.CurrentServiceHours
import servicehours3.ServiceHoursMode
import alrenix.AlreNix

class CurrentServiceHoursUseCase(
        private val repository: AlreNix
) {

    fun getCurrentServiceHours(): Result2<ServiceHoursMode, CurrentServiceHours> {
        return repository.getCurrentServiceHours().toResult2()
    }

}
