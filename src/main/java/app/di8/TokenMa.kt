/*
 * TypeReference subclass capturing DriverMainStateRepository as its runtime superType.
 */
package app.di8

import app.repository.DriverMainStateRepository
import org.kodein.type.TypeReference

class TokenMa: TypeReference<DriverMainStateRepository>()
