/*
 * Tests ProfileLoader in plain JUnit, built from the real configuration and card use cases over
 * anonymous repository objects. The result is compared with the fixed profile copied with field
 * and document configurations and the card number. The fixture holds two versions of one ID card
 * and configuration entries whose type is null, so the expected value shows how versions and null
 * types are handled. A failed card load still yields a profile, and a failed project configuration
 * yields ValidationState.Pending.
 */
package app.account

import app.profile.DocumentType2
import app.profile.ProcessingState
import app.profile.Profile
import app.profile.ProfileDocument
import app.profile.ProfileDocumentConfiguration
import app.profile.ProfileFieldConfiguration
import app.profile.ProfileFieldType
import app.profile.ProfileLockReason
import app.profile.Unavailable
import app.profile.UpdateProfileParams
import app.profile.UploadState
import app.profile.ValidationState
import app.profile.VerificationStatus
import app.profile.VerificationStatus2
import app.projectconfig.domain.PersonalDataField
import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.RemoteProjectConfigurationDocumentItem
import app.projectconfig.domain.RemoteProjectConfigurationFieldItem
import app.projectconfig.domain.RemoteProjectWalletConfiguration
import app.projectconfig.domain.ValueFormat
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import org.junit.Assert.assertEquals
import org.junit.Test
import profile.repository.CardRepository
import profile.repository.ProfileRepository
import remoteconfig.GetRemoteProjectConfigurationUseCase
import result.Result2
import sytanor.SytaNor
import app.projectconfig.domain.DocumentType2 as ConfigDocumentType

/**
 * The profile screen shows the profile with the project's field and document configuration: each
 * configured document gets the status of the newest uploaded version of its type.
 */
class ProfileLoaderTest {

    /**
     * Two ID card uploads, version 1 verified and version 2 pending; the expected ID card status
     * is PENDING_VERIFICATION, the one from version 2.
     */
    private val profile = Profile(
        name = "Ana", surname = "Ruiz", birthdate = "1990-01-31", street = "Main 1", floor = "", postalCode = "08001",
        city = "Barcelona", locale = "es", phoneNumber = null, email = "ana@example.org",
        status = VerificationStatus2.VERIFIED, statusReason = ProfileLockReason.UNKNOWN,
        documents = listOf(
            ProfileDocument(DocumentType2.ID_CARD, VerificationStatus.VERIFIED, version = 1),
            ProfileDocument(DocumentType2.ID_CARD, VerificationStatus.PENDING_VERIFICATION, version = 2),
        ),
    )

    /**
     * The field with a null type and the document with a null type are missing from the expected
     * configuration, so they are dropped; DRIVING_LICENSE has no upload and is expected as
     * NOT_UPLOADED.
     */
    private val configuration = RemoteProjectConfiguration(
        mainMenu = emptyList(),
        fields = listOf(
            RemoteProjectConfigurationFieldItem(PersonalDataField.NAME, optional = false, editable = true, validation = null),
            RemoteProjectConfigurationFieldItem(null, optional = false, editable = true, validation = null),
        ),
        documents = listOf(
            document(ConfigDocumentType.ID_CARD),
            document(ConfigDocumentType.DRIVING_LICENSE),
            document(null),
        ),
        paymentMethodEnabled = false,
        walletConfiguration = RemoteProjectWalletConfiguration(false, false, false, false, false, false),
        contactsConfiguration = emptyList(),
    )

    /**
     * The item's name is the type's name, or null when the type is null.
     */
    private fun document(type: ConfigDocumentType?) =
        RemoteProjectConfigurationDocumentItem(type?.name, type, optional = false, editable = true, visibleInRegistration = true, parts = null)

    /**
     * Only the cached configuration and the card result vary; loadProjectConfiguration always
     * succeeds and the profile repository always returns the fixture.
     */
    private fun loader(
        config: Result2<ValueFormat, RemoteProjectConfiguration>,
        cards: Either<UploadState, List<String>>,
    ) = ProfileLoader(
        GetRemoteProjectConfigurationUseCase(object : SytaNor {
            override fun loadProjectConfiguration(): Result2<ValueFormat, Unit> = Result2.Success(Unit)
            override fun getCachedProjectConfiguration() = config
        }),
        GetUserCardsUseCase(object : CardRepository {
            override fun getCards() = cards
            override fun delete(): Either<ProcessingState, Unit> = Unit.right()
        }),
        object : ProfileRepository {
            override fun get(): Either<ValidationState, Profile> = profile.right()
            override fun updateProfile(updateProfileParams: UpdateProfileParams): Either<Unavailable, Unit> = Unit.right()
        },
    )

    @Test
    fun profileCarriesTheProjectConfigurationAndTheNewestDocumentStatus() {
        val loaded = loader(Result2.Success(configuration), listOf("CARD-1").right()).getProfile()

        // The expected field configuration holds only NAME, and the documents follow the
        // configuration's order: ID_CARD, then DRIVING_LICENSE.
        val expected = profile.copy(
            fieldsConfiguration = listOf(ProfileFieldConfiguration(ProfileFieldType.NAME, editable = true, validation = null)),
            profileDocumentsConfiguration = listOf(
                ProfileDocumentConfiguration(DocumentType2.ID_CARD, editable = true, optional = false, status = VerificationStatus.PENDING_VERIFICATION),
                ProfileDocumentConfiguration(DocumentType2.DRIVING_LICENSE, editable = true, optional = false, status = VerificationStatus.NOT_UPLOADED),
            ),
            userCard = "CARD-1",
        )
        assertEquals(expected.right(), loaded)

        // A failed card load does not stop the profile; it then has no card number.
        val withoutCards = loader(Result2.Success(configuration), UploadState.Uploaded.left()).getProfile()
        // The card failure used is UploadState.Uploaded; only userCard is checked, and it must be
        // null.
        assertEquals(null, withoutCards.getOrNull()?.userCard)
    }

    @Test
    fun missingProjectConfigurationFailsThePendingWay() {
        // The card list is available here, yet the configuration failure alone decides the result.
        val loaded = loader(Result2.Failure(ValueFormat.Text), listOf("CARD-1").right()).getProfile()

        // The failure value ValueFormat.Text comes out as ValidationState.Pending.
        assertEquals(ValidationState.Pending.left(), loaded)
    }
}
