/*
 * Tests ContactSupportUseCase wired to a GetRemoteProjectConfigurationUseCase over an in-test
 * SytaNor and to an in-test ProfileRepository. It uses Dispatchers.Unconfined, so the work runs on
 * runBlocking's own thread. The mutable fields contacts and profile feed both objects, and each
 * test sets them before calling useCase(), which reads them on every call. The tests cover how
 * visible channels are mapped, how the form is dropped without a complete profile, and the failure
 * when no configuration is cached.
 */
package contactsupport

import app.contact.ContactSupport
import app.contact.ContactType
import app.contact.Profile
import app.contact.SingleContactType
import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.RemoteProjectContact
import app.projectconfig.domain.RemoteProjectContact.ContactType as Channel
import app.projectconfig.domain.RemoteProjectWalletConfiguration
import app.projectconfig.domain.ValueFormat
import arrow.core.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import profile.ProfileRepository
import remoteconfig.GetRemoteProjectConfigurationUseCase
import result.Result2
import sytanor.SytaNor

/** The contact support job: the project's visible contact channels become the support contacts. */
class ContactSupportUseCaseTest {

    /**
     * null makes getCachedProjectConfiguration return Failure. Any list, even an empty one, gives
     * Success with that list as the project's contacts.
     */
    private var contacts: List<RemoteProjectContact>? = emptyList()
    /**
     * The form URL is built from this email and id. A null profile makes getProfile return Left
     * with FirstContactType.
     */
    private var profile: Profile? = Profile(id = "u1", email = "a@b.c")

    private val configuration = object : SytaNor {
        override fun loadProjectConfiguration(): Result2<ValueFormat, Unit> = Result2.Success(Unit)
        override fun getCachedProjectConfiguration(): Result2<ValueFormat, RemoteProjectConfiguration> =
            contacts?.let {
                // Only the last argument, the contacts, matters here, and the other parts are
                // empty or disabled.
                Result2.Success(RemoteProjectConfiguration(emptyList(), emptyList(), emptyList(), false, RemoteProjectWalletConfiguration.disabled, it))
            } ?: Result2.Failure(ValueFormat.Text)
    }
    private val profiles = object : ProfileRepository {
        override suspend fun getProfile(): Either<ContactType, Profile> =
            profile?.let { Either.Right(it) } ?: Either.Left(ContactType.FirstContactType)
    }
    /**
     * Built once per test instance. JUnit creates a new instance for each test, so field changes
     * made by one test do not reach the next.
     */
    private val useCase = ContactSupportUseCase(GetRemoteProjectConfigurationUseCase(configuration), profiles, Dispatchers.Unconfined)

    @Test
    fun visibleChannelsBecomeContactsAndTheFormCarriesTheUser() = runBlocking {
        contacts = listOf(
            RemoteProjectContact(Channel.PHONE, "+100", true),
            RemoteProjectContact(Channel.EMAIL, "help@x.y", false),
            RemoteProjectContact(Channel.FORM, "https://form", true),
            RemoteProjectContact(Channel.WHATSAPP, "+200", true),
        )

        // Hidden EMAIL becomes null, while visible PHONE is kept as it is. The visible form URL
        // gets the profile's email and id appended as query parameters. The WhatsApp number is
        // placed into a send link.
        assertEquals(
            Either.Right(ContactSupport("+100", null, null, "https://form?email=a@b.c&userid=u1", "https://api.whatsapp.com/send?phone=+200")),
            useCase()
        )
    }

    @Test
    fun theFormIsLeftOutWithoutACompleteProfile() = runBlocking {
        contacts = listOf(RemoteProjectContact(Channel.FORM, "https://form", true))
        // With the email missing, formUrl stays null even though the FORM channel is visible.
        profile = Profile(id = "u1", email = null)

        assertEquals(null, useCase().getOrNull()?.formUrl)
    }

    @Test
    fun aMissingConfigurationFails() = runBlocking {
        // No cached configuration makes the use case return Left with SingleContactTypeValue.
        contacts = null

        assertEquals(Either.Left(SingleContactType.SingleContactTypeValue), useCase())
    }
}
