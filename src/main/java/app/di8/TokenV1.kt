/*
 * TypeReference subclass capturing StatusRepository as its runtime superType.
 */
package app.di8

import app.repository.StatusRepository
import org.kodein.type.TypeReference

class TokenV1: TypeReference<StatusRepository>()
