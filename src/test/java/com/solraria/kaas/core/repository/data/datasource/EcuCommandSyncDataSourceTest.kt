/*
 * The tests check the repository's data sources against an in-memory Room database and a local key
 * backend. client() builds a NetworkRestClient that authenticates as client-1 and points at the
 * URL the backend returns when it starts. Each test reads the store after its call, to see what
 * the data source kept or removed. tearDown closes the database and stops the backend after every
 * test.
 */
package com.solraria.kaas.core.repository.data.datasource

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.solraria.kaas.core.Credentials
import com.solraria.kaas.core.repository.LogLevel
import com.solraria.kaas.core.repository.cache.EcuCommandStoreImpl
import com.solraria.kaas.core.repository.cache.EcuMessageStoreImpl
import com.solraria.kaas.core.repository.cache.VirtualKeyStoreImpl
import com.solraria.kaas.core.repository.cache.database.RepositoryDatabase
import com.solraria.kaas.core.repository.entity.mapper.ItemMapper
import com.solraria.kaas.core.repository.mapper.CoreToRemoteMapper
import com.solraria.kaas.core.repository.net.NetworkRestClient
import com.solraria.kaas.core.repository.net.mapper.EcuMessageMapper
import com.solraria.kaas.core.repository.net.mapper.RtcSyncMapper
import com.solraria.kaas.core.repository.net.mapper.VirtualKeyMapper
import com.solraria.kaas.core.repository.net.request.CreateVirtualKeyJsonRequest
import com.solraria.kaas.core.repository.net.request.RevokeVirtualKeyJsonRequest
import entity.EcuCommandEntity
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.keybackend.KeyBackendStandIn

@RunWith(RobolectricTestRunner::class)
class EcuCommandSyncDataSourceTest {
    /**
     * The only client id and secret the backend accepts, the same pair client() authenticates
     * with.
     */
    private val backend = KeyBackendStandIn(mapOf("client-1" to "secret-1"))
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Main-thread queries are allowed because the tests block on the store's results on the test
     * thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, RepositoryDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        database.close()
        backend.stop()
    }

    private fun client() = NetworkRestClient(
        VirtualKeyMapper(), EcuMessageMapper(), RtcSyncMapper(EcuMessageMapper(), ItemMapper()),
        10_000L, 0, emptyList(), LogLevel.NONE, null, context
    ).apply {
        setAuthentication("client-1", "secret-1")
        // Starts the backend and takes the URL it returns, so each client() call also starts it.
        baseUrl(backend.start())
    }

    @Test
    fun savedCommandsReachTheSyncGatewayAndLeaveTheCache() {
        val client = client()
        val store = EcuMessageStoreImpl(database)
        val source = EcuCommandSyncDataSourceImpl(client, store, CoreToRemoteMapper())
        // The command travels as Credentials: username holds the shared device id and password the
        // encoded message, which is how the query for car-9 finds it.
        val command = Credentials().apply {
            username = "car-9"
            password = "ENCODED-UNLOCK"
        }

        assertTrue(source.saveAll(listOf(command)).blockingGet())

        // After a successful sync the message store is empty, and the backend returns the message
        // for car-9.
        assertTrue(store.allEcuMessages.blockingGet().isEmpty())
        assertEquals(listOf("ENCODED-UNLOCK"), client.getEcuMessages(listOf("car-9")).blockingGet().map { it.encodedMessage })
    }

    /** A created virtual key is kept in the key cache, and revoking it takes it out again. */
    @Test
    fun createdVirtualKeyIsCachedUntilRevoked() {
        // The shared device car-9 is registered first, so the backend has it when the key for
        // car-9 is created.
        backend.addSharedDevice(KeyBackendStandIn.SharedDevice("car-9", "CAR9", "0000fe00-0000-1000-8000-00805f9b34fb", "pk"))
        val store = VirtualKeyStoreImpl(database)
        val source = VirtualKeyDataSourceImpl(client(), store)
        val start = DateTime(1_700_000_000_000L)

        source.createVirtualKey(CreateVirtualKeyJsonRequest.Builder("vk-1", "car-9", start, start.plusHours(2), 5L, "LOCK,UNLOCK", true).build()).blockingGet()
        // blockingFirst takes the store's current list; after creation it holds only vk-1.
        assertEquals(listOf("vk-1"), store.allVirtualKeys.blockingFirst().map { it.id })

        source.revokeVirtualKey(RevokeVirtualKeyJsonRequest.Builder("vk-1").build()).blockingGet()
        assertTrue(store.allVirtualKeys.blockingFirst().isEmpty())
    }

    /** The cache's lookup by ids gives the commands of those shared devices only. */
    @Test
    fun cachedCommandsFetchedByIdsAreThoseOfTheIds() {
        val store = EcuCommandStoreImpl(database)
        // Two commands with ids 1 and 2: car-1 gets UNLOCK-car-1 and car-2 gets UNLOCK-car-2.
        store.insert(listOf("car-1", "car-2").mapIndexed { i, car -> EcuCommandEntity().apply { id = i + 1L; sharedDeviceId = car; encodedMessage = "UNLOCK-$car" } })

        // Asking for car-1 returns only UNLOCK-car-1, so car-2's command is left out.
        assertEquals(listOf("UNLOCK-car-1"), CacheItemDataSource(store).fetchByIds(listOf("car-1")).blockingGet().map { it.encodedMessage })
    }
}
