/*
 * Subclassing TypeReference keeps DriverMainStateRepository readable at runtime through superType.
 */
package app.di8

import app.repository.DriverMainStateRepository
import org.kodein.type.TypeReference

class TokenU1: TypeReference<DriverMainStateRepository>()
