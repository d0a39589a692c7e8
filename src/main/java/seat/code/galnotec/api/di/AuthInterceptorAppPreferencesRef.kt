package seat.code.galnotec.api.di

import app.offline.a_2
import org.kodein.type.TypeReference as o_2

/**
 * Carries app.offline.a_2, which is resolved as AuthInterceptor's second argument.
 */
class AuthInterceptorAppPreferencesRef : o_2<a_2>()
