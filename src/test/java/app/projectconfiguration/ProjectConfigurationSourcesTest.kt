/*
 * Each test gets its own BackendStandIn and a DI graph from apiClientDi at its URL. The remote
 * source and the offline repository both take their dependency from that graph. The first test
 * checks the mapped remote configuration field by field. The second runs the offline round trip:
 * an empty read, a save of the remote result, then a read back. Results are arrow Either values,
 * with Right for success.
 */
package app.projectconfiguration

import standin.apiClientDi
import app.projectconfig.domain.DocumentType2
import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.RemoteProjectContact
import app.projectconfig.domain.ValueFormat
import arrow.core.Either
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

/**
 * The project configuration that the start fetches: read from the backend stand-in through the
 * app's own API client and mappers, then kept in and read back from offline storage.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectConfigurationSourcesTest {
    private val backend = BackendStandIn().start()

    @After
    fun tearDown() = backend.stop()

    private fun di(): DI {
        return apiClientDi(backend.baseUrl)
    }

    @Test
    fun remoteConfigurationIsMappedWithTheIdCardBackAsAPartOfTheIdCard() {
        // A synchronous call that reports its outcome as an Either instead of throwing.
        val result = RemoteProjectConfigurationDataSource(di().direct.instance()).getProjectConfiguration()

        assertTrue(result is Either.Right)
        val configuration = (result as Either.Right).value
        // The separate back-side document is gone; the ID card carries it as its second part.
        assertEquals(listOf(DocumentType2.ID_CARD, DocumentType2.DRIVING_LICENSE, DocumentType2.SELF_PORTRAIT), configuration.documents.map { it.type })
        // parts is nullable, so a missing list fails this equality check rather than throwing.
        assertEquals(listOf("idCard", "idCardBackside"), configuration.documents[0].parts?.map { it.name })
        // The server's configuration has 5 main menu entries, payments enabled, a wallet with at
        // least one section on, and one e-mail contact.
        assertEquals(5, configuration.mainMenu.size)
        assertTrue(configuration.paymentMethodEnabled)
        assertTrue(configuration.walletConfiguration.isWalletEnabled && configuration.walletConfiguration.isAnySectionEnabled)
        assertEquals(listOf(RemoteProjectContact.ContactType.EMAIL), configuration.contactsConfiguration.map { it.type })
    }

    @Test
    fun storedConfigurationReadsBackUnchangedAndNoneStoredIsDateValue() {
        val di = di()
        val offline = OfflineProjectConfigurationRepository(di.direct.instance())
        // With nothing saved yet, the read answers Left(ValueFormat.DateValue).
        assertEquals(Either.Left(ValueFormat.DateValue), offline.getProjectConfiguration())

        val remote: RemoteProjectConfiguration =
            (RemoteProjectConfigurationDataSource(di.direct.instance()).getProjectConfiguration() as Either.Right).value
        // A successful save reports Right(Unit).
        assertEquals(Either.Right(Unit), offline.saveProjectConfiguration(remote))

        // The value read back must equal the remote configuration that was saved.
        assertEquals(Either.Right(remote), offline.getProjectConfiguration())
    }
}
