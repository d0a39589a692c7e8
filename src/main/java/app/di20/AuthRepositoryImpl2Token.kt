/*
 * Extends TypeReference so Kodein can read AuthRepositoryImpl2 from the superclass signature.
 */
package app.di20

import Ui.AuthRepositoryImpl2

class AuthRepositoryImpl2Token : org.kodein.type.TypeReference<AuthRepositoryImpl2>()
