/*
 * Subclassing TypeReference keeps the AuthStatusCheck type argument readable at runtime.
 */
package app.di20

import auth.usecase.AuthStatusCheck
import org.kodein.type.TypeReference

class ProfileTypeTokenD: TypeReference<AuthStatusCheck>()
