package seat.code.galnotec.api.di

import com.squareup.moshi.Moshi
import org.kodein.type.TypeReference

/**
 * Carries Moshi through erasure; it is resolved as the fourth TokenAuthenticator argument.
 */
class TokenAuthenticatorSerializerRef : TypeReference<Moshi>()
