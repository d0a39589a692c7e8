package com.solraria.kaas.core.repository.data.datasource

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.solraria.kaas.core.Credentials
import com.solraria.kaas.core.repository.LogLevel
import com.solraria.kaas.core.repository.cache.EcuMessageStoreImpl
import com.solraria.kaas.core.repository.cache.database.RepositoryDatabase
import com.solraria.kaas.core.repository.entity.mapper.ItemMapper
import com.solraria.kaas.core.repository.mapper.CoreToRemoteMapper
import com.solraria.kaas.core.repository.net.NetworkRestClient
import com.solraria.kaas.core.repository.net.mapper.EcuMessageMapper
import com.solraria.kaas.core.repository.net.mapper.RtcSyncMapper
import com.solraria.kaas.core.repository.net.mapper.VirtualKeyMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.keybackend.KeyBackendStandIn

@RunWith(RobolectricTestRunner::class)
class EcuCommandSyncDataSourceTest {
    private val backend = KeyBackendStandIn(mapOf("client-1" to "secret-1"))
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, RepositoryDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        database.close()
        backend.stop()
    }

    @Test
    fun savedCommandsReachTheSyncGatewayAndLeaveTheCache() {
        val url = backend.start()
        val client = NetworkRestClient(
            VirtualKeyMapper(), EcuMessageMapper(), RtcSyncMapper(EcuMessageMapper(), ItemMapper()),
            10_000L, 0, emptyList(), LogLevel.NONE, null, context
        ).apply {
            setAuthentication("client-1", "secret-1")
            baseUrl(url)
        }
        val store = EcuMessageStoreImpl(database)
        val source = EcuCommandSyncDataSourceImpl(client, store, CoreToRemoteMapper())
        val command = Credentials().apply {
            username = "car-9"
            password = "ENCODED-UNLOCK"
        }

        assertTrue(source.saveAll(listOf(command)).blockingGet())

        assertTrue(store.allEcuMessages.blockingGet().isEmpty())
        assertEquals(listOf("ENCODED-UNLOCK"), client.getEcuMessages(listOf("car-9")).blockingGet().map { it.encodedMessage })
    }
}
