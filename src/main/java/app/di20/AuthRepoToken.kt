/*
 * Subclassing TypeReference keeps UserServiceRepository as a type token for Kodein lookups.
 */
package app.di20

import Ui.UserServiceRepository

class AuthRepoToken : org.kodein.type.TypeReference<UserServiceRepository>()
