package seat.code.galnotec.api.di

import app.offline.c_2
import org.kodein.type.TypeReference as o_2

/**
 * Carries c_2, the session storage given first to AuthInterceptor.
 */
class AuthInterceptorSessionStorageRef : o_2<c_2>()
