package seat.code.galnotec.api.di

import com.squareup.moshi.Moshi as q_2
import org.kodein.type.TypeReference as o_2

/**
 * Carries q_2 through erasure; it is resolved as the fourth TokenAuthenticator argument.
 */
class TokenAuthenticatorSerializerRef : o_2<q_2>()
