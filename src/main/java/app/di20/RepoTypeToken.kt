/*
 * Subclassing TypeReference captures UserPermissionsRepository as a type token for Kodein.
 */
package app.di20

import app.data.repository.UserPermissionsRepository

class RepoTypeToken : org.kodein.type.TypeReference<UserPermissionsRepository>()
