/*
 * Checks, under Robolectric, that the telematics repository falls back to a stored token when the
 * API fails. The fake TelematicsApi returns a token built from the vehicle id while online is
 * true, and throws IOException once online is false. The first lookup runs online, so a token
 * exists to fall back to.
 */
package telematics.repository

import androidx.test.core.app.ApplicationProvider
import app.json.MoshiProvider
import app.offline.OfflineStorage
import app.offline.PreferencesStorage
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2
import seat.code.galnotec.api.telematics.TelematicsApi
import seat.code.galnotec.api.telematics.model.TelematicsTokenApiModel
import telematics.client.SessionState
import telematics.geotab.OfflineSelraLinTokenSource
import telematics.geotab.TelematicsSelraLinTokenSource

@RunWith(RobolectricTestRunner::class)
class TelematicsRepositoryImplTest {

    /**
     * The offline token source and the repository are both given this one storage instance.
     */
    private val storage = OfflineStorage(ApplicationProvider.getApplicationContext(), PreferencesStorage(), MoshiProvider(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
    /**
     * The fake API reads this on every call, so setting it to false makes each later
     * getSelraLinToken throw IOException.
     */
    private var online = true
    private val api = object : TelematicsApi {
        override fun getSelraLinToken(vehicleId: String): TelematicsTokenApiModel =
            if (online) TelematicsTokenApiModel("token-of-$vehicleId") else throw IOException("offline")
    }
    private val repository = TelematicsRepositoryImpl(TelematicsSelraLinTokenSource(api), OfflineSelraLinTokenSource(storage), storage)

    /**
     * Turns each Result2 into the token on success or the error value on failure, so assertEquals
     * can check either outcome.
     */
    private fun token(vehicleId: String) = runBlocking {
        when (val result = repository.getTelematicsToken(vehicleId)) {
            is Result2.Success -> result.value.token
            is Result2.Failure -> result.error
        }
    }

    /** The token fetched online is kept and serves the same vehicle offline; another vehicle gets VehicleMismatch. */
    @Test
    fun offlineFallsBackToTheStoredTokenOfTheSameVehicle() {
        assertEquals("token-of-car-1", token("car-1"))
        online = false

        assertEquals("token-of-car-1", token("car-1"))
        assertEquals(SessionState.VehicleMismatch, token("car-2"))
    }
}
