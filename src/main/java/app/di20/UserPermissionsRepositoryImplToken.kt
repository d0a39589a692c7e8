/*
 * Kodein type token naming UserPermissionsRepositoryImpl through its TypeReference superclass.
 */
package app.di20

import app.data.repository.UserPermissionsRepositoryImpl

class UserPermissionsRepositoryImplToken : org.kodein.type.TypeReference<UserPermissionsRepositoryImpl>()
