/*
 * Builds the support contact options by reading the remote project configuration and keying each
 * visible contact's value by channel. Phone, email and chat values pass through unchanged, while
 * the form and WhatsApp values become URLs. The work runs on the injected dispatcher, which is IO
 * by default. A configuration failure ends the call with SingleContactTypeValue on the left.
 */
package contactsupport

import app.contact.ContactSupport
import app.contact.Profile
import app.contact.SingleContactType
import app.projectconfig.domain.RemoteProjectContact
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import profile.ProfileRepository
import remoteconfig.GetRemoteProjectConfigurationUseCase
import result.toEither

class ContactSupportUseCase(
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase,
    private val getProfileRepository: ProfileRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(): Either<SingleContactType, ContactSupport> =
        withContext(ioDispatcher) {
            either {
                // bind() short-circuits the either block, so a configuration error skips the
                // profile lookup entirely.
                val contactsConfiguration = getRemoteProjectConfigurationUseCase
                    .getRemoteProjectConfiguration()
                    .toEither()
                    .mapLeft { SingleContactType.SingleContactTypeValue }
                    .bind()

                // When two visible contacts share a channel, associate keeps the last one. A
                // channel with no visible contact reads back as null.
                val contactsByChannel = contactsConfiguration.contactsConfiguration
                    .filter { it.visible }
                    .associate { contact -> contact.type.toContactChannel() to contact.value }

                ContactSupport(
                    phone = contactsByChannel[ContactChannel.PHONE],
                    email = contactsByChannel[ContactChannel.EMAIL],
                    chatUrl = contactsByChannel[ContactChannel.CHAT],
                    formUrl = contactsByChannel.buildFormUrl(),
                    whatsAppUrl = contactsByChannel.buildWhatsappUrl(),
                )
            }
        }

    // The form link carries the user's email and id, and is only offered for a complete profile.
    private suspend fun Map<ContactChannel, String>.buildFormUrl(): String? {
        val formUrl = this[ContactChannel.FORM] ?: return null
        // The profile is fetched only once a form value exists.
        val profile = getProfile()
        if (formUrl.isBlank() || profile == null || !profile.isComplete) {
            return null
        }
        return buildString {
            append(formUrl)
            append("?")
            append(KEY_EMAIL)
            append("=")
            append(URLEncoder.encode(profile.email ?: "", "UTF-8").replace("%40", "@"))
            append("&")
            append(KEY_USER_ID)
            append("=")
            // The id goes in unencoded, and a null id leaves the parameter empty.
            append(profile.id ?: "")
        }
    }

    // A failed profile lookup yields no profile rather than an error.
    private suspend fun getProfile(): Profile? =
        getProfileRepository.getProfile().getOrNull()

    private fun Map<ContactChannel, String>.buildWhatsappUrl(): String? {
        val value = this[ContactChannel.WHATSAPP] ?: return null
        // The configured value is appended verbatim, so 34600000000 gives
        // ...send?phone=34600000000.
        return "$WHATSAPP_LINK_PREFIX$value"
    }

    /**
     * The when has no else branch, so a new remote contact type won't compile until it is mapped
     * here.
     */
    private fun RemoteProjectContact.ContactType.toContactChannel(): ContactChannel =
        when (this) {
            RemoteProjectContact.ContactType.PHONE -> ContactChannel.PHONE
            RemoteProjectContact.ContactType.FORM -> ContactChannel.FORM
            RemoteProjectContact.ContactType.CHAT -> ContactChannel.CHAT
            RemoteProjectContact.ContactType.WHATSAPP -> ContactChannel.WHATSAPP
            RemoteProjectContact.ContactType.EMAIL -> ContactChannel.EMAIL
        }

    private companion object {
        const val KEY_EMAIL = "email"
        const val KEY_USER_ID = "userid"
        const val WHATSAPP_LINK_PREFIX = "https://api.whatsapp.com/send?phone="
    }
}
