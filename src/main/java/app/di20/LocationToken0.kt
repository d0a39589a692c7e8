/*
 * Kodein type token capturing app.data.repository.UserRepository via subclassing.
 */
package app.di20

import app.data.repository.UserRepository
import org.kodein.type.TypeReference

class LocationToken0 : TypeReference<UserRepository>()
