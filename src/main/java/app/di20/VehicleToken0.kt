package app.di20

import data.ProfileDataRepository
import org.kodein.type.TypeReference as o_2

/**
 * Its own subclass so ProfileDataRepository survives erasure at runtime.
 */
class VehicleToken0 : o_2<ProfileDataRepository>()
