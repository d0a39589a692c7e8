/*
 * Runs NetworkRestClient against a KeyBackendStandIn that is started before each test and stopped
 * after it. setUp registers one shared device and starts the backend, and the URL that start
 * returns is the one each client is pointed at. The client helper signs requests as "client-1"
 * with the secret it is given. One test creates a virtual key and lists it back, and the other
 * expects a wrong secret to surface as ApiUnauthorizedException.
 */
package com.solraria.kaas.core.repository.net

import androidx.test.core.app.ApplicationProvider
import com.solraria.kaas.core.repository.LogLevel
import com.solraria.kaas.core.repository.entity.mapper.ItemMapper
import com.solraria.kaas.core.repository.exception.ApiUnauthorizedException
import com.solraria.kaas.core.repository.net.mapper.EcuMessageMapper
import com.solraria.kaas.core.repository.net.mapper.RtcSyncMapper
import com.solraria.kaas.core.repository.net.mapper.VirtualKeyMapper
import com.solraria.kaas.core.repository.net.request.CreateVirtualKeyJsonRequest
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.keybackend.KeyBackendStandIn

@RunWith(RobolectricTestRunner::class)
class NetworkRestClientTest {
    /**
     * The backend accepts only these credentials, so a client built with any secret other than
     * "secret-1" is refused.
     */
    private val backend = KeyBackendStandIn(mapOf("client-1" to "secret-1"))
    private lateinit var url: String

    @Before
    fun setUp() {
        // The device is added before the backend starts. The key created below refers to its id
        // "car-9", and its name "CAR9" is what the created key must carry back.
        backend.addSharedDevice(KeyBackendStandIn.SharedDevice("car-9", "CAR9", "0000fe00-0000-1000-8000-00805f9b34fb", "pk"))
        url = backend.start()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Each call builds a fresh client. setAuthentication and baseUrl run after construction, so
     * url must already have been set by setUp.
     */
    private fun client(secret: String) = NetworkRestClient(
        VirtualKeyMapper(), EcuMessageMapper(), RtcSyncMapper(EcuMessageMapper(), ItemMapper()),
        10_000L, 0, emptyList(), LogLevel.NONE, null, ApplicationProvider.getApplicationContext()
    ).apply {
        setAuthentication("client-1", secret)
        baseUrl(url)
    }

    @Test
    fun createdVirtualKeyIsListedBySignedRequests() {
        val client = client("secret-1")
        // A fixed instant lets validityStartDate be compared exactly, and the key's end lies two
        // hours later.
        val start = DateTime(1_700_000_000_000L)
        val created = client.createVirtualKey(
            CreateVirtualKeyJsonRequest.Builder("vk-1", "car-9", start, start.plusHours(2), 5L, "LOCK,UNLOCK", true).build()
        ).blockingGet()
        assertEquals("CAR9", created.bluetoothName)
        assertEquals(start.toDate(), created.validityStartDate)
        // Listing is a second signed request. It must return only the key just created, with the
        // action count 5 that was given to the builder.
        val listed = client.virtualKeys.blockingGet()
        assertEquals(listOf("vk-1"), listed.map { it.id })
        assertEquals(5, listed[0].clientDeviceNumberOfActionsAllowed)
    }

    @Test
    fun refusedCredentialsBecomeUnauthorized() {
        // runCatching keeps whatever blockingGet throws. Passing its toString as the assertion
        // message shows the actual type when the check fails.
        val error = runCatching { client("wrong").virtualKeys.blockingGet() }.exceptionOrNull()
        assertTrue(error.toString(), error is ApiUnauthorizedException)
    }
}
