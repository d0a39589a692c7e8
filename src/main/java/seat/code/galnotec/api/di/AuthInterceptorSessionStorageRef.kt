/*
 * Subclassing TypeReference keeps c_2 as a generic argument readable at runtime.
 */
package seat.code.galnotec.api.di

import app.offline.c_2
import org.kodein.type.TypeReference

class AuthInterceptorSessionStorageRef : TypeReference<c_2>()
