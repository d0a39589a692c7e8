/*
 * Type token whose superclass carries HashGenerator for Kodein type resolution.
 */
package app.di20

import app.hash.HashGenerator

class HashGeneratorToken : org.kodein.type.TypeReference<HashGenerator>()
