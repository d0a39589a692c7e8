/*
 * Runs ContinentalClientImpl with a configuration that it cannot open a session with. initialize
 * is expected to fail with CreatingSessionTokenError, and a later connect is expected to fail with
 * ErrorConnectingToVehicle while the connection state stays Disconnected. Both calls are awaited
 * with runBlocking, one after the other, so connect always runs after initialize has failed.
 */
package seat.code.android.core.telematics.continental

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.solraria.kaas.logging.LogcatLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2
import retrofit2.Retrofit
import seat.code.android.core.telematics.continental.delegate.ContinentalClientConnectError
import seat.code.android.core.telematics.continental.delegate.ContinentalClientInitializeError
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConfiguration
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConnectionState

@RunWith(RobolectricTestRunner::class)
class ContinentalClientImplTest {

    /**
     * The Retrofit base URL is the loopback address with no port, so HTTP goes to port 80.
     * mainScope is Unconfined, so its work starts on the calling thread; timeoutInSeconds bounds
     * each wait to 5 s.
     */
    private val configuration = object : ContinentalClientConfiguration {
        override val retrofit: Retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
        override val mainScope = CoroutineScope(Dispatchers.Unconfined)
        override val backgroundScope = CoroutineScope(Dispatchers.IO)
        override val debugModeEnabled = false
        override val timeoutInSeconds = 5
    }

    @Test
    fun `a key session that can't open fails initialize, and a failed connection is reported as a failure`() {
        val client = ContinentalClientImpl(ApplicationProvider.getApplicationContext<Application>())

        val initialized = runBlocking { client.initialize(configuration, LogcatLogger()) }
        // The casts throw ClassCastException, and so fail the test, if either call returns Success
        // instead of Failure.
        assertTrue((initialized as Result2.Failure).error is ContinentalClientInitializeError.CreatingSessionTokenError)

        val connected = runBlocking { client.connect() }
        assertTrue((connected as Result2.Failure).error is ContinentalClientConnectError.ErrorConnectingToVehicle)
        assertEquals(ContinentalClientConnectionState.Disconnected, client.connectionStateStream.value)
    }
}
