package splash.domain.usecase

import result.Result2
import app.state3.Marker
import userdevices.UserDevicesRepository

class SplashStateRepositoryAdapter(
    private val repository: UserDevicesRepository,
) {
    /**
     * The result comes straight from sendUserDevice with no retry or mapping.
     */
    suspend fun getState(): Result2<Marker, Unit> = repository.sendUserDevice()
}
