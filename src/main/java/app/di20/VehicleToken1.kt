package app.di20

import app.data.repository.BOAuthRepositoryImpl
import org.kodein.type.TypeReference

/**
 * Captures the concrete BOAuthRepositoryImpl type through subclassing TypeReference.
 */
class VehicleToken1 : TypeReference<BOAuthRepositoryImpl>()
