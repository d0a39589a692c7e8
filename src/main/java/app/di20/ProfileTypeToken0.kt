/*
 * Subclassing TypeReference keeps the SsoRepository type argument readable at runtime.
 */
package app.di20

import app.data.repository.SsoRepository
import org.kodein.type.TypeReference

class ProfileTypeToken0: TypeReference<SsoRepository>()
