/*
 * Kodein type token for AuthRepository3, held as its TypeReference type argument.
 */
package app.di20

import Ui.AuthRepository3

class ProfileRepoToken : org.kodein.type.TypeReference<AuthRepository3>()
