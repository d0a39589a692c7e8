/*
 * Builds the full profile in three steps: it loads the stored profile, adds field and document
 * configuration from the remote project configuration, then sets the first user card. Each step
 * runs only if the one before it gave a Right, so the first Left is what the caller gets. Card
 * loading cannot fail, because a card error falls back to no card.
 */
package app.account

import logging.Logger
import app.mapping3.toDocumentType
import app.mapping3.toPersonalDataType
import app.profile.DocumentType
import app.profile.Profile
import app.profile.ValidationState as ProfileConfigurationState
import app.profile.ProfileDocumentConfiguration
import app.profile.ProfileFieldConfiguration
import app.profile.ProfileFieldType
import app.profile.VerificationStatus
import app.projectconfig.domain.RemoteProjectConfigurationDocumentItem
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.recover
import arrow.core.right
import profile.repository.ProfileRepository
import remoteconfig.GetRemoteProjectConfigurationUseCase
import result.Result2

class ProfileLoader(
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase,
    private val getUserCardsUseCase: GetUserCardsUseCase,
    private val repository: ProfileRepository,
) {
    /**
     * Among the profile's documents with the same type as the configured document, the status of
     * the highest version wins. For example, versions 1 and 3 give the status of version 3. With
     * no matching document, the result is NOT_UPLOADED.
     */
    private fun resolveDocumentStatus(
        profile: Profile,
        document: RemoteProjectConfigurationDocumentItem,
    ): VerificationStatus =
        profile.documents
            .filter { profileDocument ->
                profileDocument.type == document.type.toDocumentType()
            }.maxByOrNull { profileDocument ->
                profileDocument.version
            }?.status
            ?: VerificationStatus.NOT_UPLOADED

    private fun mapProfileConfiguration(profile: Profile): Either<ProfileConfigurationState, Profile> =
        when (val result = getRemoteProjectConfigurationUseCase.getRemoteProjectConfiguration()) {
            is Result2.Success -> {
                val config = result.value
                // Fields whose name maps to UNKNOWN are dropped after mapping, so they never reach
                // the profile.
                val fieldConfigs =
                    config.fields
                        .map { field ->
                            ProfileFieldConfiguration(
                                type = field.name.toPersonalDataType(),
                                editable = field.editable,
                                validation = field.validation,
                            )
                        }.filter { it.type != ProfileFieldType.UNKNOWN }
                // Each document's status is resolved against the profile passed in, before
                // documents of UNKNOWN type are filtered out.
                val documentConfigs =
                    config.documents
                        .map { document ->
                            ProfileDocumentConfiguration(
                                type = document.type.toDocumentType(),
                                editable = document.editable,
                                optional = document.optional,
                                status = resolveDocumentStatus(profile, document),
                            )
                        }.filter { it.type != DocumentType.UNKNOWN }
                Either.Right(
                    profile.copy(
                        fieldsConfiguration = fieldConfigs,
                        profileDocumentsConfiguration = documentConfigs,
                    ),
                )
            }

            is Result2.Failure -> {
                // A failed configuration fetch discards the loaded profile and ends getProfile
                // with Pending.
                Logger.error("Error on getting profile configuration: ${result.value}")
                Either.Left(ProfileConfigurationState.Pending)
            }
        }

    private fun loadCards(profile: Profile): Either<Nothing, Profile> {
        // A failure to load the cards falls back to an empty card list.
        val cards: Either<Nothing, List<String>> =
            getUserCardsUseCase.getCards().recover { emptyList<String>().right().bind() }
        // The first card becomes the user card. An empty list gives null.
        return cards.map { profile.copy(userCard = it.firstOrNull()) }
    }

    /**
     * The steps combine left to right. A Left from the repository skips both the configuration
     * fetch and the card lookup.
     */
    fun getProfile(): Either<ProfileConfigurationState, Profile> =
        repository.get()
            .flatMap { profile -> mapProfileConfiguration(profile) }
            .flatMap { profile -> loadCards(profile) }
}
