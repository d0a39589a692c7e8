/*
 * Kodein type token capturing app.data.repository.AuthServicesRepository via subclassing.
 */
package app.di20

import app.data.repository.AuthServicesRepository
import org.kodein.type.TypeReference

class ProfileToken0 : TypeReference<AuthServicesRepository>()
