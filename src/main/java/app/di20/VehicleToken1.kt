package app.di20

import app.data.repository.BOAuthRepositoryImpl
import org.kodein.type.TypeReference as o_2

/**
 * Captures the concrete BOAuthRepositoryImpl type through subclassing o_2.
 */
class VehicleToken1 : o_2<BOAuthRepositoryImpl>()
