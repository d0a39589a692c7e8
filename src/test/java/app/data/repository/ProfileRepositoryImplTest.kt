package app.data.repository

import standin.apiClientDi
import app.model.ProfileStatus
import app.projectconfig.domain.DocumentType2
import arrow.core.Either
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.signInSeededUser

/**
 * The signed-in user's profile, as the splash route reads it: fetched through the app's own
 * profile API and HTTP client from the backend stand-in and mapped by the profile repository.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryImplTest {
    private val backend = BackendStandIn().start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun signedInUsersProfileComesWithItsStatusAndDocuments() {
        val di = apiClientDi(backend.baseUrl)
        val tokens = di.direct.signInSeededUser()

        val profile = ProfileRepositoryImpl(di.direct.instance()).getProfile()

        assertTrue(profile is Either.Right)
        val value = (profile as Either.Right).value
        assertEquals(ProfileStatus.VERIFIED, value.profileStatus)
        assertEquals(listOf(DocumentType2.ID_CARD, DocumentType2.DRIVING_LICENSE), value.documents)
        assertEquals(tokens.id, value.userId)
    }
}
