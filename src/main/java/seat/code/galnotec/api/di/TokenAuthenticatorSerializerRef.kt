package seat.code.galnotec.api.di

import com.squareup.moshi.Moshi
import org.kodein.type.TypeReference as o_2

/**
 * Carries Moshi through erasure; it is resolved as the fourth TokenAuthenticator argument.
 */
class TokenAuthenticatorSerializerRef : o_2<Moshi>()
