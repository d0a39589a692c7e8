/*
 * Its TypeReference superclass records AuthRepository2 as the type this token names.
 */
package app.di20

import app.repository.AuthRepository2

class AuthRepository2Token : org.kodein.type.TypeReference<AuthRepository2>()
