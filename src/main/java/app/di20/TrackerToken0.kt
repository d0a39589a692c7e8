package app.di20

import domain.ProfileRepository
import org.kodein.type.TypeReference as o_2

/**
 * The type argument ProfileRepository is kept by subclassing the generic o_2.
 */
class TrackerToken0 : o_2<ProfileRepository>()
