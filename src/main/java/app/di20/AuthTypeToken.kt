/*
 * Captures KycRepository in its TypeReference supertype for use as a Kodein type token.
 */
package app.di20

import app.data.repository.KycRepository

class AuthTypeToken : org.kodein.type.TypeReference<KycRepository>()
